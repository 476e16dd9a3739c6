/*
 * Exposes the delete, push and top buttons and the unread row of dialog_my_chat as public fields,
 * keeping the LinearLayout root private. bind verifies the root's marker tag before constructing.
 * The constructor has mapBindings fill a five-slot array and casts each slot. No variables are
 * declared, so the rebind pass only resets the dirty flag set by invalidateAll.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for dialog_my_chat: the actions of one conversation row.
 */
public class DialogMyChatBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The four ids fill slots 1 to 4; with the root at 0, the array length passed to
        // mapBindings is 5.
        sViewsWithIds.put(R.id.delete_button, 1);
        sViewsWithIds.put(R.id.push_button, 2);
        sViewsWithIds.put(R.id.top_button, 3);
        sViewsWithIds.put(R.id.unread_layout, 4);
    }

    @NonNull
    public final TextView deleteButton;

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final TextView pushButton;

    @NonNull
    public final TextView topButton;

    @NonNull
    public final LinearLayout unreadLayout;

    private long mDirtyFlags = -1;

    public DialogMyChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.deleteButton = (TextView) bindings[1];
        // Fields are assigned out of slot order; each one reads its slot by index, so only the
        // index has to match the table above.
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.pushButton = (TextView) bindings[2];
        this.topButton = (TextView) bindings[3];
        this.unreadLayout = (LinearLayout) bindings[4];
        // Clearing the root's plain tag removes the dialog_my_chat marker, so a second bind on
        // this root throws.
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
            // The flag is -1 at construction, 1 after invalidateAll and 0 after a rebind pass;
            // only 0 gives false.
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
    public static DialogMyChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, including null, throws with the found tag in
        // the message.
        if (!"layout/dialog_my_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMyChatBinding(bindingComponent, view);
    }
}
