/*
 * Binds each Draft to an item_draft row and passes row gestures to a DraftListener. The adapter
 * gives its listener to every DraftViewHolder it creates, and bindData casts the item to Draft
 * before filling in the title, content preview, post-type label and update time. A click sends the
 * draft to onEdit. A long click opens a bottom dialog with one entry, and that entry sends the
 * draft to onDelete.
 */
package com.prirara.tribe.android.module.writeblog.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemDraftBinding;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.writeblog.cache.Draft;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.dialog.BottomDialog;
import com.prirara.tribe.android.util.rx.RxViews;

import java.text.SimpleDateFormat;

public class DraftAdapter extends BindingItemBinder {

    private final DraftListener listener;

    @Override
    @NonNull
    protected BindingItemBinder.BindingViewHolder createHolder(android.databinding.ViewDataBinding binding) {
        return createHolder((ItemDraftBinding) binding);
    }

    public DraftAdapter(DraftListener listener) {
        super();
        this.listener = listener;
    }

    @NonNull
    protected DraftViewHolder createHolder(ItemDraftBinding binding) {
        return new DraftViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_draft;
    }

    static class DraftViewHolder extends BindingItemBinder.BindingViewHolder {

        DraftListener listener;

        DraftViewHolder(ItemDraftBinding binding, DraftListener listener) {
            super(binding);
            this.listener = listener;
        }

        /**
         * The click and long-click lambdas capture this draft, so their callbacks act on the draft
         * passed to this call.
         */
        public void bindDraft(Draft draft) {
            ItemDraftBinding binding = (ItemDraftBinding) this.binding;
            RxViews.clicks(binding.getRoot())
                    .subscribe(aVoid -> listener.onEdit(draft));
            RxView.longClicks(binding.getRoot()).subscribe(aVoid -> new BottomDialog.Builder(binding.getRoot().getContext())
                    .setItemTitlesArray(new String[]{ResourceUtils.getString(R.string.delete_draft)})
                    .setItemListener((position, itemView) -> {
                        // The dialog has a single entry, the delete item, at position 0; any other
                        // position does nothing.
                        switch (position) {
                            case 0:
                                listener.onDelete(draft);
                                break;
                        }
                    })
                    .show());
            // A null or empty title shows a placeholder in a pale color, so untitled drafts still
            // get a readable row.
            if (TextUtils.isEmpty(draft.title)) {
                binding.tvTitle.setText(ResourceUtils.getString(R.string.no_title));
                binding.tvTitle.setTextColor(ResourceUtils.getColor(mContext, R.color.color_d7d6dc));
            } else {
                binding.tvTitle.setText(draft.title);
                binding.tvTitle.setTextColor(ResourceUtils.getColor(mContext, R.color.color_4b4b51));
            }
            // Content counts as empty when there are no blocks, or when there is a single block
            // with empty data, as in a new draft holding one blank text block. Otherwise only the
            // first block is previewed: image and video show placeholder strings, text shows its
            // data, and link shows its title.
            if (CollectionUtils.isEmpty(draft.blocks) || (draft.blocks.size() == 1 && TextUtils.isEmpty(draft.blocks.get(0).data))) {
                binding.tvContent.setText(ResourceUtils.getString(R.string.empty_content));
                binding.tvContent.setTextColor(ResourceUtils.getColor(mContext, R.color.color_d7d6dc));
            } else {
                BlogBlock block = draft.blocks.get(0);
                if ("image".equals(block.type)) {
                    binding.tvContent.setText(R.string.image_placeholder);
                } else if ("video".equals(block.type)) {
                    binding.tvContent.setText(R.string.video_placeholder);
                } else if ("text".equals(block.type)) {
                    binding.tvContent.setText(block.data);
                } else if ("link".equals(draft.blocks.get(0).type)) {
                    binding.tvContent.setText(block.title);
                }
                binding.tvContent.setTextColor(ResourceUtils.getColor(mContext, R.color.color_717077));
            }

            // Post types other than these three set no label here.
            if ("Blog".equals(draft.postType)) {
                binding.tvType.setText(R.string.image_text);
            } else if ("Link".equals(draft.postType)) {
                binding.tvType.setText(R.string.link);
            } else if ("Discussion".equals(draft.postType)) {
                binding.tvType.setText(R.string.ask_question);
            }
            // Shows month, day and 24-hour time with no year, using the default locale and time
            // zone. format throws IllegalArgumentException unless updatedAt is a Date or a Number.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            binding.tvDate.setText(sdf.format(draft.updatedAt));
        }

        @Override
        public void bindData(Object item) {
            bindDraft((Draft) item);
        }
    }

    /**
     * Both callbacks receive the bound Draft itself rather than a list position.
     */
    public interface DraftListener {
        void onDelete(Draft draft);

        void onEdit(Draft draft);
    }
}
