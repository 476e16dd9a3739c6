/*
 * Holds seven child views of a row layout, plus its RelativeLayout root in a private field. They
 * are resolved once in the constructor through mapBindings and the id table below. bind() admits
 * only a view tagged for this layout. The constructor ends with invalidateAll(), so a new instance
 * reports pending bindings until executeBindings() clears the flag word under the same lock that
 * invalidateAll() writes it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MemberRoleTextView;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;

public class MemberItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 7 after the root at 0, which is why the constructor asks mapBindings
        // for 8 slots. Each number must match its bindings[n] cast.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.iv_level, 3);
        sViewsWithIds.put(R.id.tv_role, 4);
        sViewsWithIds.put(R.id.fl_follow, 5);
        sViewsWithIds.put(R.id.tv_follow, 6);
        sViewsWithIds.put(R.id.iv_followed, 7);
    }

    @NonNull
    public final FrameLayout followLayout;
    @NonNull
    public final ForegroundImageView avatar;
    @NonNull
    public final ImageView followedIcon;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final DrawableBoundsTextView followButton;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final MemberRoleTextView role;
    /**
     * Starts with every bit set; the invalidateAll() at the end of the constructor narrows it to
     * 0x1 before the constructor returns.
     */
    private long mDirtyFlags = -1;

    public MemberItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // collects the layout's views, indexed as in sViewsWithIds
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Slot 5 must hold a FrameLayout and slot 6 a DrawableBoundsTextView, or the cast throws
        // ClassCastException.
        this.followLayout = (FrameLayout) bindings[5];
        this.avatar = (ForegroundImageView) bindings[1];
        this.followedIcon = (ImageView) bindings[7];
        this.levelIcon = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings has already read, so bind() on this view
        // afterwards fails its tag check.
        this.rootLayout.setTag(null);
        this.followButton = (DrawableBoundsTextView) bindings[6];
        this.nickname = (TextView) bindings[2];
        this.role = (MemberRoleTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MemberItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A null tag also fails, since equals(null) is false, and the message then prints the tag
        // as "null".
        if (!"layout/item_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberItemBinding(component, view);
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        // Requested outside the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    // whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero word is pending, so both the initial -1 and the 0x1 from invalidateAll()
            // give true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // clears the dirty flags; this layout binds no variables
    @Override
    protected void executeBindings() {
        // No bound variables means no view is updated; the method only resets the flag word to
        // zero.
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step keeps a concurrent invalidateAll() from being lost
            // between the two.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
