/*
 * Holds references to every view with an id in layout_main: header, buttons, badges, tab strip,
 * ViewPager, floating action menu and a task section that includes a ViewStub. bind() verifies the
 * root's marker tag. The constructor maps the 25 ids into a 26-slot array, casts each slot to its
 * view type and wraps the stub in a ViewStubProxy. There are no variables, so invalidateAll(),
 * hasPendingBindings() and executeBindings() only move mDirtyFlags between 0x1 and 0. Callers
 * drive the views themselves through these fields.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewStub;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;

/**
 * Binding for layout_main. It has no variables and exposes 25 views.
 */
public class LayoutMainBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no other layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot number in the bindings array. The root takes slot 0, so the highest
     * slot, 25, sets the array size of 26 passed to mapBindings().
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.background_view, 1);
        sViewsWithIds.put(R.id.status_bar_view, 2);
        sViewsWithIds.put(R.id.avatar_view, 3);
        sViewsWithIds.put(R.id.name_text, 4);
        sViewsWithIds.put(R.id.refresh_button, 5);
        sViewsWithIds.put(R.id.blog_list_button, 6);
        sViewsWithIds.put(R.id.notification_button, 7);
        sViewsWithIds.put(R.id.unread_badge, 8);
        sViewsWithIds.put(R.id.message_button, 9);
        sViewsWithIds.put(R.id.badge_text, 10);
        sViewsWithIds.put(R.id.tab_bar, 11);
        sViewsWithIds.put(R.id.tab_layout, 12);
        sViewsWithIds.put(R.id.view_pager, 13);
        sViewsWithIds.put(R.id.fab_menu, 14);
        sViewsWithIds.put(R.id.blog_button, 15);
        sViewsWithIds.put(R.id.link_button, 16);
        sViewsWithIds.put(R.id.discussion_button, 17);
        sViewsWithIds.put(R.id.favorites_button, 18);
        sViewsWithIds.put(R.id.user_list_button, 19);
        sViewsWithIds.put(R.id.task_header, 20);
        sViewsWithIds.put(R.id.task_header_bar, 21);
        sViewsWithIds.put(R.id.task_arrow, 22);
        sViewsWithIds.put(R.id.task_count_text, 23);
        // The stub gets a slot like any other view and is wrapped when the constructor reads it.
        sViewsWithIds.put(R.id.task_header_stub, 24);
        sViewsWithIds.put(R.id.task_recycler_view, 25);
    }
    // views
    @NonNull
    public final ImageView backgroundView;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView refreshButton;
    @NonNull
    public final TextView blogListButton;
    @NonNull
    public final TextView notificationButton;
    @NonNull
    public final View unreadBadge;
    @NonNull
    public final TextView messageButton;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final FrameLayout tabBar;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final FloatingActionMenu fabMenu;
    @NonNull
    public final FloatingActionButton blogButton;
    @NonNull
    public final FloatingActionButton linkButton;
    @NonNull
    public final FloatingActionButton discussionButton;
    @NonNull
    public final FloatingActionButton favoritesButton;
    @NonNull
    public final TextView userListButton;
    @NonNull
    public final LinearLayout taskHeader;
    @NonNull
    public final LinearLayout taskHeaderBar;
    @NonNull
    public final ImageView taskArrow;
    @NonNull
    public final TextView taskCountText;
    /**
     * Wraps the ViewStub so this field stays usable after the stub is inflated and replaced by its
     * layout.
     */
    @NonNull
    public final ViewStubProxy taskHeaderStub;
    @NonNull
    public final RecyclerView taskRecyclerView;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings().
     */
    private long mDirtyFlags = -1;

    public LayoutMainBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills slots 0 to 25 by walking the tree under root. Each cast below assumes the view
        // under that id has the listed class and throws ClassCastException otherwise.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.backgroundView = (ImageView) bindings[1];
        this.statusBarView = (View) bindings[2];
        this.avatarView = (ImageView) bindings[3];
        this.nameText = (TextView) bindings[4];
        this.refreshButton = (TextView) bindings[5];
        this.blogListButton = (TextView) bindings[6];
        this.notificationButton = (TextView) bindings[7];
        this.unreadBadge = (View) bindings[8];
        this.messageButton = (TextView) bindings[9];
        this.badgeText = (TextView) bindings[10];
        this.tabBar = (FrameLayout) bindings[11];
        this.tabLayout = (SlidingTabLayout) bindings[12];
        this.viewPager = (ViewPager) bindings[13];
        // These slots must hold the FloatingActionMenu and FloatingActionButton classes from the
        // com.github.clans.fab library, or the casts fail.
        this.fabMenu = (FloatingActionMenu) bindings[14];
        this.blogButton = (FloatingActionButton) bindings[15];
        this.linkButton = (FloatingActionButton) bindings[16];
        this.discussionButton = (FloatingActionButton) bindings[17];
        this.favoritesButton = (FloatingActionButton) bindings[18];
        this.userListButton = (TextView) bindings[19];
        this.taskHeader = (LinearLayout) bindings[20];
        this.taskHeaderBar = (LinearLayout) bindings[21];
        this.taskArrow = (ImageView) bindings[22];
        this.taskCountText = (TextView) bindings[23];
        // The proxy is kept instead of the raw ViewStub because inflating the stub removes it from
        // the hierarchy.
        this.taskHeaderStub = new ViewStubProxy((ViewStub) bindings[24]);
        this.taskRecyclerView = (RecyclerView) bindings[25];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the marker tag that bind() checked, now that lookup is finished.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be fetched from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings() pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag, because no variables exist that would get bits of their own.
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

    /**
     * Runs when a rebind is due. It copies and resets mDirtyFlags under the lock, and with no
     * bound expressions nothing else happens.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. A null tag fails the
        // literal-first equals and throws RuntimeException like any other mismatch.
        if (!"layout/layout_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.LayoutMainBinding(bindingComponent, view);
    }
}
