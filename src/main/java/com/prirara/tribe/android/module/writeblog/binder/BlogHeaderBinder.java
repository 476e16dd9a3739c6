/*
 * Binds the editor's header row: a title EditText and a source line that is shown only when the
 * header has a source name. Text typed into the title is copied into the header currently held in
 * mItem. The header object, not the view, therefore keeps the title between rebinds.
 */
package com.prirara.tribe.android.module.writeblog.binder;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemRichTitleBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.writeblog.model.BlogHeader;

/**
 * Row for the editor's header: the title input, which writes into the header as it changes, and
 * the source line under it.
 */
public class BlogHeaderBinder extends BindingItemBinder<ItemRichTitleBinding, BlogHeader, BlogHeaderBinder.BlogHeaderHolder> {
    private final String entrance;

    public BlogHeaderBinder(String entrance) {
        this.entrance = entrance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_rich_title;
    }

    @NonNull
    @Override
    protected BlogHeaderHolder createHolder(ItemRichTitleBinding binding) {
        return new BlogHeaderHolder(binding);
    }

    static class BlogHeaderHolder extends BindingItemBinder.BindingViewHolder<ItemRichTitleBinding, BlogHeader> {

        BlogHeaderHolder(ItemRichTitleBinding binding) {
            super(binding);
            // The watcher is added once per holder, not on every bind, so a recycled holder keeps
            // a single listener that writes into whichever header is bound at the time.
            binding.etTitle.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override public void afterTextChanged(Editable s) {
                    // Title changes while no header is bound are not stored.
                    if (mItem != null) {
                        mItem.title = s.toString();
                    }
                }
            });
        }

        @Override
        public void bindData(BlogHeader item) {
            // Skipping setText when the text already matches keeps the cursor where it is and
            // avoids firing the watcher again with the same title.
            if (!TextUtils.equals(binding.etTitle.getText(), item.title)) {
                binding.etTitle.setText(item.title);
            }
            binding.tvSource.setText(item.sourceName);
            // A null or empty source name hides the line entirely.
            binding.tvSource.setVisibility(TextUtils.isEmpty(item.sourceName) ? View.GONE : View.VISIBLE);
        }
    }
}
