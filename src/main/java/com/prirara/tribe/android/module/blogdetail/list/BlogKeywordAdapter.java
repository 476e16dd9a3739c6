/*
 * Feeds the keyword chips of a blog's extra data into a nested RecyclerView. setData stores the
 * whole BlogExtra and redraws every row. The item count comes from its keyword list, and each bind
 * takes the chip text plus the background-dependent colour and drawable from the same object.
 * Until setData is called the adapter reports zero items, so no bind runs against a null
 * BlogExtra.
 */
package com.prirara.tribe.android.module.blogdetail.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogKeywordBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.BlogExtra;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.rx.RxViews;

public class BlogKeywordAdapter extends RecyclerView.Adapter<BlogKeywordAdapter.KeywordViewHolder> {

    private BlogDetailView listener;
    private BlogExtra data;

    public BlogKeywordAdapter(BlogDetailView listener) {
        this.listener = listener;
    }

    public void setData(BlogExtra data) {
        this.data = data;
        // Full refresh, since nothing here tracks which keywords changed.
        this.notifyDataSetChanged();
    }

    @Override
    public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBlogKeywordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_item_blog_keyword, parent, false);
        return new KeywordViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(KeywordViewHolder holder, int position) {
        ItemBlogKeywordBinding binding = holder.binding;
        final String keyword = getKeyword(position);
        boolean hasBg = !TextUtils.isEmpty(data.background);
        //需要去除换行符
        binding.tvKeyword.setText(keyword.trim().replaceAll("\\n|\\r|\\t", ""));
        binding.tvKeyword.setTextColor(ResourceUtils.getColor(holder.mContext, hasBg ? R.color.detail_text_keyword_with_bg : R.color.detail_text_keyword));
        binding.tvKeyword.setBackgroundResource(hasBg ? R.drawable.sel_bg_detail_keyword_with_bg : R.drawable.sel_bg_detail_keyword);
        RxViews.clicks(binding.getRoot()).subscribe(aVoid -> listener.showError(keyword));
    }

    private String getKeyword(int position) {
        return data.keywords.get(position);
    }

    @Override
    public int getItemCount() {
        // A null BlogExtra yields zero items, which keeps getKeyword from running before setData;
        // a non-null one must carry a non-null keyword list.
        return data == null ? 0 : data.keywords.size();
    }

    static class KeywordViewHolder extends RecyclerView.ViewHolder {
        final ItemBlogKeywordBinding binding;
        /**
         * Cached from the root view so bind can resolve colours without fetching the context on
         * every call.
         */
        final Context mContext;

        KeywordViewHolder(ItemBlogKeywordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            mContext = binding.getRoot().getContext();
        }
    }
}
