/*
 * Binds the footer of a chat profile: a settings list, a background row, a mute SwitchButton, an
 * exit text and a blank view, all under a LinearLayout root. bind() checks the layout tag and
 * builds the binding. The constructor maps the six views, clears the root tag, attaches the
 * binding and marks it dirty. mDirtyFlags is read and written only inside synchronized blocks by
 * invalidateAll(), hasPendingBindings() and executeBindings().
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.prirara.tribe.android.R;

public class ItemChatProfileFooterBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * The second value fixes each slot, not the insertion order; for example, R.id.blank_view goes
     * to slot 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_settings, 1);
        sViewsWithIds.put(R.id.rl_set_bg, 2);
        sViewsWithIds.put(R.id.mute_switch, 3);
        sViewsWithIds.put(R.id.tv_exit, 4);
        sViewsWithIds.put(R.id.blank_view, 5);
    }

    @NonNull
    public final View blankView;

    @NonNull
    public final LinearLayout llSettings;

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final SwitchButton muteSwitch;

    @NonNull
    public final RelativeLayout rlSetBg;

    @NonNull
    public final TextView tvExit;

    /**
     * Starts at -1 (all bits set); the constructor's invalidateAll() sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemChatProfileFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Size 6: the root at slot 0 plus five mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds);

        // Cast only to View, so any view type in the layout fits this slot.
        this.blankView = (View) bindings[5];

        this.llSettings = (LinearLayout) bindings[1];

        this.mBoundView0 = (LinearLayout) bindings[0];
        // Done after mapBindings() has used the tag. Afterwards the root no longer carries the
        // layout string, so bind() cannot be repeated on it.
        this.mBoundView0.setTag(null);

        this.muteSwitch = (SwitchButton) bindings[3];
        this.rlSetBg = (RelativeLayout) bindings[2];
        this.tvExit = (TextView) bindings[4];

        setRootTag(root);

        invalidateAll();
    }

    /**
     * Marks the binding dirty with bit 0x1 under the lock, then calls requestRebind() outside it.
     */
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
            // Any nonzero bit counts, so the initial 0x1 already reports pending work.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Resets the flags to 0 without updating any view.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemChatProfileFooterBinding bind(@NonNull View layout, @Nullable DataBindingComponent bindingComponent) {
        // Requires an exact string match; null or another layout's tag throws.
        if (!"layout/item_chat_profile_footer_0".equals(layout.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + layout.getTag());
        }

        return new ItemChatProfileFooterBinding(bindingComponent, layout);
    }
}
