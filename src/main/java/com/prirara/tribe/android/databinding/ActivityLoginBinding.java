/*
 * Finds the login screen's widgets once and keeps them in fields, so an activity can reach them
 * without repeated view lookups. The static bind() checks the root's layout tag and then calls the
 * constructor. The constructor maps the tagged hierarchy into a slot array, casts each slot into
 * its field, registers the binding on the root and marks it dirty. Since nothing in the layout is
 * bound to data, a rebind only clears the dirty flag.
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
 * Binding for activity_login. It has no variables and exposes 7 views.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.phone_edit, 2);
        sViewsWithIds.put(R.id.clear_phone, 3);
        sViewsWithIds.put(R.id.password_edit, 4);
        sViewsWithIds.put(R.id.toggle_password, 5);
        sViewsWithIds.put(R.id.login_button, 6);
        sViewsWithIds.put(R.id.register_button, 7);
    }
    // views
    @NonNull
    public final TextView backButton;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final TextView clearPhone;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final ImageView togglePassword;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TextView registerButton;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is already true before invalidateAll
     * lowers the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityLoginBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 is the root plus the seven ids, so it has to grow with any new entry in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backButton = (TextView) bindings[1];
        this.phoneEdit = (EditText) bindings[2];
        this.clearPhone = (TextView) bindings[3];
        this.passwordEdit = (EditText) bindings[4];
        this.togglePassword = (ImageView) bindings[5];
        this.loginButton = (TextView) bindings[6];
        this.registerButton = (TextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker that bind() checked, so the root's own tag is free once the
        // lookup is done.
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, so a view from a different
        // layout is never cast into these fields.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ActivityLoginBinding(bindingComponent, view);
    }
}
