/*
 * Draws the header row that points back to a source blog, as a binder for Blog items using the
 * all-reply header layout. The binder base inflates the layout named by getLayoutId and hands the
 * binding to createHolder, which passes on the single SourceClickListener given at construction.
 * Each holder ties its root click to that listener once, when it is built, and each bind writes an
 * accent-coloured label followed by the title, plus the blog's summary text.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemAllReplyHeaderBinding;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.rx.RxViews;

public class SourceHeaderAdapter extends BindingItemBinder<ItemAllReplyHeaderBinding, Blog, SourceHeaderAdapter.SourceHeaderViewHolder> {
    private final SourceClickListener listener;

    public SourceHeaderAdapter(SourceClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected SourceHeaderViewHolder createHolder(ItemAllReplyHeaderBinding binding) {
        return new SourceHeaderViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_all_reply_header;
    }

    public interface SourceClickListener {
        void onSourceClick();
    }

    static class SourceHeaderViewHolder extends BindingItemBinder.BindingViewHolder<ItemAllReplyHeaderBinding, Blog> {

        protected SourceHeaderViewHolder(ItemAllReplyHeaderBinding binding, SourceClickListener listener) {
            super(binding);
            // Subscribed in the constructor rather than in bind, so a reused holder keeps one
            // click handler.
            RxViews.clicks(binding.getRoot()).subscribe(aVoid -> listener.onSourceClick());
        }

        @Override
        public void bindData(Blog data) {
            bindSource(data);
        }

        public void bindSource(Blog data) {
            String header = ResourceUtils.getString(R.string.source_blog);
            SpannableString spannableString = new SpannableString(header + data.title);
            ForegroundColorSpan headerColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(mContext, R.color.colorAccent));
            // Only the first header.length() characters take the accent colour, and the appended
            // title keeps the default; EXCLUSIVE_EXCLUSIVE stops the span from growing when text
            // is inserted at either end.
            spannableString.setSpan(headerColorSpan, 0, header.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvSource.setText(spannableString);
            binding.tvSummary.setText(data.getContentText());
        }
    }
}
