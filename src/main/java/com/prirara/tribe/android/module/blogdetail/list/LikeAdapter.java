/*
 * Backs the liked-by avatar grid with a capped list of ConversationAction entries. setItems copies
 * the given likes into its own list, derives the row count from the capped item count and the span
 * count, and redraws. getItemCount never exceeds maxCount, so entries past the cap are stored but
 * never bound. getLines hands that row count to the grid's decoration.
 */
package com.prirara.tribe.android.module.blogdetail.list;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemLikeGridBinding;
import com.prirara.tribe.android.model.conversation.ConversationAction;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

import java.util.ArrayList;
import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.LikeViewHolder> {

    private final List<ConversationAction> items = new ArrayList<>();
    private BlogDetailView listener;
    private final int mSpanCount;

    private int maxCount;
    /**
     * Zero until the first setItems call, and recomputed on every call after that.
     */
    private int lines;

    public LikeAdapter(int spanCount, int maxCount, BlogDetailView listener) {
        mSpanCount = spanCount;
        this.maxCount = maxCount;
        this.listener = listener;
    }

    public void setItems(List<ConversationAction> likes) {
        items.clear();
        items.addAll(likes);
        // Uses the capped count: 20 likes with maxCount 14 and 7 spans give ceil(14 / 7) = 2
        // lines, and 8 likes give ceil(8 / 7) = 2.
        lines = (int) Math.ceil(getItemCount() * 1.0 / mSpanCount);
        notifyDataSetChanged();
    }

    public int getLines() {
        return lines;
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLikeGridBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_like_grid, parent, false);
        return new LikeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LikeViewHolder holder, int position) {
        ItemLikeGridBinding binding = holder.binding;
        // The entry's performedBy member supplies both the avatar shown and the id opened on tap.
        final Member author = items.get(position).performedBy;
        ImageLoader.loadAvatar(binding.ivAvatar, author.avatar);
        RxViews.clicks(binding.ivAvatar).subscribe(aVoid -> listener.openProfile(author.id));
    }

    @Override
    public int getItemCount() {
        return items.size() > maxCount ? maxCount : items.size();
    }

    static class LikeViewHolder extends RecyclerView.ViewHolder {
        final ItemLikeGridBinding binding;

        LikeViewHolder(ItemLikeGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
