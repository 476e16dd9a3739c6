/*
 * Collects the views of the dialog_base layout into public final fields: a title, a
 * MaxHeightScrollView with its content frame and message, an input field, a progress row with bar
 * and label, a divider, and a button row with two buttons. bind verifies the root's marker tag
 * before the constructor runs. The constructor has mapBindings fill a 13-slot array and casts it
 * slot by slot. No variables are bound, so the dirty-flag methods only signal whether a rebind
 * pass is outstanding.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirara.tribe.android.ui.widget.MaxHeightScrollView;
import com.prirara.tribe.android.R;

/**
 * Holds the views of the dialog_base layout: title, scrolling content, input, progress and the two buttons.
 */
public class DialogBaseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 12 follow this table and must match the indices cast in the constructor; slot
        // 0 stays the root, which gives the array size 13 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.content_scroll_view, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.et_input, 5);
        sViewsWithIds.put(R.id.layout_progress, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.tv_progress, 8);
        sViewsWithIds.put(R.id.button_divider, 9);
        sViewsWithIds.put(R.id.layout_buttons, 10);
        sViewsWithIds.put(R.id.btn_negative, 11);
        sViewsWithIds.put(R.id.btn_positive, 12);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final MaxHeightScrollView contentScrollView;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final LinearLayout layoutProgress;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvProgress;
    /**
     * Typed as plain View, so any view class placed at button_divider satisfies the cast at slot
     * 9.
     */
    @NonNull
    public final View buttonDivider;
    @NonNull
    public final LinearLayout layoutButtons;
    /**
     * Both buttons are held as TextView, so the casts at slots 11 and 12 accept a TextView or any
     * subclass such as Button.
     */
    @NonNull
    public final TextView btnNegative;
    @NonNull
    public final TextView btnPositive;
    private long mDirtyFlags = -1;

    public DialogBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A listed id that is absent from the layout leaves its slot null, so the matching field
        // would be null despite its NonNull mark.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared right after the root is cast; this removes the dialog_base marker, so
        // a second bind on this root throws.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.contentScrollView = (MaxHeightScrollView) bindings[2];
        this.contentContainer = (FrameLayout) bindings[3];
        this.tvMessage = (TextView) bindings[4];
        this.etInput = (EditText) bindings[5];
        this.layoutProgress = (LinearLayout) bindings[6];
        this.progressBar = (ProgressBar) bindings[7];
        this.tvProgress = (TextView) bindings[8];
        this.buttonDivider = (View) bindings[9];
        this.layoutButtons = (LinearLayout) bindings[10];
        this.btnNegative = (TextView) bindings[11];
        this.btnPositive = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DialogBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails the equals check, so a view not inflated from dialog_base ends in
        // a RuntimeException naming the tag it found.
        if (!"layout/dialog_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBaseBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // No view is updated here; resetting the flag to 0 is what makes hasPendingBindings return
        // false after the pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
