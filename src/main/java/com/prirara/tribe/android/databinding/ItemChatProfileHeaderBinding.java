/*
 * Binds a chat profile header that shows a name and an intro text inside a LinearLayout root.
 * Construction maps the views from the root, drops the root's layout tag, attaches itself to the
 * root and calls invalidateAll(). This leaves mDirtyFlags at 0x1 until executeBindings() runs.
 * bind() is the checked way in, because it verifies the layout tag first.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.prirara.tribe.android.R;

public class ItemChatProfileHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tv_name fills slot 1 and tv_intro fills slot 2.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_intro, 2);
    }

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final TextView tvIntro;

    @NonNull
    public final TextView tvName;

    /**
     * All bits are set at first; the constructor's invalidateAll() replaces this with 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemChatProfileHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Three slots: the root plus the two mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);

        this.mBoundView0 = (LinearLayout) bindings[0];
        // Must come after mapBindings(), which reads this tag; after this, a second bind() on the
        // view fails.
        this.mBoundView0.setTag(null);

        this.tvIntro = (TextView) bindings[2];
        this.tvName = (TextView) bindings[1];

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the whole word with 0x1 under the lock; requestRebind() then runs outside
            // it.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true right after construction.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Clears all flag bits under the lock. After this, hasPendingBindings() reports false until invalidateAll() sets a bit
     * again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemChatProfileHeaderBinding bind(@NonNull View layout, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_chat_profile_header_0".equals(layout.getTag())) {
            // A null tag also fails, because the literal's equals(null) is false.
            throw new RuntimeException("view tag isn't correct on view:" + layout.getTag());
        }

        return new ItemChatProfileHeaderBinding(bindingComponent, layout);
    }
}
