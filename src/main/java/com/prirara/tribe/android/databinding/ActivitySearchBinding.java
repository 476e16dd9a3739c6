/*
 * Connects the search bar and the page container to an optional SearchKeywords holder.
 * setSearchState stores the holder and marks bit 0x1, invalidateAll marks 0x2, and both request a
 * rebind; executeBindings then copies the holder's keywords into the input. A TextWatcher added in
 * the constructor carries each edit the other way, so the input and the keywords match once a
 * holder is set. The lock on this guards only the flags, while mSearchState is read by both the
 * watcher and the rebind.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.search.model.SearchKeywords;

/**
 * Binding for activity_search: the search bar (back button, keyword input, clear and search
 * buttons) over the container of the keyword and result pages. The variable searchState is bound
 * both ways to the input: its keywords fill the input, and every edit is written back to them.
 */
public class ActivitySearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.search_input, 2);
        sViewsWithIds.put(R.id.clear_button, 3);
        sViewsWithIds.put(R.id.search_button, 4);
        sViewsWithIds.put(R.id.container, 5);
    }
    // views
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView searchButton;
    @NonNull
    public final EditText searchInput;
    // variables
    @Nullable
    private SearchKeywords mSearchState;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root at 0 and five ids. The fields below are assigned in name order,
        // not slot order, which works because each one reads its own index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backButton = (TextView) bindings[1];
        this.clearButton = (TextView) bindings[3];
        this.container = (FrameLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        this.searchButton = (TextView) bindings[4];
        this.searchInput = (EditText) bindings[2];
        // The inverse binding: every edit of the input is written back to searchState.keywords.
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the field into a local, so the null check and the write use the same
                // holder even if setSearchState swaps it meanwhile.
                SearchKeywords searchState = mSearchState;
                if (searchState != null) {
                    // With no holder set, edits stay only in the view. A later setSearchState then
                    // overwrites the input with the holder's keywords, and null keywords empty the
                    // input.
                    searchState.keywords = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing drops a pending 0x1. This is harmless, because 0x2 alone
        // passes the 0x3 mask in executeBindings.
        synchronized (this) {
            // 0x1 is searchState, 0x2 the rest.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setSearchState(@Nullable SearchKeywords searchState) {
        this.mSearchState = searchState;
        synchronized (this) {
            // OR keeps any pending 0x2. For example, after invalidateAll leaves 0x2, this makes
            // 0x3, and one executeBindings handles both.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The text is set only when it differs, so writing it back from the watcher does not loop.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null holder yields null keywords, which setText shows as an empty input.
            String keywords = mSearchState != null ? mSearchState.keywords : null;
            // TextUtils.equals compares contents, so equal text held in a different CharSequence
            // type is not set again, and the cursor stays where it is.
            if (!TextUtils.equals(keywords, searchInput.getText())) {
                // The watcher then stores s.toString(), a new String equal to keywords, and marks
                // nothing dirty, so no further rebind follows.
                this.searchInput.setText(keywords);
            }
        }
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The marker must match exactly; otherwise RuntimeException is thrown before any watcher
        // is attached.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }
}
