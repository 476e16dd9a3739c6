/*
 * A chat conversation record that Gson fills from its SerializedName keys, that Android passes
 * between components as a Parcelable, and that is sorted for lists by compareRecency. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, after the BaseModel
 * part. Display helpers build titles, peer names and roles from participants and ownerId.
 * updateLastMessage and copyStatusFrom change only the preview state: lastMessagedAt, lastMessage
 * and, for the copy, pinned. equals matches on id, and also matches ConversationUnread and
 * AVIMConversation instances.
 */
package com.prirara.tribe.android.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.base.BaseModel;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.StringUtils2;

import java.util.Date;
import java.util.List;

public class Conversation extends BaseModel implements Parcelable, Comparable {

    /**
     * Android rebuilds instances through the protected Parcel constructor, so any field added to
     * writeToParcel must be read there at the same position.
     */
    public static final Parcelable.Creator<Conversation> CREATOR = new Parcelable.Creator<Conversation>() {

        @Override
        public Conversation createFromParcel(Parcel source) {
            return new Conversation(source);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    @SerializedName("id") public String id;
    @SerializedName("name") public String name;
    @SerializedName("participants") public List<Participant> participants;
    @SerializedName("ownerId") public String ownerId;
    @SerializedName("lastMessagedAt") public Date lastMessagedAt;
    @SerializedName("createdAt") public Date createdAt;
    @SerializedName("updatedAt") public Date updatedAt;
    @SerializedName("mutedParticipants") public List<String> mutedParticipants;
    @SerializedName("conversationType") public String conversationType;
    @SerializedName("communityId") public String communityId;
    @SerializedName("conversationNotice") public String conversationNotice;
    @SerializedName("unreadCount") public int unreadCount;
    @SerializedName("coverImage") public String coverImage;
    @SerializedName("lastMessage") public String lastMessage;
    @SerializedName("isPublic") public boolean isPublic;
    @SerializedName("leancloudConvId") public String leancloudConvId;
    /**
     * The JSON key "isPinned" feeds this field, and ConversationAdapter stores it in a column with
     * the same name.
     */
    @SerializedName("isPinned") public boolean pinned;

    /**
     * The natural order is the list order from compareRecency, and an argument that is not a
     * Conversation throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        return compareRecency((Conversation) another);
    }

    public Conversation() {
    }

    public Conversation(String id) {
        this.id = id;
    }

    /**
     * BaseModel's fields come first, then these fields in writeToParcel's order. A stored -1 turns
     * back into a null Date, and a non-zero byte turns into true.
     */
    protected Conversation(Parcel in) {
        super(in);
        this.id = in.readString();
        this.name = in.readString();
        this.participants = in.createTypedArrayList(Participant.CREATOR);
        this.ownerId = in.readString();
        long tmpLastMessagedAt = in.readLong();
        this.lastMessagedAt = tmpLastMessagedAt == -1 ? null : new Date(tmpLastMessagedAt);
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.mutedParticipants = in.createStringArrayList();
        this.conversationType = in.readString();
        this.communityId = in.readString();
        this.conversationNotice = in.readString();
        this.unreadCount = in.readInt();
        this.coverImage = in.readString();
        this.lastMessage = in.readString();
        this.isPublic = in.readByte() != 0;
        this.leancloudConvId = in.readString();
        this.pinned = in.readByte() != 0;
    }

    /**
     * For "Single" the title is the display name of the first participant whose member differs
     * from currentUser. If there is none, or the type is different, a non-empty name wins.
     * Otherwise the names are joined with "，", so "Ann" and "Bob" give "Ann，Bob". participants
     * must be non-null on both of those paths.
     */
    public String getDisplayName(Member currentUser) {
        if ("Single".equals(conversationType)) {
            for (Participant participant : participants) {
                if (!participant.member.equals(currentUser)) {
                    return participant.member.getDisplayName();
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < participants.size(); i++) {
                sb.append(participants.get(i).member.getDisplayName());
                // The builder is returned as soon as it exceeds 50 characters, right after a name
                // and before its separator, so the result can be somewhat longer than 50 but never
                // ends with "，".
                if (sb.length() > 50) {
                    return sb.toString();
                }
                if (i != participants.size() - 1) {
                    sb.append("，");
                }
            }
            return sb.toString();
        } else {
            return name;
        }
    }

    /**
     * Uses nickName. Falls back to the owner participant when no other member is
     * found, and for all non-Single types.
     */
    public String getPeerName(Member currentUser) {
        if ("Single".equals(conversationType)) {
            for (Participant participant : participants) {
                if (!participant.member.equals(currentUser)) {
                    return participant.member.nickName;
                }
            }
            return getOwnerParticipant().nickName;
        } else {
            return getOwnerParticipant().nickName;
        }
    }

    /**
     * A null sender always gives false. Otherwise its conversation id is compared with this
     * conversation's id.
     */
    public boolean isSentBy(Message message) {
        return message.sender != null && StringUtils2.isEqual(id, message.getConversationId());
    }

    public boolean hasCoverImage() {
        return !StringUtils2.isBlank(coverImage);
    }

    /**
     * The owner check runs first, so an owner who is also listed as a participant gets "Owner".
     * The returned strings differ in case ("Owner" vs "member"/"stranger"), so callers must
     * compare them exactly. userId must be non-null.
     */
    public String getMemberRole(String userId) {
        if (userId.equals(ownerId)) {
            return "Owner";
        }
        for (Participant participant : participants) {
            if (participant.member.id.equals(userId)) {
                return "member";
            }
        }
        return "stranger";
    }

    /**
     * Conversation and ConversationUnread are compared by id, while AVIMConversation is compared
     * by leancloudConvId, so the same object can match different kinds of value through different
     * keys.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null) {
            if (o instanceof Conversation) {
                return StringUtils2.isEqual(id, ((Conversation) o).id);
            } else if (o instanceof ConversationUnread) {
                return StringUtils2.isEqual(id, ((ConversationUnread) o).conversationId);
            } else if (o instanceof AVIMConversation) {
                return StringUtils2.isEqual(leancloudConvId, ((AVIMConversation) o).getConversationId());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // When id is non-blank, two Conversations that are equal by id get the same hash. A blank
        // id falls back to super.hashCode().
        if (!StringUtils2.isBlank(id)) {
            return id.hashCode();
        } else {
            return super.hashCode();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseModel's state goes first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.participants);
        dest.writeString(this.ownerId);
        // A null Date is written as -1 because a long cannot hold null. The constructor maps -1
        // back to null.
        dest.writeLong(this.lastMessagedAt != null ? this.lastMessagedAt.getTime() : -1);
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeStringList(this.mutedParticipants);
        dest.writeString(this.conversationType);
        dest.writeString(this.communityId);
        dest.writeString(this.conversationNotice);
        dest.writeInt(this.unreadCount);
        dest.writeString(this.coverImage);
        dest.writeString(this.lastMessage);
        dest.writeByte(this.isPublic ? (byte) 1 : (byte) 0);
        dest.writeString(this.leancloudConvId);
        dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
    }

    /**
     * Returns the member whose id equals ownerId. If no participant matches, it returns the first
     * participant's member, and an empty list throws IndexOutOfBoundsException.
     */
    public Member getOwnerParticipant() {
        for (Participant participant : participants) {
            if (StringUtils2.isEqual(ownerId, participant.member.id)) {
                return participant.member;
            }
        }
        return participants.get(0).member;
    }

    /**
     * Pinned conversations sort before unpinned ones. Within the same pin state, a newer
     * lastMessagedAt sorts first because the comparison is reversed, and a null timestamp sorts
     * last. For example, if this is unpinned at 10:00 and the other at 11:00, the result is
     * 11:00.compareTo(10:00) > 0, so the other goes first.
     */
    public int compareRecency(Conversation conversation) {
        if (this.pinned == conversation.pinned) {
            if (lastMessagedAt == null && conversation.lastMessagedAt == null) {
                return 0;
            } else if (lastMessagedAt != null) {
                if (conversation.lastMessagedAt == null) {
                    return -1;
                } else {
                    return conversation.lastMessagedAt.compareTo(lastMessagedAt);
                }
            } else {
                return 1;
            }
        } else {
            return this.pinned ? -1 : 1;
        }
    }

    /**
     * Only a strictly newer createdAt replaces the preview, so an equal timestamp is ignored. Returns
     * true only when the fields changed. Group previews get a "<sender>: " prefix, using the "me"
     * string for userId. message.content must be non-null.
     */
    public boolean updateLastMessage(Message message, String userId) {
        if (message != null && message.createdAt != null) {
            if (lastMessagedAt == null || (message.createdAt.compareTo(lastMessagedAt) > 0)) {
                lastMessagedAt = message.createdAt;
                StringBuilder sb = new StringBuilder();
                if ("Group".equals(conversationType) && message.sender != null) {
                    if (TextUtils.equals(userId, message.sender.id)) {
                        sb.append(ResourceUtils.getString(R.string.me));
                    } else {
                        sb.append(message.sender.getDisplayName());
                    }
                    sb.append(": ");
                }
                // Image messages show the pic_holder string instead of their raw data. Every other
                // type appends content.data as it is.
                if ("Image".equals(message.content.type)) {
                    sb.append(ResourceUtils.getString(R.string.pic_holder));
                } else {
                    sb.append(message.content.data);
                }
                lastMessage = sb.toString();
                return true;
            }
        }
        return false;
    }

    /**
     * The result comes from the per-participant muted flag of the first id match, and the
     * mutedParticipants list is not consulted. A user who is not a participant gives false, and a
     * null participants list throws.
     */
    public boolean isMutedBy(String userId) {
        for (Participant participant : participants) {
            if (participant.member.id.equals(userId)) {
                return participant.muted;
            }
        }
        return false;
    }

    /**
     * Only the locally kept status (pin state and message preview) is copied. All other fields of
     * this instance keep their values.
     */
    public void copyStatusFrom(Conversation conversation) {
        this.pinned = conversation.pinned;
        this.lastMessagedAt = conversation.lastMessagedAt;
        this.lastMessage = conversation.lastMessage;
    }
}
