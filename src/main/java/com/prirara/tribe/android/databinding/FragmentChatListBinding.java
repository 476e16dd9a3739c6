/*
 * Gives a chat-list fragment direct access to its empty-state text, its pull-to-refresh layout and
 * its conversations RecyclerView. bind() checks the root's marker tag, and the constructor finds
 * the three views by id into a four-slot array, casts each into its field and clears the root tag.
 * One dirty bit under the instance lock records pending work; executeBindings only clears it,
 * because the layout binds no variables.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_chat_list: the conversations in a refresh layout, or the empty view.
 */
public class FragmentChatListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 follow the ids here; slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_conversations, 3);
    }

    @NonNull
    public final TextView emptyView;

    @NonNull
    private final FrameLayout mBoundView0;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvConversations;

    /**
     * All bits set at first; the constructor's invalidateAll reduces this to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentChatListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: root at 0, empty_view 1, refresh_layout 2, rv_conversations 3; each field
        // reads its own index regardless of assignment order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (TextView) bindings[1];
        this.mBoundView0 = (FrameLayout) bindings[0];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.rvConversations = (RecyclerView) bindings[3];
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentChatListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than the marker, including null, makes this throw before a binding is
        // built.
        if (!"layout/fragment_chat_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChatListBinding(bindingComponent, view);
    }
}
