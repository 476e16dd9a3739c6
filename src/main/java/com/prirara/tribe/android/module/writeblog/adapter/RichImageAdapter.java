/*
 * Binds an image block into an editor row: it chooses where the image loads from, shows or hides a
 * mark, and sets button and progress visibility from the upload status. The adapter passes its one
 * listener to every holder it creates. Each holder subscribes to its long-click and button clicks
 * once, in its constructor, and reports either itself or its layout position when the event fires.
 * bindBlock only updates views and does not touch the subscriptions.
 */
package com.prirara.tribe.android.module.writeblog.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemRichImageBinding;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.prirara.tribe.android.util.rx.RxViews;

/**
 * Image block row in the editor, with select and remove buttons and a progress view.
 */
public class RichImageAdapter extends BindingItemBinder {

    @NonNull
    private final RichImageListener listener;

    @Override
    @NonNull
    protected BindingItemBinder.BindingViewHolder createHolder(android.databinding.ViewDataBinding binding) {
        // The generic factory casts the binding and hands it to the typed overload, so a binding
        // of any other generated type throws ClassCastException here.
        return createHolder((ItemRichImageBinding) binding);
    }

    public RichImageAdapter(@NonNull RichImageListener listener) {
        super();
        this.listener = listener;
    }

    @NonNull
    protected RichImageViewHolder createHolder(ItemRichImageBinding binding) {
        return new RichImageViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_rich_image;
    }

    static class RichImageViewHolder extends BindingItemBinder.BindingViewHolder {

        @NonNull
        private final RichImageListener listener;

        /**
         * Subscriptions live for the holder, not for a bind, and getLayoutPosition is read at
         * click time, so a recycled holder reports the row it currently shows rather than the one
         * it was created for.
         */
        protected RichImageViewHolder(ItemRichImageBinding binding, @NonNull RichImageListener listener) {
            super(binding);
            this.listener = listener;

            // item focus
            RxView.longClicks(binding.getRoot()).subscribe(aVoid -> listener.onItemFocus(this));

            RxViews.clicks(binding.selectButton)
                    .subscribe(aVoid -> listener.onImageSelected(getLayoutPosition()));

            RxViews.clicks(binding.removeButton)
                    .subscribe(aVoid -> listener.onImageRemoved(getLayoutPosition()));
        }

        public void bindBlock(BlogBlock textBlock) {
            ItemRichImageBinding binding = (ItemRichImageBinding) this.binding;
            // A non-empty local path wins and is loaded as a file URI; otherwise data is taken as
            // a remote address with the width1280 suffix appended, so a null or empty path with
            // null data still reaches the loader.
            if (!TextUtils.isEmpty(textBlock.getLocalPath())) {
                ImageLoader.load(binding.ivImage, "file://" + textBlock.getLocalPath());
            } else {
                ImageLoader.load(binding.ivImage, textBlock.data + QiniuImageUrls.width1280());
            }
            // Set on both branches of every bind, so a recycled row never keeps the mark of the
            // block it showed before.
            binding.markView.setVisibility(textBlock.isMarked() ? View.VISIBLE : View.GONE);

            // Select stays visible in states 1 to 3. Progress shows only in state 1, and remove
            // only in state 3. Any other state leaves the visibility from the previous bind.
            switch (textBlock.uploadStatus) {
                case 1:
                    binding.progressView.setVisibility(View.VISIBLE);
                    binding.removeButton.setVisibility(View.GONE);
                    binding.selectButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.progressView.setVisibility(View.GONE);
                    binding.removeButton.setVisibility(View.GONE);
                    binding.selectButton.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    binding.progressView.setVisibility(View.GONE);
                    binding.removeButton.setVisibility(View.VISIBLE);
                    binding.selectButton.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void bindData(Object item) {
            bindBlock((BlogBlock) item);
        }

    }

    /**
     * Positions are layout positions read when the click happens.
     */
    public interface RichImageListener extends BlockListener {

        void onImageSelected(int position);

        void onImageRemoved(int adapterPosition);

    }
}
