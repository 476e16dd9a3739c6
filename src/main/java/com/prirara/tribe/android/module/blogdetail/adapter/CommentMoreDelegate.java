/*
 * Renders the row that closes a comment group. It shows a total count and forwards clicks on the
 * text to the callback's onDeleteComment with the bound item's model. Like the image delegate, it
 * relies on BindingItemBinder for inflation. Its holder wires the click once in the constructor,
 * and bindMore restyles the row for each item.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogCommentMoreBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.SimpleItem;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.rx.RxViews;

import android.databinding.ViewDataBinding;

public class CommentMoreDelegate extends BindingItemBinder {
    private final BlogDetailView callback;

    @Override
    @NonNull
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        // Casts to the more-row binding so the typed overload builds a CommentMoreHolder; a
        // binding from any other layout would fail here.
        return createHolder((ItemBlogCommentMoreBinding) binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_blog_comment_more;
    }

    public CommentMoreDelegate(BlogDetailView callback) {
        this.callback = callback;
    }

    @NonNull
    protected CommentMoreHolder createHolder(ItemBlogCommentMoreBinding binding) {
        return new CommentMoreHolder(binding, callback);
    }

    static class CommentMoreHolder extends BindingItemBinder.BindingViewHolder {
        @Override
        public void bindData(Object item) {
            bindMore((SimpleItem) item);
        }

        protected CommentMoreHolder(ItemBlogCommentMoreBinding binding, BlogDetailView callback) {
            super(binding);
            // The lambda reads this.mItem when the click happens, so it acts on the most recently
            // bound item rather than the one present at construction.
            RxViews.clicks(((ItemBlogCommentMoreBinding) this.binding).moreText)
                    .subscribe(v -> callback.onDeleteComment(((SimpleItem) this.mItem).model));
        }

        public void bindMore(SimpleItem search) {
            ((ItemBlogCommentMoreBinding) binding).moreText
                    .setText(ResourceUtils.getString(R.string.total_comment_count_template, search.count));
            // hidden gives a white row with bg_comment_end; otherwise the row is transparent with
            // bg_comment_with_bg_end, for rows shown over a background.
            if (search.hidden) {
                ((ItemBlogCommentMoreBinding) binding).getRoot().setBackgroundColor(Color.WHITE);
                ((ItemBlogCommentMoreBinding) binding).endView.setBackgroundResource(R.drawable.bg_comment_end);
            } else {
                ((ItemBlogCommentMoreBinding) binding).getRoot().setBackgroundColor(Color.TRANSPARENT);
                ((ItemBlogCommentMoreBinding) binding).endView.setBackgroundResource(R.drawable.bg_comment_with_bg_end);
            }
        }
    }
}
