/*
 * Packs ChatActivity's launch arguments into Intent extras and unpacks them again, and separately
 * saves and restores the same four activity fields across instance-state bundles. Builder collects
 * optional values, toBundle writes only the non-null ones, and start sends the resulting Intent.
 * On the receiving side, fromIntent or from wraps the extras in a Reader, whose applyTo copies
 * each present value onto the activity. Launch extras use "m_..." keys, while saveToBundle and
 * restoreFromBundle use "mCamelCase" keys, so a bundle written by one path is not read by the
 * other.
 */
package com.prirara.tribe.android.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Conversation;

public class ChatActivityHelper {

    /**
     * Collects ChatActivity arguments. It is obtained only through builder() because its
     * constructor is private, and each setter returns this so calls can be chained.
     */
    public static class Builder{
        private String communityId;
        private Conversation conversation;
        private String conversationId;
        private String inviteStr;
        private Bundle options;
        private int flags;
        /**
         * -1 means no transition override; start calls overridePendingTransition only when at
         * least one of the two values differs from -1.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        private Builder(){}

        public Builder setCommunityId(String communityId){
            this.communityId = communityId;
            return this;
        }

        public Builder setConversation(Conversation conversation){
            this.conversation = conversation;
            return this;

        }

        public Builder setConversationId(String conversationId){
            this.conversationId = conversationId;
            return this;
        }

        public Builder setInviteStr(String inviteStr){
            this.inviteStr = inviteStr;
            return this;
        }

        /**
         * Skipping null fields leaves their keys absent, which the Reader's has... checks depend
         * on: applyTo leaves an activity field untouched when its key is missing.
         */
        public Bundle toBundle(){
            Bundle bundle = new Bundle();
            if (communityId != null){
                bundle.putString("m_community_id", communityId);
            }
            if (conversation != null){
                bundle.putParcelable("m_conversation", conversation);
            }
            if (conversationId != null){
                bundle.putString("m_conversation_id", conversationId);
            }
            if (inviteStr != null){
                bundle.putString("m_invite_str", inviteStr);
            }
            return bundle;
        }

        public Intent toIntent(Context context){
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtras(toBundle());
            // The flags field replaces any flags on the new intent; at its default of 0, no flags
            // are set.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Launches through the given context, passing options as the activity-options bundle only
         * when it is non-null. The transition override needs an Activity, so with any other
         * Context the animation step is skipped without error.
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
        // A null intent and an intent without extras (getExtras returns null) both give an empty
        // Reader, whose getters return null and whose has... checks return false.
        return intent == null ? new Reader(null) : from(intent.getExtras());
    }

    /**
     * Read-only view over a launch bundle; each accessor checks isEmpty first, so a null bundle
     * reads as "nothing supplied" instead of throwing.
     */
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

        public boolean hasConversation(){
            return !isEmpty() && this.bundle.containsKey("m_conversation");
        }

        public Conversation getConversation(){
            if (isEmpty()){
                return null;
            }
            return this.bundle.getParcelable("m_conversation");
        }

        public boolean hasConversationId(){
            return !isEmpty() && this.bundle.containsKey("m_conversation_id");
        }

        public String getConversationId(){
            if (isEmpty()){
                return null;
            }
            return this.bundle.getString("m_conversation_id");
        }

        public boolean hasInviteStr(){
            return !isEmpty() && this.bundle.containsKey("m_invite_str");
        }

        public String getInviteStr(){
            if (isEmpty()){
                return null;
            }
            return this.bundle.getString("m_invite_str");
        }

        /**
         * Copies only values whose keys exist, so other fields keep their current values. The
         * invite string lands in pendingInput and the conversation id in conversationIdArg.
         */
        public void applyTo(ChatActivity chatActivity){
            if (hasCommunityId()){
                chatActivity.communityId = this.getCommunityId();
            }
            if (hasConversation()){
                chatActivity.conversation = this.getConversation();
            }
            if (hasConversationId()){
                chatActivity.conversationIdArg = this.getConversationId();
            }
            if (hasInviteStr()){
                chatActivity.pendingInput = getInviteStr();
            }
        }
    }

    /**
     * Writes the activity's current field values, not the original launch arguments, so changes
     * made after launch survive recreation. A null bundle is replaced by a fresh one, null fields
     * are skipped, and the bundle written to is returned.
     */
    public static Bundle saveToBundle(ChatActivity activity, Bundle bundle){
        if (bundle == null){
            bundle = new Bundle();
        }
        if (activity.communityId != null){
            bundle.putString("mCommunityId", activity.communityId);
        }
        if (activity.conversation != null){
            bundle.putParcelable("mConversation", activity.conversation);
        }
        if (activity.conversationIdArg != null){
            bundle.putString("mConversationId", activity.conversationIdArg);
        }
        if (activity.pendingInput != null) {
            bundle.putString("mInviteStr", activity.pendingInput);
        }
        return bundle;
    }

    /**
     * A null state, as on first creation, changes nothing. Otherwise a field is overwritten only
     * when its key was saved; if this runs after applyTo, each saved value wins over the
     * corresponding launch value.
     */
    public static void restoreFromBundle(ChatActivity activity, final Bundle savedInstanceState) {
        if (savedInstanceState != null){
            if (savedInstanceState.containsKey("mCommunityId")) {
                activity.communityId = savedInstanceState.getString("mCommunityId");
            }
            if (savedInstanceState.containsKey("mConversation")) {
                activity.conversation = savedInstanceState.getParcelable("mConversation");
            }
            if (savedInstanceState.containsKey("mConversationId")) {
                activity.conversationIdArg = savedInstanceState.getString("mConversationId");
            }
            if (savedInstanceState.containsKey("mInviteStr")) {
                activity.pendingInput = savedInstanceState.getString("mInviteStr");
            }
        }
    }
}
