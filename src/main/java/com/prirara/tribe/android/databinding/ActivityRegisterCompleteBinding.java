/*
 * Collects the widgets of the step that takes a code for a phone number: the phone text, one
 * EditText for the code, four digit TextViews, and the resend and submit buttons. bind() confirms
 * the root's marker. The constructor maps ten slots, assigns all nine fields, clears the root tag,
 * registers the binding and flags a rebind. Because no values are bound, any syncing between the
 * code input and the digit views is left to the screen that uses these fields.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for activity_register_complete. It has no variables and exposes 9 views.
 */
public class ActivityRegisterCompleteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.phone_text, 2);
        sViewsWithIds.put(R.id.code_input, 3);
        // The four digit views take consecutive slots 4 to 7, so codeDigit1 is bindings[4] and
        // codeDigit4 is bindings[7].
        sViewsWithIds.put(R.id.code_digit1, 4);
        sViewsWithIds.put(R.id.code_digit2, 5);
        sViewsWithIds.put(R.id.code_digit3, 6);
        sViewsWithIds.put(R.id.code_digit4, 7);
        sViewsWithIds.put(R.id.resend_button, 8);
        sViewsWithIds.put(R.id.submit_button, 9);
    }
    // views
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView codeDigit1;
    @NonNull
    public final TextView codeDigit2;
    @NonNull
    public final TextView codeDigit3;
    @NonNull
    public final TextView codeDigit4;
    @NonNull
    public final TextView resendButton;
    @NonNull
    public final TextView submitButton;
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ActivityRegisterCompleteBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots are needed because submit_button sits at 9; with a size of 9, the last cast
        // would read past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backButton = (TextView) bindings[1];
        this.phoneText = (TextView) bindings[2];
        // codeInput is the only EditText in this set; all the digit slots cast to TextView.
        this.codeInput = (EditText) bindings[3];
        this.codeDigit1 = (TextView) bindings[4];
        this.codeDigit2 = (TextView) bindings[5];
        this.codeDigit3 = (TextView) bindings[6];
        this.codeDigit4 = (TextView) bindings[7];
        this.resendButton = (TextView) bindings[8];
        this.submitButton = (TextView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag to 0 is what lets hasPendingBindings fall back to false after the
            // rebind runs.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRegisterCompleteBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root tagged for another layout is rejected before any cast runs.
        if (!"layout/activity_register_complete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ActivityRegisterCompleteBinding(bindingComponent, view);
    }
}
