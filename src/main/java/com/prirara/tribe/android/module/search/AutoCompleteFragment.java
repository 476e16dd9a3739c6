/*
 * Shows the search keyword history, filtered by the text typed in the host's search bar, and
 * reports a tapped keyword to a listener. bindEvents creates the adapter. initData then fills it
 * from the KeywordsView presenter and applies defaultKeyword. onDestroyView writes the adapter's
 * whole list back to the presenter, so removals and new entries outlast the view. The host drives
 * the list through onSearchTextChanged and onKeywordSubmitted.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import app.navigation.ScreenBinder;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentAutoCompleteBinding;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.search.adapter.AutocompleteAdapter;
import com.prirara.tribe.android.module.search.presenter.KeywordsView;
import com.prirara.tribe.android.module.search.presenter.impl.KeywordsPresenter;

public class AutoCompleteFragment extends MagicTribeFragment {

    String defaultKeyword;
    private AutocompleteAdapter adapter;
    private OnKeywordSelectedListener listener;

    @Override
    protected BasePresenter createPresenter() {
        return createAutoCompletePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_complete;
    }

    @Override
    protected void initViews() {
        ScreenBinder.injectExtras(this)
;
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    /**
     * Override point for the presenter; its KeywordsView type is what initData and onDestroyView
     * cast the presenter to.
     */
    protected KeywordsView createAutoCompletePresenter() {
        return new KeywordsPresenter();
    }

    @Override
    protected void bindEvents() {
        //初始化recyclerView
        ((FragmentAutoCompleteBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new AutocompleteAdapter();
        ((FragmentAutoCompleteBinding) binding).recyclerView.setAdapter(adapter);
        adapter.applyFilter();
        adapter.setListener(new AutocompleteAdapter.AutocompleteListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    // Passes on the keyword text at the clicked position; clicks are ignored until
                    // a listener is set.
                    listener.onKeywordSelected(adapter.getItem(position));
                }
            }

            @Override
            public void onItemDeleteClick(int position) {
                adapter.remove(position);
            }

            @Override
            public void onClearClick() {
                adapter.clear();
            }
        });

    }

    @Override
    protected void initData() {
        // Relies on bindEvents having created the adapter first.
        adapter.setItems(((KeywordsView) presenter).getKeywords());
        // A non-empty initial keyword both filters the list and is recorded as a recent entry.
        if (!TextUtils.isEmpty(defaultKeyword)) {
            adapter.setFilter(defaultKeyword);
            adapter.addRecent(defaultKeyword);
        }
    }

    @Override
    public void onDestroyView() {
        ((KeywordsView) presenter).setKeywords(adapter.getAllItems());
        super.onDestroyView();
    }

    /**
     * call this method in activity
     */
    public void setOnKeywordSelectedListener(OnKeywordSelectedListener l) {
        this.listener = l;
    }

    /**
     * 搜索栏文字发生改变
     */
    public void onSearchTextChanged(String filter) {
        // The adapter is null until bindEvents runs, so earlier calls are dropped.
        if (adapter != null) {
            adapter.setFilter(filter);
        }
    }

    /**
     * 提交搜索
     */

    public void onKeywordSubmitted(String keyword) {
        //添加搜索历史
        if (adapter != null) {
            adapter.addRecent(keyword);
        }
    }

    public interface OnKeywordSelectedListener {
        void onKeywordSelected(String keyword);
    }

}
