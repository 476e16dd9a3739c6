/*
 * Gives direct access to a dialog's link title and link URL edit fields and its cancel and OK
 * texts. bind() accepts a view only if its tag is the layout marker, and the constructor resolves
 * each view by id into a five-slot array, casts each slot into its field and clears the marker. A
 * single dirty bit, read and written under the instance lock, is set on construction and cleared
 * by executeBindings; no view is ever written by this class.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for dialog_write_blog_link.
 */
public class DialogWriteBlogLinkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are array slots, with 0 kept for the root, so the four ids use 1 to 4.
        sViewsWithIds.put(R.id.et_link_title, 1);
        sViewsWithIds.put(R.id.et_link_url, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_ok, 4);
    }
    // views
    @NonNull
    public final EditText etLinkTitle;
    @NonNull
    public final EditText etLinkUrl;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public DialogWriteBlogLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the LinearLayout root at 0 and the four ids above, so etLinkTitle reads slot
        // 1 and tvOk slot 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etLinkTitle = (EditText) bindings[1];
        this.etLinkUrl = (EditText) bindings[2];
        this.tvCancel = (TextView) bindings[3];
        this.tvOk = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public static DialogWriteBlogLinkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails equals, and the message then shows the actual tag, printed
        // as "null" when none is set.
        if (!"layout/dialog_write_blog_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWriteBlogLinkBinding(bindingComponent, view);
    }
}
