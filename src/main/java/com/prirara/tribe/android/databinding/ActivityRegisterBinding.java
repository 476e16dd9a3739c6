/*
 * Gathers the registration form: a back button, a nickname input with its clear button and tip, a
 * password input with its toggle and tip, the register button and an entry link. The static bind()
 * checks the root's marker and then calls the constructor. The constructor maps ten slots and
 * casts each into its field before registering the binding and requesting the first rebind.
 * Nothing is bound from data, so the class only hands views to the activity and tracks the dirty
 * flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for activity_register. It has no variables and exposes 9 views.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The nine ids fill slots 1 to 9, leaving slot 0 to the root. Two EditTexts and an
        // ImageView sit among the TextViews, so each field's type must match the widget at its
        // slot.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.nickname_input, 2);
        sViewsWithIds.put(R.id.clear_nickname_button, 3);
        sViewsWithIds.put(R.id.nickname_tip, 4);
        sViewsWithIds.put(R.id.password_input, 5);
        sViewsWithIds.put(R.id.password_toggle, 6);
        sViewsWithIds.put(R.id.password_tip, 7);
        sViewsWithIds.put(R.id.register_button, 8);
        sViewsWithIds.put(R.id.entry_link, 9);
    }
    // views
    @NonNull
    public final TextView backButton;
    @NonNull
    public final EditText nicknameInput;
    @NonNull
    public final TextView clearNicknameButton;
    @NonNull
    public final TextView nicknameTip;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageView passwordToggle;
    @NonNull
    public final TextView passwordTip;
    @NonNull
    public final TextView registerButton;
    @NonNull
    public final TextView entryLink;
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ActivityRegisterBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover nine ids plus the root; entry_link at 9 is the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backButton = (TextView) bindings[1];
        this.nicknameInput = (EditText) bindings[2];
        this.clearNicknameButton = (TextView) bindings[3];
        this.nicknameTip = (TextView) bindings[4];
        this.passwordInput = (EditText) bindings[5];
        this.passwordToggle = (ImageView) bindings[6];
        this.passwordTip = (TextView) bindings[7];
        this.registerButton = (TextView) bindings[8];
        this.entryLink = (TextView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every field is set before a rebind is scheduled.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this marker, including null, throws, and the message shows the tag
        // that was found.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ActivityRegisterBinding(bindingComponent, view);
    }
}
