/*
 * Holds direct references to the notification screen's tab strip, alert bar and pager. bind checks
 * the root tag, and the constructor has mapBindings fill a 5-slot array: slot 0 is the root and
 * slots 1 to 4 come from sViewIdMap. Only a dirty flag is tracked, which invalidateAll sets and
 * executeBindings clears.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirara.tribe.android.R;

public class ActivityNotificationBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to the array index the constructor reads; tab_layout goes to slot 1, which
     * becomes tabLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewIdMap = new android.util.SparseIntArray();
    static {
        sViewIdMap.put(R.id.tab_layout, 1);
        sViewIdMap.put(R.id.ll_notification_alert, 2);
        sViewIdMap.put(R.id.tv_notification_alert, 3);
        sViewIdMap.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout notificationAlertLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout tabLayout;
    @NonNull
    public final android.widget.TextView notificationAlertText;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * Starts at -1, so the binding is pending before the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public ActivityNotificationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewIdMap);
        this.notificationAlertLayout = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, before setRootTag attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        this.tabLayout = (com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout) bindings[1];
        this.notificationAlertText = (android.widget.TextView) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long flags = 0l;
        synchronized(this) {
            // Reads and resets the flags under the lock; nothing else is updated, so
            // hasPendingBindings is false afterwards.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // Any tag other than this exact string, null included, throws a RuntimeException.
        if (!("layout/activity_notification_0".equals(tag))) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityNotificationBinding(component, view);
    }
}
