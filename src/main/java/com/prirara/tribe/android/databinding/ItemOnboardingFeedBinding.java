/*
 * Holds direct references to the six views of the item_onboarding_feed layout so they can be
 * filled without view lookups. bind checks the root's layout tag and then calls the constructor.
 * The constructor has mapBindings place each view in the slot its id maps to, and then schedules a
 * first rebind. With no variables, a rebind only clears the dirty flag.
 */
package com.prirara.tribe.android.databinding;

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
 * Binding for item_onboarding_feed. It has no variables and exposes 6 views.
 */
public class ItemOnboardingFeedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the array mapBindings returns. Slot 0 is the root, so the
        // constructor's size of 7 is six ids plus the root.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_level, 2);
        sViewsWithIds.put(R.id.tv_author, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_subtitle, 5);
        sViewsWithIds.put(R.id.iv_media, 6);
    }
    // views
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final ImageView ivMedia;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts nonzero so hasPendingBindings reports true before the first executeBindings.
     * invalidateAll in the constructor then sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemOnboardingFeedBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivLevel = (ImageView) bindings[2];
        this.tvAuthor = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[4];
        this.tvSubtitle = (TextView) bindings[5];
        this.ivMedia = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout marker string that bind compared, now that mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs at least once.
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
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so a
            // flag set on another thread is seen here.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. Nothing else is written because
            // this layout has no variables.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemOnboardingFeedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails, since equals on the literal returns false for null. The exception
        // message then shows the tag that was found.
        if (!"layout/item_onboarding_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ItemOnboardingFeedBinding(bindingComponent, view);
    }
}
