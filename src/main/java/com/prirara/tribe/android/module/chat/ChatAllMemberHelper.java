/*
 * Carries ChatAllMemberActivity's arguments the same way: Builder writes "m_..." Intent extras,
 * Reader.applyTo copies present values onto the activity, and saveToBundle and restoreFromBundle
 * handle recreation under separate "mCamelCase" keys. The values are a community id, a participant
 * list, a type string, a conversation and a submit flag. The participant list lands in the
 * activity's members field and the flag in selectMode. The flag differs from the other fields: the
 * Builder can leave it unset, but saved state includes it in every bundle written.
 */
package com.prirara.tribe.android.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Participant;

import java.util.ArrayList;

public class ChatAllMemberHelper {
    public static class Builder{
        private String communityId;
        private ArrayList<Participant> participants;
        private String mType;
        private Conversation conversation;
        /**
         * Boxed so that null can mean "not set": toBundle then omits m_need_submit, and the
         * receiving activity keeps its own default selectMode.
         */
        private Boolean needSubmit;

        private Bundle options;
        private int flags;
        /**
         * -1 is the "no override" sentinel; start overrides the transition only when enterAnim or
         * exitAnim differs from it.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        private Builder(){}

        public Builder setCommunityId(String communityId){
            this.communityId = communityId;
            return this;
        }

        public Builder setParticipants(ArrayList<Participant> participants){
            this.participants = participants;
            return this;
        }

        public Builder setType(String type){
            this.mType = type;
            return this;
        }

        public Builder setConversation(Conversation conversation){
            this.conversation = conversation;
            return this;
        }

        /**
         * Takes a primitive that is autoboxed, so once called the flag is written even when false,
         * e.g. setNeedSubmit(false) yields m_need_submit=false rather than no key.
         */
        public Builder setNeedSubmit(boolean needSubmit){
            this.needSubmit = needSubmit;
            return this;
        }

        public Bundle toBundle(){
            Bundle bundle = new Bundle();
            if (communityId != null){
                bundle.putString("m_community_id", communityId);
            }
            if (participants != null){
                // putParcelableArrayList requires Parcelable elements, so Participant must
                // implement Parcelable for this to compile.
                bundle.putParcelableArrayList("m_participants", participants);
            }
            if (mType != null){
                bundle.putString("m_type", mType);
            }
            if (conversation != null){
                bundle.putParcelable("m_conversation", conversation);
            }
            if (needSubmit != null){
                bundle.putBoolean("m_need_submit", needSubmit);
            }
            return bundle;
        }

