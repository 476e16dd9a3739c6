/*
 * Hosts a search bar above two fragments that share one container: the keyword history from
 * AutoCompleteFragment and the results from SearchResultFragment. Typing text that differs from
 * the results' keyword brings up the history. Submitting, by button, by key or by tapping a
 * history entry, records the keyword, passes it to the results and shows them.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import app.navigation.ScreenBinder;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivitySearchBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.search.model.SearchKeywords;
import com.prirara.tribe.android.util.KeyboardUtils;

public class SearchActivity extends MagicTribeActivity<ActivitySearchBinding, BasePresenter>
        implements AutoCompleteFragment.OnKeywordSelectedListener {
    private AutoCompleteFragment autoCompleteFragment;
    private SearchResultFragment resultFragment;

    String keyword;
    /**
     * Holds the search text that submitSearch reads; the layout binding receives it in bindEvents.
     */
    SearchKeywords searchState = new SearchKeywords();

    private boolean autoRefresh = true;

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
        // The keyword extra seeds the search text only when searchState has none, so a non-empty
        // value already there is kept.
        if (TextUtils.isEmpty(searchState.keywords)) {
            searchState.keywords = keyword;
        }
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    @NonNull
    protected ImmersionBar createImmersionBar() {
        return super.createImmersionBar().keyboardMode(20);
    }

    @Override
    protected void initViews() {
        // init fragments
        autoCompleteFragment = ScreenBinder.searchArgsBuilder(getPageContext().getId(), searchState.keywords)
                .build();
        // History taps reach this activity through onKeywordSelected.
        autoCompleteFragment.setOnKeywordSelectedListener(this);
        resultFragment = ScreenBinder.searchResultBuilder(getPageContext().getId(), searchState.keywords)
                .build();
        // Both fragments are added to one container, and showResultPage decides which is visible.
        // commitAllowingStateLoss commits even after state was saved, at the cost of losing it on
        // restore.
        // Fragments restored after recreation are removed so only the new pair stays.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (String tag : new String[]{"autoComplete", "searchResult"}) {
            Fragment stale = getSupportFragmentManager().findFragmentByTag(tag);
            if (stale != null) {
                transaction.remove(stale);
            }
        }
        transaction
                .add(R.id.container, autoCompleteFragment, "autoComplete")
                .add(R.id.container, resultFragment, "searchResult")
                .commitAllowingStateLoss();

        binding.backButton.setOnClickListener(v -> finish());

        // init searchBar
        binding.searchButton.setOnClickListener(v -> submitSearch());
        binding.clearButton.setOnClickListener(v -> binding.searchInput.setText(""));
        binding.searchInput.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Search or Enter submits, and returning true consumes it; any
            // other key is left to the input.
            if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                submitSearch();
                return true;
            }
            return false;
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear and search buttons are usable only while the input has text.
                boolean hasText = !TextUtils.isEmpty(s);
                binding.clearButton.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
                binding.searchButton.setEnabled(hasText);
                if (autoCompleteFragment != null) {
                    autoCompleteFragment.onSearchTextChanged(s.toString());
                    // Text other than the searched keyword is being typed: the history shows.
                    if (!TextUtils.equals(s, resultFragment.keyword)) {
                        getSupportFragmentManager().beginTransaction().show(autoCompleteFragment)
                                .hide(resultFragment).commitAllowingStateLoss();
                    }
                }
                // before - count is non-zero when an edit changes the length; for example, typing
                // one character gives 0 - 1 = -1. autoRefresh is cleared once such an edit leaves
                // the text equal to searchState.keywords.
                int predictLength = before - count;
                if (predictLength != 0 && autoRefresh && !TextUtils.isEmpty(s) && TextUtils.equals(searchState.keywords, s)) {
                    autoRefresh = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The results page is shown first, with the keyboard raised for typing.
        showResultPage();
        KeyboardUtils.showKeyboard(binding.searchInput);
    }

    @Override
    protected void bindEvents() {
        binding.setSearchState(searchState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground.
        KeyboardUtils.hideKeyboard(binding.searchInput);
    }

    /**
     * The keyword is added to the history, handed to the results, and then the results replace the
     * history and the keyboard closes.
     */
    private void submitSearch() {
        autoCompleteFragment.onKeywordSubmitted(searchState.keywords);
        resultFragment.setKeyword(searchState.keywords);
        showResultPage();
        KeyboardUtils.hideKeyboard(binding.searchInput);
    }

    private void showResultPage() {
        getSupportFragmentManager()
                .beginTransaction()
                .show(resultFragment)
                .hide(autoCompleteFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onKeywordSelected(String keyword) {
        // Clearing and then appending replaces the input with the chosen keyword and runs the text
        // watcher before the search is submitted.
        binding.searchInput.setText("");
        binding.searchInput.append(keyword);
        submitSearch();
    }

    @Override
    public void onBackPressed() {
        // The results fragment gets the first chance to consume back; otherwise the activity
        // handles it as usual.
        if (resultFragment != null && resultFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

}
