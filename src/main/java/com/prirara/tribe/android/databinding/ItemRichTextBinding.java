/*
 * Exposes the text editor of item_rich_text, a RichEditText inside a FrameLayout root. bind checks
 * the layout tag. The constructor then maps et_text to slot 2 and stores it twice: as etText with
 * its RichEditText type, and as textInput typed as EditText. Rebinding only resets the dirty flag,
 * since no variables are declared.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.richeditor.RichEditText;

/**
 * Binding for item_rich_text.
 */
public class ItemRichTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // et_text is the only mapped id, placed in slot 2; slot 1 is not read.
        sViewsWithIds.put(R.id.et_text, 2);
    }
    // views
    @NonNull
    public final RichEditText etText;
    @NonNull
    public final EditText textInput;
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemRichTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots are allocated so that index 2 exists.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Both casts apply to the same object in slot 2, so that view must satisfy both
        // RichEditText and EditText, or the constructor throws ClassCastException.
        this.etText = (RichEditText) bindings[2];
        // textInput is the same object as etText, only with the narrower EditText type.
        this.textInput = (EditText) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout marker tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty so a rebind is scheduled.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; the editor's text is never written here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRichTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact marker tag, null included, makes bind throw.
        if (!"layout/item_rich_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRichTextBinding(bindingComponent, view);
    }
}
