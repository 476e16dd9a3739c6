/*
 * Renders a reply row in a blog detail thread. bindReply builds a single-paragraph spannable:
 * either a "reply to" prefix or a plain ": " separator, then the reply text with its newlines
 * removed, with clickable spans for the author and for text actions. setIndentedContent measures
 * the name header and either indents the first line past it with a leading margin or pushes the
 * text to the next line. That choice needs the content width, so the first bind waits for a
 * pre-draw pass to store it in the static mContentWidth, and later binds reuse that value.
 * Backgrounds are picked from levelType and hidden.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogCommentReplyNewBinding;
import com.prirara.tribe.android.model.message.TextAction;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.ImageGridHolder;
import com.prirara.tribe.android.module.blogdetail.comment.BlogCommentClicks;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.SegmentPosition;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.StringUtils2;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.text.LinkTouchMovementMethod;

import java.util.List;

public class CommentReplyAdapter extends BaseBlogDetailDelegate {

    private final SparseBooleanArray expandedItems = new SparseBooleanArray();

    /**
     * This is static, so one measured width is shared by every instance and row. A value of 0
     * means no width has been read yet; if the pre-draw pass reads 0, the next bind registers a
     * listener again.
     */
    private static int mContentWidth = 0;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items must be ContentItem and holders must be ImageGridHolder, otherwise the cast
        // throws.
        bindReply((ImageGridHolder) holder, (ContentItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root) {
        return createReplyHolder(inflater, root);
    }

    public CommentReplyAdapter(BlogDetailView callback, Community config) {
        super(callback, config);
    }

    @NonNull
    protected ImageGridHolder createReplyHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root) {
        return new ImageGridHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_comment_reply_new, root, false),
            callback);
    }

    protected void bindReply(@NonNull ImageGridHolder holder, @NonNull ContentItem item) {
        // This cast relies on the holder coming from createReplyHolder with the reply layout's
        // binding.
        ItemBlogCommentReplyNewBinding binding = (ItemBlogCommentReplyNewBinding) holder.binding;

        Comment comment = item.model;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The prefix is added only when an author is set and parentId differs from secondText,
        // otherwise the branch below is taken.
        if (item.author != null && !TextUtils.equals(comment.parentId, item.secondText)) {
            String author = item.author.getDisplayName();
            builder.append(binding.getRoot()
                .getResources()
                .getString(R.string.comment_hint_template, author))
                .append(" : ");

            int defaultColor = item.hidden ? R.color.color_4b4b51 : R.color.color_ffffff;
            int pressedColor = item.hidden ? R.color.color_7f4b4b51 : R.color.color_7FFFFFFF;
            // The author span starts at offset 3 and runs to the end of the prefix, including its
            // trailing " : ".
            builder.setSpan(new BlogCommentClicks.TextClickListener(ResourceUtils.getColor(holder.mContext,
                defaultColor), ResourceUtils.getColor(holder.mContext, pressedColor)).bind(callback,
                item.author.id), 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without a prefix, ": " still separates the name header from the text.
            builder.append(": ");
        }

        // index is where the reply text starts. With the ": " separator index is 2, so an action
        // at 4..9 in the stripped text gets the span 6..11.
        final int index = builder.length();

        // Newlines are removed before the text is both appended and searched for actions. Action
        // offsets therefore line up with the appended text, and the reply shows as one paragraph.
        String regex = comment.getContent().replaceAll("\n", "");
        builder.append(regex);

        List<TextAction> textActions = StringUtils2.findTextActions(regex);
        for (TextAction action : textActions) {
            builder.setSpan(new BlogCommentClicks.ItemClickListener(ResourceUtils.getColor(holder.mContext,
                R.color.color_general_new), ResourceUtils.getColor(holder.mContext, R.color.color_general_new_p),
                0, true).bind(callback, action), action.startIndex + index, action.endIndex + index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.contentText.setMovementMethod(LinkTouchMovementMethod.getInstance());

        if (TextUtils.isEmpty(builder.toString().trim())) {
            binding.contentText.setVisibility(View.GONE);
        } else {
            binding.contentText.setVisibility(View.VISIBLE);
        }

        // The reply's image blocks and the replier's name go to the holder's image grid.
        holder.setData(comment.getImageBlocks(), comment.user.getDisplayName());

        // Only the row at layout position 0 drops its top spacing.
        if (holder.getLayoutPosition() == 0) {
            binding.topSpace.setVisibility(View.GONE);
        } else {
            binding.topSpace.setVisibility(View.VISIBLE);
        }

        binding.nameText.setText(comment.user.getDisplayName());

        binding.levelImage.setImageDrawable(ImageUtils.getLevelDrawable(binding.getRoot()
            .getContext(), comment.user.level));

        binding.roleView.setRole(comment.user.role);

        // After setRole, the role view is hidden when it ended up with empty text.
        binding.roleView.setVisibility(binding.roleView.getText().toString().length() == 0 ? View.GONE
            : View.VISIBLE);

        binding.nameText.requestLayout();

        // Bottom padding is always 10dp; top padding is 10dp only for pinned items.
        binding.replyContainer.setPadding(0, item.pinned ? DisplayUtil.dpToPx(10.0F) : 0, 0, DisplayUtil.dpToPx(10.0F));

        // The content width is measured once, on the first pre-draw pass.
        if (mContentWidth == 0) {
            binding.replyContainer.getViewTreeObserver()
                .addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Read during pre-draw because layout has finished by then; before
                            // layout, getWidth returns 0.
                            mContentWidth = binding.contentText.getWidth();

                            setIndentedContent(binding, builder);
                            // Removed after one run, so later frames don't insert another newline
                            // or add another span to the same builder.
                            binding.replyContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Returning false cancels this draw pass, so the frame is drawn again
                            // with the indented text instead of once without it.
                            return false;
                        }
                    });
        } else {
            // The width is already known, so the text is indented right away.
            setIndentedContent(binding, builder);
        }

        if (item.hidden) {
            // Any levelType other than START, MID or END falls through to the single-item
            // background.
            if (item.levelType == SegmentPosition.START) {
                binding.replyContainer.setBackgroundResource(R.drawable.bg_comment_start);
            } else if (item.levelType == SegmentPosition.MID) {
                binding.replyContainer.setBackgroundColor(ResourceUtils.getColor(holder.mContext, R.color.comment_bg_new));
            } else if (item.levelType == SegmentPosition.END) {
                binding.replyContainer.setBackgroundResource(R.drawable.bg_comment_end);
            } else {
                binding.replyContainer.setBackgroundResource(R.drawable.bg_comment_single);
            }
            // Hidden rows get an opaque white root; the other branch clears the root to fully
            // transparent.
            binding.getRoot().setBackgroundColor(0xFFFFFFFF);
            binding.nameText.setTextColor(ResourceUtils.getColorStateList(holder.mContext, R.color.sel_reply_name));
            binding.contentText.setTextColor(ResourceUtils.getColor(holder.mContext, R.color.color_717077));

        } else {
            if (item.levelType == SegmentPosition.START) {
                binding.replyContainer.setBackgroundResource(R.drawable.bg_comment_with_bg_start);
            } else if (item.levelType == SegmentPosition.MID) {
                binding.replyContainer.setBackgroundColor(ResourceUtils.getColor(holder.mContext,
                    R.color.comment_bg_with_bg_new));
            } else if (item.levelType == SegmentPosition.END) {
                binding.replyContainer.setBackgroundResource(R.drawable.bg_comment_with_bg_end);
            } else {
                binding.replyContainer.setBackgroundResource(R.drawable.bg_comment_with_bg_single);
            }
            binding.getRoot().setBackgroundColor(0);
            binding.nameText.setTextColor(ResourceUtils.getColorStateList(holder.mContext,
                R.color.sel_reply_name_with_bg));
            binding.contentText.setTextColor(ResourceUtils.getColor(holder.mContext, R.color.color_d7d6dc));
        }

        // A click on the text shows a tip for secondText, and a click on the name opens the
        // replier's profile.
        RxViews.clicks(binding.contentText)
            .subscribe(
                ignore -> {
                    callback.showTip(item.secondText);
                });
        RxViews.clicks(binding.nameText)
            .subscribe(
                ignore -> {
                    callback.openProfile(comment.user.id);
                });
    }

    /**
     * Indents the content past the name header, or moves it to the next line when the header
     * is as wide as the content.
     */
    private void setIndentedContent(ItemBlogCommentReplyNewBinding binding,
        SpannableStringBuilder builder) {
        // UNSPECIFIED in both directions measures the width the header wants, not the width the
        // parent allows.
        binding.nameLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Example: a 120px header plus 6dp (18px at a density of 3) gives an offset of 138.
        final int offset = binding.nameLayout.getMeasuredWidth() + DisplayUtil.dpToPx(6.0F);

        // If the header and gap are at least as wide as the content, for example offset 640
        // against width 600, a leading newline starts the text below the header. The builder
        // shifts existing spans by one character.
        if (offset >= mContentWidth) {
            builder.insert(0, "\n");
        } else {
            // Only the first line is indented, by offset, so the text starts beside the header and
            // wrapped lines return to the left edge.
            builder.setSpan(new LeadingMarginSpan.Standard(offset, 0), 0, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.contentText.setText(builder);
    }
}
