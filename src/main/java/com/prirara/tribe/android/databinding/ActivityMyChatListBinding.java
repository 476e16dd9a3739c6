/*
 * Holds direct references to the views of the chat-list screen, so callers reach them as fields
 * instead of looking them up by id. bind first checks the root view's tag. The constructor then
 * has mapBindings walk the view tree and fill a 12-slot array, using sViewIdMap to place each
 * known view id at its slot, with slot 0 being the root. No variables are bound, so
 * executeBindings only clears the dirty flag that invalidateAll sets, and hasPendingBindings
 * reports whether that flag is still set.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirara.tribe.android.R;

public class ActivityMyChatListBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root view, which needs no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewIdMap = new android.util.SparseIntArray();
    static {
        // Slot numbers must match the indices read in the constructor: rv_my_chat_list goes to
        // slot 9, and bindings[9] becomes chatList.
        sViewIdMap.put(R.id.title_layout, 1);
        sViewIdMap.put(R.id.iv_title_background, 2);
        sViewIdMap.put(R.id.iv_back, 3);
        sViewIdMap.put(R.id.title, 4);
        sViewIdMap.put(R.id.fl_create_chat, 5);
        sViewIdMap.put(R.id.ll_notification_alert, 6);
        sViewIdMap.put(R.id.tv_notification_alert, 7);
        sViewIdMap.put(R.id.refresh_layout, 8);
        sViewIdMap.put(R.id.rv_my_chat_list, 9);
        sViewIdMap.put(R.id.rl_empty, 10);
        sViewIdMap.put(R.id.tv_content, 11);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout createChatLayout;
    @NonNull
    public final android.widget.TextView backButton;
    @NonNull
    public final com.commit451.foregroundviews.ForegroundImageView titleBackground;
    @NonNull
    public final android.widget.LinearLayout notificationAlertLayout;
    /**
     * The root view from slot 0; it stays private, unlike the other views.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.LinearLayout emptyLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView chatList;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.FrameLayout titleLayout;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView notificationAlertText;
    /**
     * Starts at -1, so the binding counts as pending even before the constructor's invalidateAll
     * sets it to 1.
     */
    private long dirtyFlags = -1L;

    public ActivityMyChatListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is the slot count, the root plus the 11 mapped ids; a smaller count would leave the
        // higher indices read below out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewIdMap);
        this.createChatLayout = (android.widget.FrameLayout) bindings[5];
        this.backButton = (android.widget.TextView) bindings[3];
        this.titleBackground = (com.commit451.foregroundviews.ForegroundImageView) bindings[2];
        this.notificationAlertLayout = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; setRootTag then attaches this binding
        // to the root view.
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8];
        this.emptyLayout = (android.widget.LinearLayout) bindings[10];
        this.chatList = (android.support.v7.widget.RecyclerView) bindings[9];
        this.title = (android.widget.TextView) bindings[4];
        this.titleLayout = (android.widget.FrameLayout) bindings[1];
        this.contentText = (android.widget.TextView) bindings[11];
        this.notificationAlertText = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings pass runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and resets them to 0 under the lock; no views change, so
        // hasPendingBindings returns false until the next invalidateAll.
        long flags = 0l;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMyChatListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // The tag must equal this exact string; a null or different tag throws, so a view from
        // another layout is refused.
        if (!("layout/activity_my_chat_list_0".equals(tag))) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityMyChatListBinding(component, view);
    }
}
