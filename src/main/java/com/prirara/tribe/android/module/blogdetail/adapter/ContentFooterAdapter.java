/*
 * Adds the footer row of the blog detail list: it inflates item_blog_content_footer into a
 * BindingViewHolder, and binding an EmptyItem changes nothing, so the row shows only what the
 * layout holds.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.EmptyItem;
import com.prirara.tribe.android.util.manager.Community;

public class ContentFooterAdapter extends BaseBlogDetailDelegate {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items routed here must be EmptyItem and holders must be BindingViewHolder, or the cast
        // throws.
        bindFooter((BindingViewHolder) holder, (EmptyItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root) {
        return createFooterHolder(inflater, root);
    }

    public ContentFooterAdapter(BlogDetailView callback, Community config) {
        super(callback, config);
    }

    @NonNull
    protected BindingViewHolder createFooterHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root) {
        return new BindingViewHolder<>(
            DataBindingUtil.inflate(inflater, R.layout.item_blog_content_footer, root, false));
    }

    /**
     * Left empty because an EmptyItem carries no per-row data to apply.
     */
    protected void bindFooter(@NonNull BindingViewHolder holder, @NonNull EmptyItem item) {
    }
}
