/*
 * Holds the image, mark, progress bar, and select and remove text views of item_rich_image under a
 * FrameLayout root. The constructor is reached through bind after its tag check; it lets
 * mapBindings fill six slots and assigns each field by slot number. No variables are bound, so
 * rebinding only clears the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_rich_image.
 */
public class ItemRichImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The constructor reads its fields by these numbers, so changing one means changing the
        // matching cast too.
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.mark_view, 2);
        sViewsWithIds.put(R.id.progress_view, 3);
        sViewsWithIds.put(R.id.select_button, 4);
        sViewsWithIds.put(R.id.remove_button, 5);
    }
    // views
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final View markView;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final TextView removeButton;
    @NonNull
    public final TextView selectButton;
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts nonzero so the binding reports pending work before its first rebind.
     */
    private long mDirtyFlags = -1;

    public ItemRichImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivImage = (ImageView) bindings[1];
        // markView is typed as a plain View, so any view type given mark_view fits this cast.
        this.markView = (View) bindings[2];
        this.progressView = (ProgressBar) bindings[3];
        // removeButton reads slot 5 and selectButton slot 4, as in sViewsWithIds, though they are
        // assigned in the reverse order.
        this.removeButton = (TextView) bindings[5];
        this.selectButton = (TextView) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, and any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the lock shared with invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; none of the five views is written here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRichImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag, which includes a null tag.
        if (!"layout/item_rich_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRichImageBinding(bindingComponent, view);
    }
}
