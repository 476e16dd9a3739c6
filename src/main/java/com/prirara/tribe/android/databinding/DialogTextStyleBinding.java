/*
 * Holds direct references to the views of a dialog with bold, italic and underline check boxes and
 * cancel and OK texts, found once when the binding is built. bind() first checks the root's layout
 * tag, then the constructor looks up each view by id, stores it in a slot of a six-entry array and
 * casts it into its field. Pending-work state is one bit guarded by the instance lock: the
 * constructor sets it and requests a rebind, and executeBindings only clears it, since the layout
 * binds no variables.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for dialog_text_style.
 */
public class DialogTextStyleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the view's slot in the array returned by mapBindings; slot 0 is the root,
        // so these five ids take slots 1 to 5.
        sViewsWithIds.put(R.id.cb_bold, 1);
        sViewsWithIds.put(R.id.cb_italic, 2);
        sViewsWithIds.put(R.id.cb_underline, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_ok, 5);
    }
    // views
    @NonNull
    public final CheckBox cbBold;
    @NonNull
    public final CheckBox cbItalic;
    @NonNull
    public final CheckBox cbUnderline;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public DialogTextStyleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 covers the root plus the five mapped ids; if a layout view at one of these
        // ids has another type, the cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cbBold = (CheckBox) bindings[1];
        this.cbItalic = (CheckBox) bindings[2];
        this.cbUnderline = (CheckBox) bindings[3];
        this.tvCancel = (TextView) bindings[4];
        this.tvOk = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag held the marker checked in bind(); clearing it means a second bind() on
        // this view finds no marker and throws.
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
    public static DialogTextStyleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_text_style_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTextStyleBinding(bindingComponent, view);
    }
}
