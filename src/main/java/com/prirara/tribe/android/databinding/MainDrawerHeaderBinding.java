/*
 * Wraps an inflated drawer header view tree and exposes its 31 id-bearing child views as final
 * public fields, plus the root as a private field. All of them are filled once in the constructor
 * from the array that mapBindings builds using the id-to-index table. A caller either constructs
 * the binding directly or goes through bind(), which first checks the root view's tag. No
 * variables are bound, so the dirty-flag word is the only state that changes. invalidateAll() sets
 * it and requests a rebind, hasPendingBindings() reports it, and executeBindings() clears it, all
 * under one lock on this object.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MagicButton;
import com.prirara.tribe.android.ui.widget.PercentageRing;
import com.prirara.tribe.android.ui.widget.ReputationProgressView;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;

public class MainDrawerHeaderBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root view,
     * so the ids take 1 through 31.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number here must match the bindings[n] cast in the constructor; changing one side
        // alone puts the wrong view in a field or makes the cast throw ClassCastException.
        sViewsWithIds.put(R.id.tv_exit, 1);
        sViewsWithIds.put(R.id.write_feedback, 2);
        sViewsWithIds.put(R.id.iv_app_logo, 3);
        sViewsWithIds.put(R.id.avatar_layout, 4);
        sViewsWithIds.put(R.id.checkInLottieAnimation, 5);
        sViewsWithIds.put(R.id.check_in_progress, 6);
        sViewsWithIds.put(R.id.avatar, 7);
        sViewsWithIds.put(R.id.check_in_complete_layout, 8);
        sViewsWithIds.put(R.id.nickname, 9);
        sViewsWithIds.put(R.id.btn_check_in, 10);
        sViewsWithIds.put(R.id.rl_level, 11);
        sViewsWithIds.put(R.id.reputation_progress, 12);
        sViewsWithIds.put(R.id.iv_level_image, 13);
        sViewsWithIds.put(R.id.tv_level_title, 14);
        sViewsWithIds.put(R.id.ll_check_in_divider, 15);
        sViewsWithIds.put(R.id.rl_collect, 16);
        sViewsWithIds.put(R.id.iv_collect_icon, 17);
        sViewsWithIds.put(R.id.iv_collect_arrow, 18);
        sViewsWithIds.put(R.id.tv_collect_title, 19);
        sViewsWithIds.put(R.id.rl_history, 20);
        sViewsWithIds.put(R.id.iv_history_icon, 21);
        sViewsWithIds.put(R.id.iv_history_arrow, 22);
        sViewsWithIds.put(R.id.tv_history_title, 23);
        sViewsWithIds.put(R.id.rl_rank, 24);
        sViewsWithIds.put(R.id.iv_rank_icon, 25);
        sViewsWithIds.put(R.id.iv_rank_arrow, 26);
        sViewsWithIds.put(R.id.tv_rank_title, 27);
        sViewsWithIds.put(R.id.rl_category, 28);
        sViewsWithIds.put(R.id.iv_category_icon, 29);
        sViewsWithIds.put(R.id.iv_category_arrow, 30);
        sViewsWithIds.put(R.id.tv_category_title, 31);
    }

    @NonNull
    public final ForegroundImageView avatar;
    @NonNull
    public final FrameLayout avatarLayout;
    @NonNull
    public final MagicButton checkInButton;
    @NonNull
    public final FrameLayout checkInCompleteLayout;
    @NonNull
    public final LottieAnimationView checkInLottieAnimation;
    @NonNull
    public final PercentageRing checkInProgress;
    @NonNull
    public final ImageView appLogo;
    @NonNull
    public final ImageView categoryArrow;
    @NonNull
    public final ImageView categoryIcon;
    @NonNull
    public final ImageView collectArrow;
    @NonNull
    public final ImageView collectIcon;
    @NonNull
    public final ImageView historyArrow;
    @NonNull
    public final ImageView historyIcon;
    @NonNull
    public final ImageView levelImage;
    @NonNull
    public final ImageView rankArrow;
    @NonNull
    public final ImageView rankIcon;
    @NonNull
    public final LinearLayout checkInDivider;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final ReputationProgressView reputationProgress;
    @NonNull
    public final RelativeLayout categoryLayout;
    @NonNull
    public final RelativeLayout collectLayout;
    @NonNull
    public final RelativeLayout historyLayout;
    @NonNull
    public final RelativeLayout levelLayout;
    @NonNull
    public final RelativeLayout rankLayout;
    @NonNull
    public final TextView categoryTitle;
    @NonNull
    public final TextView collectTitle;
    @NonNull
    public final DrawableBoundsTextView exit;
    @NonNull
    public final TextView historyTitle;
    @NonNull
    public final TextView levelTitle;
    @NonNull
    public final TextView rankTitle;
    @NonNull
    public final DrawableBoundsTextView writeFeedback;
    /**
     * A value of -1 sets all 64 bits, so hasPendingBindings() reports pending work from construction onward. invalidateAll()
     * later narrows the flags to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public MainDrawerHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no fields, which fits a layout
        // with no bound variables.
        super(bindingComponent, root, 0);
        // collects the layout's views, indexed as in sViewsWithIds
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        // The array has 32 slots: slot 0 for the root plus 1 through 31 from sViewsWithIds, so
        // every index read below is in range. Each cast assumes the view at that id has the listed
        // type; if the view under R.id.avatar were a plain ImageView, the cast from slot 7 would
        // throw ClassCastException.
        this.avatar = (ForegroundImageView) bindings[7];
        this.avatarLayout = (FrameLayout) bindings[4];
        this.checkInButton = (MagicButton) bindings[10];
        this.checkInCompleteLayout = (FrameLayout) bindings[8];
        this.checkInLottieAnimation = (LottieAnimationView) bindings[5];
        this.checkInProgress = (PercentageRing) bindings[6];
        this.appLogo = (ImageView) bindings[3];
        this.categoryArrow = (ImageView) bindings[30];
        this.categoryIcon = (ImageView) bindings[29];
        this.collectArrow = (ImageView) bindings[18];
        this.collectIcon = (ImageView) bindings[17];
        this.historyArrow = (ImageView) bindings[22];
        this.historyIcon = (ImageView) bindings[21];
        this.levelImage = (ImageView) bindings[13];
        this.rankArrow = (ImageView) bindings[26];
        this.rankIcon = (ImageView) bindings[25];
        this.checkInDivider = (LinearLayout) bindings[15];
        // Slot 0 is the root view itself, typed here as a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so it is cleared here; after that,
        // bind() on this same view fails its tag check.
        this.rootLayout.setTag(null);
        this.nickname = (TextView) bindings[9];
        this.reputationProgress = (ReputationProgressView) bindings[12];
        this.categoryLayout = (RelativeLayout) bindings[28];
        this.collectLayout = (RelativeLayout) bindings[16];
        this.historyLayout = (RelativeLayout) bindings[20];
        this.levelLayout = (RelativeLayout) bindings[11];
        this.rankLayout = (RelativeLayout) bindings[24];
        this.categoryTitle = (TextView) bindings[31];
        this.collectTitle = (TextView) bindings[19];
        this.exit = (DrawableBoundsTextView) bindings[1];
        this.historyTitle = (TextView) bindings[23];
        this.levelTitle = (TextView) bindings[14];
        this.rankTitle = (TextView) bindings[27];
        this.writeFeedback = (DrawableBoundsTextView) bindings[2];
        // Stores this binding on the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the flags narrow from all bits to 0x1 and
        // the first rebind is requested on a fully built binding.
        invalidateAll();
    }

    /**
     * Wraps an already inflated view. It throws RuntimeException unless the view's tag equals the
     * literal below, and the message shows the tag it found.
     */
    @NonNull
    public static MainDrawerHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // With the literal on the left, a view with no tag fails the check instead of throwing
        // NullPointerException.
        if (!"layout/item_main_drawer_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainDrawerHeaderBinding(component, view);
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The write is made under the same lock that hasPendingBindings() and executeBindings() take, so the three never
            // see a half-updated flag word.
            mDirtyFlags = 0x1;
        }
        // Called after the lock is released, so no lock on this binding is held while the rebind
        // is scheduled.
        requestRebind();
    }

    // whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings(), and again after each
            // invalidateAll(). Any nonzero word counts, so the initial -1 and the 0x1 report
            // alike.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // clears the dirty flags; this layout binds no variables
    @Override
    protected void executeBindings() {
        // Nothing here is bound to data, so no view is written. The method's only effect is that
        // hasPendingBindings() returns false afterwards.
        long dirtyFlags = 0;
        // The read and the clear happen in one synchronized block. An invalidateAll() on another thread
        // therefore lands either wholly before, and is cleared, or wholly after, and stays set.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
