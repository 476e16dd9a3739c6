/*
 * Lets the user assemble a list of short, unique keyword tags and return it to the caller. The
 * keywords list and the createFirstEdit flag must already be set before initViews runs, because
 * the adapter and updateSubmitEnabled read them immediately. The Add button and the Enter key both
 * feed addKeyword, which normalises and validates the text, appends it, refreshes the list and
 * re-evaluates the submit button. Each row's delete button calls removeKeyword. The toolbar's
 * right button hands the list back with RESULT_OK.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.navigation.ScreenBinder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityKeywordEditBinding;
import com.prirara.tribe.android.databinding.ItemKeywordAddBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.view.KeywordEditView;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.rx.RxViews;

import java.util.ArrayList;

public class KeywordEditActivity extends MagicTribeActivity<ActivityKeywordEditBinding, BasePresenter>
        implements KeywordEditView {
    /**
     * Backing list for the adapter. It must be non-null, since getItemCount dereferences it.
     * Entries stay unique because addKeyword rejects duplicates.
     */
    ArrayList<String> keywords;
    /**
     * When true, submitting requires at least one keyword. When false, the submit button stays
     * enabled even with an empty list.
     */
    boolean createFirstEdit;

    private RecyclerView.Adapter<KeywordViewHolder> mAdapter;

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void restoreState(Bundle outState) {
        ScreenBinder.restoreState(this, outState);
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keyword_edit;
    }

    @Override
    protected void initViews() {
        // The toolbar's right button submits whatever the list holds at the moment it is tapped.
        RxViews.clicks(getToolbar().rightButton).subscribe(aVoid -> finishWithKeywords());
        binding.addButton.setOnClickListener(view -> addKeyword(binding.keywordInput.getText().toString()));

        FlexboxLayoutManager manager = new FlexboxLayoutManager(this,
                0, DisplayUtil.dp2px(8.0F));
        binding.keywordList.setLayoutManager(manager);
        mAdapter = new RecyclerView.Adapter<KeywordViewHolder>() {
            @Override
            public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemKeywordAddBinding binding = DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.item_keyword_add,parent, false);
                return new KeywordViewHolder(binding);
            }

            @Override
            public void onBindViewHolder(KeywordViewHolder holder, int position) {
                // Rows map one-to-one onto keywords by position, which is why refreshKeywords must
                // run after every change to the list.
                String keyword = keywords.get(position);
                holder.binding.keywordText.setText(keyword);
                // The click handler captures the keyword string, not the position, so the delete
                // button removes the item by value. This works because the entries are unique.
                RxViews.clicks(holder.binding.deleteButton).subscribe(aVoid -> removeKeyword(keyword));
            }

            @Override
            public int getItemCount() {
                return keywords.size();
            }
        };
        binding.keywordList.setAdapter(mAdapter);

        // Only the key-down half of Enter adds a keyword and consumes the event. This path
        // bypasses the Add button's enabled state, so addKeyword must cope with empty text itself.
        binding.keywordInput.setOnKeyListener((v, keyCode, event) -> {
            boolean handled = false;

            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                addKeyword(binding.keywordInput.getText().toString());
                handled = true;
            }

            return handled;
        });

        binding.keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The Add button is enabled only when the trimmed text is non-empty. For example,
                // input of three spaces leaves it disabled.
                binding.addButton.setEnabled(binding.keywordInput.getText().toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Sets the submit button's initial state from the preloaded list before the user edits
        // anything.
        updateSubmitEnabled();

        // Asks the window to keep the soft keyboard showing while this screen is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void initData() {
        getToolbar().setRightText(ResourceUtils.getString(R.string.compile));
        getToolbar().setTitle(ResourceUtils.getString(R.string.create_tag));
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideKeyboard(binding.keywordInput);
        super.onDestroy();
    }

    public void addKeyword(String keyword) {
        // The text is trimmed first, then every newline, carriage return and tab is removed,
        // including inside the word. For example, " a\tb " trims to "a\tb" and then becomes "ab".
        // The length limit and the duplicate check both use this normalised form.
        keyword = keyword.trim().replaceAll("\\n|\\r|\\t", "");

        // Empty text is ignored, as the Enter key path reaches this method whatever the button
        // state. More than 8 characters is rejected; exactly 8 is allowed.
        if (keyword.isEmpty()) {
            return;
        }
        if (keyword.length() > 8) {
            showMsgRes(R.string.keyword_length_alert);
            return;
        }

        // The duplicate check uses List.contains, which is an exact equals match, so "Tag" and
        // "tag" count as different keywords.
        if (keywords.contains(keyword)) {
            showMsgRes(R.string.keyword_already_added);
            return;
        }

        // 添加关键词
        keywords.add(keyword);

        // 刷新关键词
        refreshKeywords();

        // 清空输入
        binding.keywordInput.setText("");

        // 更新提交
        updateSubmitEnabled();
    }

    /**
     * List.remove(Object) drops the first equal entry. If the keyword is absent, nothing is
     * removed, but the list is still refreshed and the submit state rechecked.
     */
    public void removeKeyword(String keyword) {
        // 删除关键词
        keywords.remove(keyword);

        // 刷新关键词
        refreshKeywords();

        // 更新提交
        updateSubmitEnabled();
    }

    private void refreshKeywords() {
        // Redraws every row, because both adds and removes can shift row positions.
        mAdapter.notifyDataSetChanged();
    }

    public void finishWithKeywords() {
        Intent intent = new Intent();
        // The result extra is named "keywords", which is not KeywordEditExtras.Keys.KEYWORDS
        // ("m_keywords"), so the caller must read it under this literal name.
        intent.putExtra("keywords", keywords);
        setResult(Activity.RESULT_OK, intent);
        closePage();
    }

    private void updateSubmitEnabled() {
        // With createFirstEdit true and an empty list this evaluates to false and disables submit.
        // With createFirstEdit false it is always true.
        getToolbar().rightButton.setEnabled(!createFirstEdit || keywords.size() > 0);
    }

    /**
     * Holds the row binding so onBindViewHolder can reach keywordText and deleteButton directly.
     */
    static class KeywordViewHolder extends RecyclerView.ViewHolder {
        private final ItemKeywordAddBinding binding;

        public KeywordViewHolder(ItemKeywordAddBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
