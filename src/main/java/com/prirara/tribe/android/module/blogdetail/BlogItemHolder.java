/*
 * Data-binding view holder that also keeps the BlogKeywordAdapter given at construction, exposed
 * as blogItem for the bound row.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.module.blogdetail.list.BlogKeywordAdapter;

public class BlogItemHolder<T extends ViewDataBinding> extends BindingViewHolder<T> {

    public final BlogKeywordAdapter blogItem;

    public BlogItemHolder(T binding, BlogKeywordAdapter listener) {
        super(binding);
        this.blogItem = listener;
    }
}
