/*
 * Gives an edit-profile screen direct access to its avatar image, change-background and clear
 * texts, cover layout, nickname and introduction edit fields and gallery tip. bind() checks the
 * root's marker tag, then the constructor finds each of the seven views by id into an eight-slot
 * array, casts them into the public fields and clears the root tag. A one-bit dirty flag under the
 * instance lock tracks pending work: it is set at construction and by invalidateAll, and
 * executeBindings clears it without touching any view, because the layout has no variables.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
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
 * Binding for activity_edit_profile: avatar, nickname, intro and the wall photos.
 */
public class EditProfileBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the bindings array, 1 to 7; slot 0 is the root.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.change_background, 2);
        sViewsWithIds.put(R.id.clear_text, 3);
        sViewsWithIds.put(R.id.cover_layout, 4);
        sViewsWithIds.put(R.id.nickname_edit, 5);
        sViewsWithIds.put(R.id.personal_introduction_edit, 6);
        sViewsWithIds.put(R.id.tv_gallery_tip, 7);
    }

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView changeBackground;

    @NonNull
    public final TextView clearText;

    @NonNull
    public final LinearLayout coverLayout;

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final EditText nicknameEdit;

    @NonNull
    public final EditText personalIntroductionEdit;

    @NonNull
    public final TextView tvGalleryTip;

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x1 before
     * the object is returned.
     */
    private long mDirtyFlags = -1;

    public EditProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven ids; each field reads its own index, so the
        // assignment order below does not matter.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.changeBackground = (TextView) bindings[2];
        this.clearText = (TextView) bindings[3];
        this.coverLayout = (LinearLayout) bindings[4];
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.nicknameEdit = (EditText) bindings[5];
        this.personalIntroductionEdit = (EditText) bindings[6];
        this.tvGalleryTip = (TextView) bindings[7];
        // Clears the marker bind() checked, so binding the same root again throws.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 under the lock makes hasPendingBindings report false until invalidateAll
        // runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static EditProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_edit_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditProfileBinding(bindingComponent, view);
    }
}
