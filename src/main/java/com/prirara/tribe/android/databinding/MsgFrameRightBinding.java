/*
 * Holds five child views of a layout plus a private RelativeLayout root, cast once from the array
 * mapBindings fills using the id table. Among them are an error view and a MaterialProgressBar.
 * bind() checks the root's tag before constructing. The constructor finishes with invalidateAll(),
 * so hasPendingBindings() stays true until executeBindings() zeroes the flag word under the shared
 * lock.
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

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MsgFrameRightBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Five ids take slots 1 to 5 after the root at 0, which is why mapBindings is asked for 6
        // slots. The first three match MsgFrameLeftBinding's table.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.fl_content_container, 3);
        sViewsWithIds.put(R.id.iv_error, 4);
        sViewsWithIds.put(R.id.pv_sending, 5);
    }

    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final ImageView avatar;
    /**
     * The cast from slot 4 requires the view at R.id.iv_error to be a TextView or a subclass of
     * it.
     */
    @NonNull
    public final TextView errorIcon;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Filled from slot 5, so the view at R.id.pv_sending must be a MaterialProgressBar from the
     * materialprogressbar library.
     */
    @NonNull
    public final MaterialProgressBar sendingProgress;
    @NonNull
    public final DrawableBoundsTextView nickname;
    private long mDirtyFlags = -1;

    public MsgFrameRightBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // collects the layout's views, indexed as in sViewsWithIds
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentContainer = (FrameLayout) bindings[3];
        this.avatar = (ImageView) bindings[1];
        // A view of another type at R.id.iv_error makes this cast throw ClassCastException when
        // the binding is built.
        this.errorIcon = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings has already read the layout tag, so it is cleared; a later bind() on this
        // view then throws RuntimeException.
        this.rootLayout.setTag(null);
        this.sendingProgress = (MaterialProgressBar) bindings[5];
        this.nickname = (DrawableBoundsTextView) bindings[2];
        // Records this binding on the root so the data binding library can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MsgFrameRightBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any tag other than this literal, a null tag included, throws before a binding is
        // created.
        if (!"layout/item_msg_frame_right_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MsgFrameRightBinding(component, view);
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        // Requested after the lock is released, so no lock on this binding is held while the
        // rebind is scheduled.
        requestRebind();
    }

    // whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero word counts, so both the starting -1 and the 0x1 set by invalidateAll()
            // report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // clears the dirty flags; this layout binds no variables
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the clear share one lock, so an invalidateAll() from another thread is never lost
        // between them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings() returns false until the next invalidateAll().
            mDirtyFlags = 0;
        }
    }
}
