/*
 * Holds the four widgets of the screen that offers login or registration: a pager, its
 * PageIndicator and the two buttons. bind() checks the root's layout tag before the constructor
 * runs. The constructor maps the hierarchy into a five-slot array, assigns the fields, records the
 * binding on the root and schedules a first rebind. With no bound variables, the dirty flag is the
 * only state: invalidateAll sets it and executeBindings clears it.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.account.PageIndicator;

/**
 * Binding for activity_login_register. It has no variables and exposes 4 views.
 */
public class ActivityLoginRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.register_button, 3);
        sViewsWithIds.put(R.id.login_button, 4);
    }
    // views
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final PageIndicator indicator;
    @NonNull
    public final TextView registerButton;
    @NonNull
    public final TextView loginButton;
    @NonNull
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1;

    public ActivityLoginRegisterBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: slot 0 for the FrameLayout root and slots 1 to 4 for the ids registered
        // above. PageIndicator is a custom view, so its cast throws ClassCastException if the
        // layout declares another class for that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.viewPager = (ViewPager) bindings[1];
        this.indicator = (PageIndicator) bindings[2];
        this.registerButton = (TextView) bindings[3];
        this.loginButton = (TextView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and asks for a rebind, so hasPendingBindings reports true until the
        // next executeBindings.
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
    public static ActivityLoginRegisterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view with a null tag fails the check instead of
        // throwing NullPointerException.
        if (!"layout/activity_login_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ActivityLoginRegisterBinding(bindingComponent, view);
    }
}
