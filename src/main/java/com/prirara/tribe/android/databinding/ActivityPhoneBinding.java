/*
 * Caches typed references to the eight id-carrying views of the activity_phone layout, among them
 * the phone EditText and the send_code view, behind a private LinearLayout root. bind() accepts
 * only a view tagged with this layout, and the constructor pulls each view from one slot array.
 * invalidateAll() queues a rebind, which only clears the dirty flag because nothing is bound.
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

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;

public class ActivityPhoneBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.welcome_text, 3);
        sViewsWithIds.put(R.id.welcome_content, 4);
        sViewsWithIds.put(R.id.phone_edit, 5);
        sViewsWithIds.put(R.id.clear_phone_number, 6);
        sViewsWithIds.put(R.id.send_code, 7);
        sViewsWithIds.put(R.id.phone_tip, 8);
    }
    // views
    @NonNull
    public final TextView clearPhoneNumber;
    @NonNull
    public final TextView ivBack;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final LinearLayout phoneTip;
    @NonNull
    public final TintTextView sendCode;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView welcomeContent;
    @NonNull
    public final TextView welcomeText;

    /**
     * Starts with every bit set, so a rebind is pending before the first executeBindings().
     */
    private long mDirtyFlags = -1;

    public ActivityPhoneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.clearPhoneNumber = (TextView) bindings[6];
        this.ivBack = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEdit = (EditText) bindings[5];
        this.phoneTip = (LinearLayout) bindings[8];
        this.sendCode = (TintTextView) bindings[7];
        this.title = (TextView) bindings[2];
        this.welcomeContent = (TextView) bindings[4];
        this.welcomeText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to a single bit both marks the binding dirty and keeps
            // hasPendingBindings() true until the next executeBindings().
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
            // The read and the reset happen together under the lock, so an invalidateAll() on
            // another thread is not swallowed between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPhoneBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag throws, so views from other layouts are never cast into these
        // fields.
        if (!"layout/activity_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ActivityPhoneBinding(bindingComponent, view);
    }
}
