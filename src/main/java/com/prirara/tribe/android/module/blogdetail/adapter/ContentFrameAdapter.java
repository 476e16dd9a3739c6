/*
 * Base for blog content rows that share one outer frame. To create a row, it first asks the
 * subclass for its content holder, then inflates item_blog_content_frame and places that holder's
 * view inside the frame's container. Binding passes through the FrameHolder to the wrapped content
 * holder: a full bind calls bindContent, while a bind with payloads calls bindContentPayload,
 * which does nothing unless a subclass overrides it. Subclasses supply only createContentHolder
 * and bindContent, typed by T and SubViewHolder.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ContentFrameBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.BlogItemBase;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.manager.Community;

import java.util.List;

public abstract class ContentFrameAdapter<T extends BlogItemBase, SubViewHolder extends ContentFrameAdapter.ContentHolder> extends BaseBlogDetailDelegate {

    /**
     * Both values are read once when the class initializes and are shared by every subclass, so
     * later display changes don't update them.
     */
    protected static final int screenWidth = DisplayUtil.getScreenWidth();
    protected static final int defaultImageHeight = (int) ResourceUtils.getDimension(R.dimen.blog_content_image_default_height);

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindFrame((FrameHolder) holder, (T) item);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item, @NonNull List payloads) {
        // The unchecked cast to T holds only if items routed to this delegate match the subclass's
        // item type.
        bindFramePayload((FrameHolder) holder, (T) item , payloads);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createFrameHolder(inflater, root);
    }

    public ContentFrameAdapter(BlogDetailView callback, Community config) {
        super(callback, config);
    }

    @NonNull
    protected FrameHolder createFrameHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // The content holder is created first because the FrameHolder constructor adds its
        // itemView to the frame.
        SubViewHolder holder = createContentHolder(inflater, root);
        return new FrameHolder(DataBindingUtil.inflate(inflater, R.layout.item_blog_content_frame, root, false), holder);
    }

    protected void bindFrame(@NonNull FrameHolder holder, @NonNull T item) {
        bindContent((SubViewHolder) holder.contentHolder, item);
    }

    protected void bindFramePayload(@NonNull FrameHolder holder, @NonNull T item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which is what RecyclerView passes when no
        // partial change was posted.
        if (payloads.isEmpty()) {
            bindContent((SubViewHolder) holder.contentHolder, item);
        } else {
            bindContentPayload((SubViewHolder) holder.contentHolder, item, payloads);
        }
    }

    /**
     * Empty by default, so partial updates are ignored unless a subclass overrides this.
     */
    protected void bindContentPayload(SubViewHolder holder ,T item, List<Object> payloads ) {

    }

    protected abstract void bindContent(SubViewHolder holder, T item);

    protected abstract SubViewHolder createContentHolder(LayoutInflater inflater, ViewGroup root);

    /** Frame item whose container hosts the view of the content holder. */
    static class FrameHolder extends BindingViewHolder<ContentFrameBinding> {

        protected final ContentHolder contentHolder;
        protected final Context mContext;

        @SuppressWarnings("unchecked")
        public FrameHolder(ContentFrameBinding binding, ContentHolder contentHolder) {
            super(binding);

            this.contentHolder = contentHolder;
            this.mContext = binding.getRoot().getContext();

            // The content view gets its parent here, once per holder. The content holder itself is
            // never handed to RecyclerView and is reached only through contentHolder.
            binding.contentFrame.addView(contentHolder.itemView);
        }
    }

    static class ContentHolder extends RecyclerView.ViewHolder {

        protected final Context mContext;

        public ContentHolder(View itemView) {
            super(itemView);

            // Context comes from the content view, so it is the one that view was inflated with.
            this.mContext = itemView.getContext();
        }
    }
}
