/*
 * Provides the reset-password screen's back button, password input, visibility toggle, tip text
 * and reset button under a LinearLayout root. bind() validates the layout marker. The constructor
 * maps six slots, casts them into fields, clears the marker from the root, stores the binding on
 * the root and marks a pending rebind. With nothing bound to data, executeBindings only clears the
 * dirty flag that invalidateAll set to 0x1.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for activity_reset_password. It has no variables and exposes 5 views.
 */
public class ActivityResetPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 follow this order. The constructor reads them by the same numbers, so
        // reordering only one side swaps the fields.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.password_input, 2);
        sViewsWithIds.put(R.id.password_toggle, 3);
        sViewsWithIds.put(R.id.password_tip, 4);
        sViewsWithIds.put(R.id.reset_button, 5);
    }
    // views
    @NonNull
    public final TextView backButton;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageView passwordToggle;
    @NonNull
    public final TextView passwordTip;
    @NonNull
    public final TextView resetButton;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits are set at construction; invalidateAll later narrows the value to 0x1, and either
     * value makes hasPendingBindings true.
     */
    private long mDirtyFlags = -1;

    public ActivityResetPasswordBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root and five ids; passwordToggle in slot 3 is the only ImageView
        // cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backButton = (TextView) bindings[1];
        this.passwordInput = (EditText) bindings[2];
        this.passwordToggle = (ImageView) bindings[3];
        this.passwordTip = (TextView) bindings[4];
        this.resetButton = (TextView) bindings[5];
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
        // requestRebind runs outside the lock, so the flag write and the scheduling do not hold
        // the monitor together.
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ActivityResetPasswordBinding(bindingComponent, view);
    }
}
