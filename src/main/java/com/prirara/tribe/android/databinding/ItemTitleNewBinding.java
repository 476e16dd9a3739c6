/*
 * Binds three nullable strings to the title bar views. setTitle, setLeftText and setRightText each
 * store a value, set its dirty bit and request a rebind; executeBindings later writes only the
 * views whose bits are set. The dirty flags are shared between setters on any thread and the
 * rebind, so every read or write of them holds the object's lock. invalidateAll's 0x8 bit is part
 * of every test mask, so it refreshes all three views at once.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binding for item_title_new, the title bar: a back button, a left text button, the title and a
 * right text button. The variables title, leftText and rightText fill the three texts; a text
 * button without text is gone.
 */
public class ItemTitleNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.left_button, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.right_button, 4);
    }
    // views
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView leftButton;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView rightButton;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private String mTitle;
    @Nullable
    private String mLeftText;
    @Nullable
    private String mRightText;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public ItemTitleNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids. The fields below are read by these slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[1];
        this.leftButton = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        this.rightButton = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Replaces the initial -1 with 0x8; either value makes the first executeBindings refresh
        // all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit per variable (title 0x1, leftText 0x2, rightText 0x4) and 0x8 for the rest.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any variable or full-refresh bit awaits executeBindings.
            return mDirtyFlags != 0;
        }
    }

    /**
     * The value is stored before its bit is set, so a rebind that sees 0x1 reads the new title.
     * Repeated calls before the rebind only OR the same bit, which gives one update with the
     * latest value.
     */
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The view itself changes only when executeBindings runs later.
        requestRebind();
    }

    @Nullable
    public String getTitle() {
        // Returns the stored value even if executeBindings has not yet pushed it to tvTitle.
        return mTitle;
    }

    public void setLeftText(@Nullable String leftText) {
        this.mLeftText = leftText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public String getLeftText() {
        return mLeftText;
    }

    public void setRightText(@Nullable String rightText) {
        // Stored first so the rebind that sees bit 0x4 reads this value.
        this.mRightText = rightText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Nullable
    public String getRightText() {
        return mRightText;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a setter called during the view
        // writes sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is title's bit 0x1 plus the full-refresh bit 0x8. For example, after setLeftText
        // alone the flags are 0x2, and 0x2 & 0x9 is 0, so the title is left as is.
        if ((dirtyFlags & 0x9L) != 0) {
            this.tvTitle.setText(mTitle);
        }
        // 0xa is leftText's bit 0x2 plus 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            this.leftButton.setText(mLeftText);
            // TextUtils.isEmpty is true for both null and empty text, so either one hides the left
            // button; any other string shows it.
            this.leftButton.setVisibility(TextUtils.isEmpty(mLeftText) ? View.GONE : View.VISIBLE);
        }
        // 0xc is rightText's bit 0x4 plus 0x8; the right button follows the same visibility rule
        // as the left.
        if ((dirtyFlags & 0xcL) != 0) {
            this.rightButton.setText(mRightText);
            this.rightButton.setVisibility(TextUtils.isEmpty(mRightText) ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static ItemTitleNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker passes; any other tag, or none, throws
        // before a binding is built.
        if (!"layout/item_title_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTitleNewBinding(bindingComponent, view);
    }
}
