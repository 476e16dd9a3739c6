/*
 * Shows a dialog previewing a conversation and a member: cover image, name and notice, then the
 * member's avatar, level badge and display name. The Builder carries both objects, and build()
 * constructs the dialog. The constructor then inflates the custom layout into the CommonDialog
 * content container and fills it.
 */
package com.prirara.tribe.android.module.chat.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DialogChatJoinBinding;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.prirara.tribe.android.util.ImageUtils;

public class JoinDialog extends CommonDialog {

    /**
     * conversation and member are dereferenced without checks, so a Builder created with null for
     * either makes construction throw. The local binding shadows the inherited field; this.binding
     * refers to CommonDialog's own layout.
     */
    protected JoinDialog(Builder builder) {
        super(builder);
        // Inflated with attachToRoot false and handed to setCustomView, which places it in the
        // dialog.
        DialogChatJoinBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_chat_join, this.binding.contentContainer, false);
        setCustomView(binding.getRoot());

        Conversation conversation = builder.conversation;
        // The size suffix from QiniuImageUrls is appended directly to the cover URL.
        ImageLoader.loadImage(binding.ivCover, conversation.coverImage + QiniuImageUrls.size1280x640());
        // The cast to Member selects that overload of getDisplayName when passing null.
        binding.tvName.setText(conversation.getDisplayName((Member) null));
        binding.tvNotice.setText(conversation.conversationNotice);

        Member member = builder.member;
        ImageLoader.loadAvatar(binding.ivAvatar, member.avatar);
        binding.ivLevel.setImageDrawable(ImageUtils.getLevelDrawable(this.binding.getRoot().getContext(), member.level));
        binding.tvNickname.setText(member.getDisplayName());
    }

    public static class Builder extends CommonDialog.Builder{
        private final Conversation conversation;
        private final Member member;

        public Builder(Context context, Conversation conversation, Member member){
            super(context);
            this.conversation = conversation;
            this.member = member;
        }

        @Override
        public CommonDialog build() {
            return new JoinDialog(this);
        }
    }
}
