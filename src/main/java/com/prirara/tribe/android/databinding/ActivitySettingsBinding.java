/*
 * Holds typed references to the settings screen's views, so callers can reach them without looking
 * each one up. The constructor maps the inflated tree once into a five-slot array, casts each slot
 * into a final field, then marks the binding dirty. The static bind() checks the root's layout tag
 * before it builds anything. No variables are bound, so the dirty flag only records that a rebind
 * was requested, and executeBindings() just clears it.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for activity_settings: version, cache size and the clear-cache and logout rows.
 */
public class ActivitySettingsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so
        // these slots start at 1, and the size passed in the constructor (5) must be one more than
        // the largest slot.
        sViewsWithIds.put(R.id.layout_clear_cache, 1);
        sViewsWithIds.put(R.id.layout_logout, 2);
        sViewsWithIds.put(R.id.tv_cache_size, 3);
        sViewsWithIds.put(R.id.tv_version, 4);
    }

    @NonNull
    public final RelativeLayout layoutClearCache;

    @NonNull
    public final RelativeLayout layoutLogout;

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final TextView tvCacheSize;

    @NonNull
    public final TextView tvVersion;

    /**
     * Starts at -1, with all bits set, so the binding has pending work before anything else runs;
     * the constructor then narrows it to 0x1 through invalidateAll().
     */
    private long mDirtyFlags = -1;

    public ActivitySettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutClearCache = (RelativeLayout) bindings[1];
        this.layoutLogout = (RelativeLayout) bindings[2];
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.tvCacheSize = (TextView) bindings[3];
        this.tvVersion = (TextView) bindings[4];
        // Clears the marker tag that bind() checked on the root, before setRootTag(root) registers
        // this binding with the root view.
        this.mBoundView0.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including a view with no tag at all, fails
        // here before any slot is cast.
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }
}