        public Intent toIntent(Context context){
            Intent intent = new Intent(context, ChatAllMemberActivity.class);
            intent.putExtras(toBundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Same launch path as the chat helper: options are passed only when non-null, and the
         * animation override runs only for an Activity context.
         */
        public void start(Context context){
            if (options == null){
                context.startActivity(toIntent(context));
            }else{
                context.startActivity(toIntent(context), options);
            }
            if (context instanceof Activity){
                if (enterAnim != -1 || exitAnim != -1){
                    ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
                }
            }
        }

    }

    public static Builder builder(){
        return new Builder();
    }

    public static Reader from(Bundle bundle){
        return new Reader(bundle);
    }

    public static Reader fromIntent(Intent intent){
        // Both a null intent and missing extras produce an empty Reader, so callers need no null
        // checks.
        return intent == null ? new Reader(null) : from(intent.getExtras());
    }

    public static class Reader{
        private Bundle bundle;

        private Reader(Bundle bundle){
            this.bundle = bundle;
        }

        public boolean isEmpty(){
            return this.bundle == null;
        }

        public boolean hasCommunityId(){
            return !isEmpty() && this.bundle.containsKey("m_community_id");
        }

        public String getCommunityId(){
            if (isEmpty()){
                return null;
            }
            return this.bundle.getString("m_community_id");
        }

        public boolean hasParticipants(){
            return !isEmpty() && this.bundle.containsKey("m_participants");
        }

        /**
         * Returns null both when the bundle is null and when no participant list was supplied.
         */
        public ArrayList<Participant> getParticipants(){
            if (isEmpty()){
                return null;
            }
            return this.bundle.getParcelableArrayList("m_participants");
        }

        public boolean hasType(){
            return !isEmpty() && this.bundle.containsKey("m_type");
        }

        public String getType(){
            if (isEmpty()){
                return null;
            }
            return this.bundle.getString("m_type");
        }

        public boolean hasConversation(){
            return !isEmpty() && this.bundle.containsKey("m_conversation");
        }

        public Conversation getConversation(){
            if (isEmpty()){
                return null;
            }
            return this.bundle.getParcelable("m_conversation");
        }

        public boolean hasNeedSubmit(){
            return !isEmpty() && this.bundle.containsKey("m_need_submit");
        }

        /**
         * d is the fallback returned for a null bundle or a missing key; for example,
         * getNeedSubmit(false) on an empty Reader returns false.
         */
        public boolean getNeedSubmit(boolean d){
            if (isEmpty()){
                return d;
            }
            return this.bundle.getBoolean("m_need_submit", d);
        }

        public void applyTo(ChatAllMemberActivity chatAllMemberActivity){
            if (hasCommunityId()){
                chatAllMemberActivity.communityId = this.getCommunityId();
            }
            if (hasParticipants()){
                chatAllMemberActivity.members = this.getParticipants();
            }
            if (hasType()){
                chatAllMemberActivity.mType = this.getType();
            }
            if (hasConversation()){
                chatAllMemberActivity.conversation = this.getConversation();
            }
            // Behind the hasNeedSubmit guard, selectMode changes only when the launcher set the
            // flag; passing selectMode as the default keeps it unchanged otherwise.
            if (hasNeedSubmit()){
                chatAllMemberActivity.selectMode = getNeedSubmit(chatAllMemberActivity.selectMode);
            }
        }
    }

    /**
     * Saves current field values for recreation, skipping null references; a null bundle is
     * replaced by a new one, which is then returned.
     */
    public static Bundle saveToBundle(ChatAllMemberActivity activity, Bundle bundle){
        if (bundle == null){
            bundle = new Bundle();
        }
        if (activity.communityId != null){
            bundle.putString("mCommunityId", activity.communityId);
        }
        if (activity.members != null){
            bundle.putParcelableArrayList("mParticipants", activity.members);
        }
        if (activity.mType != null){
            bundle.putString("mType", activity.mType);
        }
        if (activity.conversation != null){
            bundle.putParcelable("mConversation", activity.conversation);
        }
        // selectMode is a primitive with no null state, so it is written in every case; any bundle
        // this method produces therefore contains mNeedSubmit.
        bundle.putBoolean("mNeedSubmit", activity.selectMode);
        return bundle;
    }

    public static void restoreFromBundle(ChatAllMemberActivity activity, final Bundle savedInstanceState) {
        if (savedInstanceState != null){
            if (savedInstanceState.containsKey("mCommunityId")) {
                activity.communityId = savedInstanceState.getString("mCommunityId");
            }
            if (savedInstanceState.containsKey("mParticipants")) {
                activity.members = savedInstanceState.getParcelableArrayList("mParticipants");
            }
            if (savedInstanceState.containsKey("mType")) {
                activity.mType = savedInstanceState.getString("mType");
            }
            if (savedInstanceState.containsKey("mConversation")) {
                activity.conversation = savedInstanceState.getParcelable("mConversation");
            }
            // With the current value as the default, a state bundle lacking mNeedSubmit leaves
            // selectMode unchanged, matching how the containsKey checks treat the other fields.
            activity.selectMode = savedInstanceState.getBoolean("mNeedSubmit", activity.selectMode);
        }
    }

}
