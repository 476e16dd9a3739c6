/*
 * Data-binding view holder that also keeps the LikeAdapter given at construction, exposed as
 * commentItem for the bound row.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.module.blogdetail.list.LikeAdapter;

public class CommentItemHolder<T extends ViewDataBinding> extends BindingViewHolder<T> {

    public final LikeAdapter commentItem;

    public CommentItemHolder(T binding, LikeAdapter listener) {
        super(binding);
        this.commentItem = listener;
    }
}
