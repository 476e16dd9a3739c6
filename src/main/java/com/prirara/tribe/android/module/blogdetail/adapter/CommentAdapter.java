/*
 * Renders one comment row of a blog detail list. bindComment builds a spannable body from an
 * optional "reply to" prefix and the comment text, adds clickable spans, fills the name, level
 * badge, role, avatar and image grid, then styles the row from the item's hidden, pinned, level
 * and locked flags. The author span, the text-action spans and the view clicks are all bound to
 * the same BlogDetailView callback. expandedItems is shared by every row and passed with the row's
 * layout position to setExpandableText. isCompact is fixed at construction and changes who sees
 * the delete button and which background hidden rows get.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.CommentBinding;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.message.TextAction;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.ImageGridHolder;
import com.prirara.tribe.android.module.blogdetail.comment.BlogCommentClicks;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.StringUtils2;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.text.LinkTouchMovementMethod;

import java.util.List;

public class CommentAdapter extends BaseBlogDetailDelegate {

    /**
     * One map for all rows of this adapter. Its keys are layout positions, not comment ids, so an
     * entry follows a row's place in the list.
     */
    private final SparseBooleanArray expandedItems = new SparseBooleanArray();

    /**
     * When true, the delete button appears only on items with an author. Hidden rows then get a
     * flat colour that depends on whether an author is set.
     */
    private boolean isCompact = false;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items routed here must be ContentItem and holders must be ImageGridHolder; any other
        // type fails the cast with ClassCastException.
        bindComment((ImageGridHolder) holder, (ContentItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root) {
        return createCommentHolder(inflater, root);
    }

    public CommentAdapter(BlogDetailView callback, Community config) {
        super(callback, config);
    }

    /**
     * Same as the two-argument constructor, but it also sets compact mode for every row this
     * adapter binds.
     */
    public CommentAdapter(BlogDetailView callback, boolean isCompact, Community config) {
        super(callback, config);
        this.isCompact = isCompact;
    }

    @NonNull
    protected ImageGridHolder createCommentHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root) {
        // The layout is inflated without attaching it to root, and the holder also receives the
        // callback.
        return new ImageGridHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_comment_new, root, false),
            callback);
    }

    protected void bindComment(@NonNull ImageGridHolder holder, @NonNull ContentItem item) {
        // This cast relies on the holder's binding being a CommentBinding, as produced by
        // createCommentHolder.
        CommentBinding binding = (CommentBinding) holder.binding;
        Comment comment = item.model;

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The prefix is added only when an author is set and the comment's parentId differs from
        // secondText. When the two are equal, or both null, there is no prefix and the content
        // starts at offset 0.
        if (item.author != null && !TextUtils.equals(comment.parentId, item.secondText)) {
            String author = item.author.getDisplayName();
            builder.append(binding.getRoot()
                .getResources()
                .getString(R.string.comment_hint_template, author))
                .append(" : ");

            int defaultColor = item.hidden ? R.color.color_4b4b51 : R.color.color_ffffff;
            int pressedColor = item.hidden ? R.color.color_7f4b4b51 : R.color.color_7FFFFFFF;
            // Colours switch with hidden. The author span runs from offset 2 to the end of the
            // prefix, so the trailing " : " is clickable as well.
            builder.setSpan(new BlogCommentClicks.TextClickListener(ResourceUtils.getColor(holder.mContext,
                defaultColor), ResourceUtils.getColor(holder.mContext, pressedColor)).bind(callback,
                item.author.id), 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // index marks where the content begins, so action offsets found in the raw content are
        // shifted into the builder. For example, with a 12-character prefix, an action at 3..8
        // gets the span 15..20.
        final int index = builder.length();
        builder.append(comment.getContent());

        List<TextAction> textActions = StringUtils2.findTextActions(comment.getContent());
        for (TextAction action : textActions) {
            builder.setSpan(new BlogCommentClicks.ItemClickListener(ResourceUtils.getColor(holder.mContext,
                R.color.color_general_new), ResourceUtils.getColor(holder.mContext, R.color.color_general_new_p),
                0, true).bind(callback, action), action.startIndex + index, action.endIndex + index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView textView = binding.commentContent.getContentTextView();
        textView.setMovementMethod(LinkTouchMovementMethod.getInstance());
        // Adds 6dp of extra line spacing and keeps the current multiplier. Because views are
        // recycled, this is reapplied on every bind.
        textView.setLineSpacing(ResourceUtils.dpToPx(6.0F), textView.getLineSpacingMultiplier());

        // Whitespace-only text, such as an empty comment with no prefix, hides the content view
        // instead of leaving a blank gap.
        if (TextUtils.isEmpty(builder.toString().trim())) {
            binding.commentContent.setVisibility(View.GONE);
        } else {
            binding.commentContent.setVisibility(View.VISIBLE);
            // Locked items get their text set directly. All others go through setExpandableText
            // with the shared expandedItems and this row's layout position.
            if (item.locked) {
                binding.commentContent.setText(builder, true);
            } else {
                binding.commentContent.setExpandableText(builder, expandedItems, holder.getLayoutPosition());
            }
        }

        // The comment's image blocks go to the holder's image grid together with the commenter's
        // display name.
        holder.setData(comment.getImageBlocks(), comment.user.getDisplayName());
        binding.nameText.setText(comment.user.getDisplayName());

        binding.levelImage.setImageDrawable(ImageUtils.getLevelDrawable(binding.getRoot()
            .getContext(), comment.user.level));

        binding.roleView.setRole(comment.user.role);

        ImageLoader.loadAvatar(binding.avatarImage, comment.user.avatar);
        binding.nameText.requestLayout();

        // Managers, the commenters involved and the author may delete; in compact mode only replies.
        if (("Leader".equals(config.getMember().role)
            || "Curator".equals(config.getMember().role)
            || TextUtils.equals(item.firstText, config.getMember().id)
            || TextUtils.equals(item.thirdText, config.getMember().id)
            || TextUtils.equals(item.model.user.id, config.getMember().id))
            && (!isCompact || item.author != null)) {
            // Example: in compact mode, a Curator sees the button only on rows whose author is
            // set; outside compact mode, the role alone is enough.
            binding.deleteButton.setVisibility(View.VISIBLE);
        } else {
            binding.deleteButton.setVisibility(View.GONE);
        }

        // This uses the layout position, so only the row that is currently first in the list drops
        // its top spacing.
        if (holder.getLayoutPosition() == 0) {
            binding.topSpace.setVisibility(View.GONE);
        } else {
            binding.topSpace.setVisibility(View.VISIBLE);
        }

        // Pinned items show no divider line.
        if (item.pinned) {
            binding.dividerLine.setVisibility(View.GONE);
        } else {
            binding.dividerLine.setVisibility(View.VISIBLE);
        }

        // Items with level above 0 get 12dp of bottom padding; level 0 or below clears all
        // padding.
        if (item.level > 0) {
            binding.contentContainer.setPadding(0, 0, 0, DisplayUtil.dpToPx(12.0F));
        } else {
            binding.contentContainer.setPadding(0, 0, 0, 0);
        }

        // Hidden rows outside compact mode use a selector drawable. In compact mode they use a
        // solid grey or white, depending on whether an author is set.
        if (item.hidden) {
            if (isCompact) {
                if (item.author != null) {
                    binding.getRoot().setBackgroundColor(ResourceUtils.getColor(holder.mContext, R.color.color_f1f1f1));
                } else {
                    binding.getRoot().setBackgroundColor(0xFFFFFFFF);
                }
            } else {
                binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment);
            }
            binding.nameText.setTextColor(ResourceUtils.getColorStateList(holder.mContext,
                R.color.sel_blog_comment_name));
            binding.commentContent.setContentTextColor(ResourceUtils.getColor(holder.mContext,
                R.color.comment_text_content));
            binding.dividerLine.setBackgroundColor(ResourceUtils.getColor(holder.mContext, R.color.comment_divider_line));
            binding.deleteButton.setImageResource(R.drawable.sel_ic_comment_delete);
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment_with_bg);
            binding.nameText.setTextColor(ResourceUtils.getColorStateList(holder.mContext,
                R.color.sel_blog_comment_name_with_bg));
            binding.commentContent.setContentTextColor(ResourceUtils.getColor(holder.mContext,
                R.color.comment_text_content_with_bg));
            binding.dividerLine.setBackgroundColor(ResourceUtils.getColor(holder.mContext,
                R.color.comment_divider_line_with_bg));
            binding.deleteButton.setImageResource(R.drawable.sel_ic_comment_bg_delete);
        }
        // Each bind subscribes new click streams, and each forwards to the callback the comment
        // captured from this bind.
        RxViews.clicks(binding.getRoot())
            .subscribe(
                ignore -> {
                    callback.onLikeComment(comment);
                });
        RxViews.clicks(binding.commentContent.getContentTextView())
            .subscribe(
                ignore -> {
                    callback.onUnlikeComment(comment);
                });
        RxViews.clicks(binding.avatarImage)
            .subscribe(
                ignore -> {
                    callback.openProfile(comment.user.id);
                });
        RxViews.clicks(binding.nameText)
            .subscribe(
                ignore -> {
                    callback.openProfile(comment.user.id);
                });
        RxViews.clicks(binding.deleteButton)
            .subscribe(
                ignore -> {
                    callback.onReportComment(comment);
                });
    }
}
