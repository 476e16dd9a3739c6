/*
 * Shared base for the blog detail item binders below: it stores the view callback that click
 * handlers report to and the community settings, both passed once through the constructor.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.util.manager.Community;

import me.drakeet.multitype.ItemViewBinder;

abstract class BaseBlogDetailDelegate<A, B extends RecyclerView.ViewHolder>
        extends ItemViewBinder<A, B> {

    BlogDetailView callback;
    protected final Community config;

    BaseBlogDetailDelegate(BlogDetailView callback, Community config) {
        this.callback = callback;
        this.config = config;
    }

}
