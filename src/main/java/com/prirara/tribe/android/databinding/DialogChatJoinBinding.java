/*
 * Maps the dialog_chat_join layout (a cover, avatar and level image, plus name, nickname and
 * notice text) onto public fields under a private LinearLayout root. bind checks the root for the
 * dialog_chat_join marker before the constructor runs. The constructor has mapBindings collect the
 * root and six id-mapped views into a seven-slot array, then casts each slot. Having no variables,
 * the binding's rebind pass only clears the dirty flag that invalidateAll sets.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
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
 * Binding for dialog_chat_join: the public chat and its owner, shown before joining.
 */
public class DialogChatJoinBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Six ids fill slots 1 to 6; with the root at 0, that gives the array length 7 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.iv_level, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.tv_notice, 6);
    }

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvNotice;

    private long mDirtyFlags = -1;

    public DialogChatJoinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fields are assigned out of slot order, which is harmless because each one reads its slot
        // by index; only the index must match the table above.
        this.ivAvatar = (ImageView) bindings[1];
        this.ivCover = (ImageView) bindings[2];
        this.ivLevel = (ImageView) bindings[3];
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.tvName = (TextView) bindings[4];
        this.tvNickname = (TextView) bindings[5];
        this.tvNotice = (TextView) bindings[6];
        // Clearing the root's plain tag drops the layout marker, so binding this root again would
        // throw in bind.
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
            // For example, the flag is -1 at construction, 1 after invalidateAll and 0 after
            // executeBindings; only the last gives false.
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
    public static DialogChatJoinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs, including an untagged one, with a RuntimeException
        // that quotes the tag found.
        if (!"layout/dialog_chat_join_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogChatJoinBinding(bindingComponent, view);
    }
}
