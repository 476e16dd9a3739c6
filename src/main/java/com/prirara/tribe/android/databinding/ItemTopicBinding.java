/*
 * Gives typed access to the icon, title, description, level hint, locked hint and check views of
 * item_topic, under a LinearLayout root. bind checks the root's layout tag. The constructor then
 * has mapBindings fill seven slots, assigns each field from its slot, clears the root tag and
 * queues the first rebind. No variables are declared, so a rebind only clears the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_topic.
 */
public class ItemTopicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 6, icon_view to check_view; the constructor's casts must agree with
        // these numbers.
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.description_view, 3);
        sViewsWithIds.put(R.id.level_hint_view, 4);
        sViewsWithIds.put(R.id.locked_hint_view, 5);
        sViewsWithIds.put(R.id.check_view, 6);
    }
    // views
    @NonNull
    public final ImageView checkView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView levelHintView;
    @NonNull
    public final TextView lockedHintView;
    @NonNull
    public final TextView titleView;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts nonzero so hasPendingBindings is true before the first rebind.
     */
    private long mDirtyFlags = -1;

    public ItemTopicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fields are assigned in declaration order rather than slot order; each still reads the
        // slot its id maps to, e.g. checkView from 6.
        this.checkView = (ImageView) bindings[6];
        this.descriptionView = (TextView) bindings[3];
        this.iconView = (ImageView) bindings[1];
        this.levelHintView = (TextView) bindings[4];
        this.lockedHintView = (TextView) bindings[5];
        this.titleView = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker once mapping no longer needs it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock that guards every flag write.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; none of the six views is written here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTopicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none, makes bind throw instead of building a binding.
        if (!"layout/item_topic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTopicBinding(bindingComponent, view);
    }
}
