/*
 * Supplies the footer row of the blog detail list for PlaceholderItem entries, inflating the
 * footer layout through data binding into a BindingViewHolder. Creation and binding each forward
 * to a protected hook, so a subclass can replace either step without touching the delegate
 * overrides.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.model.PlaceholderItem;
import com.prirara.tribe.android.util.manager.Community;

public class FooterContentAdapter extends BaseBlogDetailDelegate<PlaceholderItem, BindingViewHolder> {
    public FooterContentAdapter(BlogDetailView detailView, Community community) {
        super(detailView, community);
    }

    @NonNull
    @Override
    protected BindingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createFooterHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder holder, @NonNull PlaceholderItem data) {
        bindFooter(holder, data);
    }

    @NonNull
    protected BindingViewHolder createFooterHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_footer, parent, false));
    }

    /**
     * Writes nothing into the footer views, so each bound footer keeps the layout exactly as it
     * was inflated.
     */
    protected void bindFooter(@NonNull BindingViewHolder holder, @NonNull PlaceholderItem data) {

    }
}
