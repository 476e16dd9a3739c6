/*
 * Keeps a list of recent keywords and shows the ones containing the current filter text in a
 * RecyclerView, followed by one clear row. items holds the full list, most recent first.
 * filteredItems is rebuilt from it by applyFilter, which also triggers a full redraw, and every
 * displayed position indexes filteredItems. Keyword rows report clicks and deletes to the listener
 * with the row's position, and the clear row reports onClearClick.
 */
package com.prirara.tribe.android.module.search.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemAutocompleteBinding;
import com.prirara.tribe.android.databinding.ItemAutocompleteClearBinding;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ordered most recent first; addRecent and moveToTop both place entries at index 0.
     */
    private final List<String> items = new ArrayList<>();
    private final List<String> filteredItems = new ArrayList<>();
    /**
     * Starts empty, and since every string contains "", all non-null items pass until setFilter
     * narrows the list.
     */
    private String filter = "";

    private AutocompleteListener listener;

    /**
     * A keyword already present is moved rather than added again; for example, [b, a] plus "a"
     * becomes [a, b]. The displayed list changes only once applyFilter runs.
     */
    public void addRecent(String keyword) {
        int position = items.indexOf(keyword);
        if (position == -1) {
            items.add(0, keyword);
        } else {
            moveToTop(position);
        }
    }

    public void moveToTop(int position) {
        String item = items.remove(position);
        items.add(0, item);
    }

    public void remove(int position) {
        items.remove(position);
        applyFilter();
    }

    public void clear() {
        items.clear();
        applyFilter();
    }

    public void setFilter(String filter) {
        this.filter = filter;
        applyFilter();
    }

    /**
     * The listener is handed to each view holder when it is created, so it must be set before the
     * RecyclerView creates rows.
     */
    public void setListener(AutocompleteListener listener) {
        this.listener = listener;
    }

    public void applyFilter() {
        filteredItems.clear();
        for (String item : items) {
            // Null entries are skipped, and matching is a case-sensitive substring test through
            // contains.
            if (item != null && item.contains(filter)) {
                filteredItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is a keyword row and 2 is the clear row; any other type leaves holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1: {
                holder = new ItemViewHolder(parent, listener);
                break;
            }
            case 2: {
                holder = new ClearViewHolder(parent, listener);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Clear rows have nothing to bind, so only type 1 is handled.
        switch (getItemViewType(position)) {
            case 1: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bind(getItem(position));
                break;
            }
        }
    }

    public String getItem(int position) {
        return filteredItems.get(position);
    }

    // The last row is the "clear" footer, shown only when there are items.
    @Override
    public int getItemViewType(int position) {
        // With two filtered items the count is 3, so positions 0 and 1 are keywords and position 2
        // is type 2.
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        // Zero filtered items gives 0 rows, which hides the clear row too; otherwise there is one
        // extra row, so 4 matches give 5 rows.
        return filteredItems.size() == 0 ? 0 : filteredItems.size() + 1;
    }

    /**
     * Returns the live list, so changes made by a caller alter the adapter's data without a
     * redraw.
     */
    public List<String> getAllItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        applyFilter();
    }

    private static final class ItemViewHolder extends RecyclerView.ViewHolder {

        private ItemAutocompleteBinding binding;

        ItemViewHolder(ViewGroup parent, AutocompleteListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete, parent, false));
            binding = DataBindingUtil.bind(itemView);
            // getLayoutPosition is read at click time, so the position reflects the row's current
            // place in filteredItems.
            binding.getRoot().setOnClickListener(v -> listener.onItemClick(getLayoutPosition()));
            binding.btnDelete.setOnClickListener(v -> listener.onItemDeleteClick(getLayoutPosition()));
        }

        public void bind(String keyword) {
            binding.tvKeyword.setText(keyword);
        }

    }

    private static final class ClearViewHolder extends RecyclerView.ViewHolder {

        private ItemAutocompleteClearBinding binding;

        ClearViewHolder(ViewGroup parent, AutocompleteListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete_clear, parent, false));
            binding = DataBindingUtil.bind(itemView);
            binding.getRoot().setOnClickListener(v -> listener.onClearClick());
        }

    }

    public interface AutocompleteListener {

        void onItemClick(int position);

        void onItemDeleteClick(int position);

        void onClearClick();

    }

}
