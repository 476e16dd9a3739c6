/*
 * Binds the feed's banner row. Each holder gives its pager a BannerPagerAdapter that inflates one
 * cell per blog, sets the pager's height to half the screen width, and runs an Rx timer that turns
 * the page every five seconds on the main thread. The last bound SuperBlogList sits in the
 * adapter-level field superBlogList, which every holder's timer and every BannerPagerAdapter read,
 * so page counts and the wrap point follow the latest bind. On detach and on recycle the timer is
 * disposed before FeedBinder's handling runs, and reattaching the holder's root view starts a new
 * timer.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedSuperBinding;
import com.prirara.tribe.android.databinding.ItemFeedSuperCellBinding;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.feed.model.SuperBlogList;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.prirara.tribe.android.ui.widget.ScrollerWithDuration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Super feed.
 */
class SuperAdapter extends FeedBinder {
  /**
   * Null until the first bind, which is why the timer tick checks it; each bind overwrites it for
   * all holders and pager adapters alike.
   */
  private SuperBlogList superBlogList;
  /**
   * Set only when a holder's pager had no adapter yet, so it refers to the most recently created
   * pager adapter.
   */
  private BannerPagerAdapter bannerAdapter;

  SuperAdapter(FeedListener feedListener, Community community) {
    super(feedListener, community);
  }

  /**
   * The cast requires the binding to be an ItemFeedSuperBinding; createSuperHolder is the point to
   * override for a different holder subclass.
   */
  @Override protected FeedHolder createHolder(ViewDataBinding binding, Community community,
      FeedBinder.FeedListener listener) {
    return createSuperHolder((ItemFeedSuperBinding) binding, community, listener);
  }

  protected SuperViewHolder createSuperHolder(ItemFeedSuperBinding binding, Community community,
      FeedBinder.FeedListener listener) {
    return new SuperViewHolder(binding, community, listener);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_feed_super;
  }

  /**
   * The cast requires every holder of this binder to be a SuperViewHolder, as createHolder
   * guarantees.
   */
  @Override protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    detachHolder((SuperViewHolder) holder);
  }

  @Override protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    recycleHolder((SuperViewHolder) holder);
  }

  /**
   * Stops the timer first so a detached row stops paging; the attach listener in SuperViewHolder
   * restarts it when the view comes back.
   */
  protected void detachHolder(@NonNull SuperViewHolder holder) {
    holder.cancelAutoScroll();
    super.onViewDetachedFromWindow(holder);
  }

  protected void recycleHolder(@NonNull SuperViewHolder holder) {
    holder.cancelAutoScroll();
    super.onViewRecycled(holder);
  }

  class SuperViewHolder extends FeedBinder.FeedHolder {
    /**
     * Computed once per holder, e.g. a 1080 px wide screen gives a 540 px banner height.
     */
    private final int bannerHeight = DisplayUtil.getScreenWidth() / 2;
    /**
     * Subscribed when the holder is built and again when its view is reattached; every tick
     * advances the pager and wraps from the last page to 0, e.g. with 3 blogs 0→1→2→0.
     */
    private Disposable autoScrollTimer = createAutoScrollTimer();

    /**
     * interval emits at once and then every 5 seconds on a background scheduler;
     * onBackpressureDrop discards ticks that arrive before the main thread has taken the previous
     * one, and observeOn moves setCurrentItem onto the main thread, as view calls need.
     */
    private Disposable createAutoScrollTimer() {
      return Flowable.interval(0L, 5L, TimeUnit.SECONDS)
        .onBackpressureDrop()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(tick -> {
          if (superBlogList != null) {
            int currentPos = ((ItemFeedSuperBinding) binding).pager.getCurrentItem();
            // The wrap uses the size of the latest bound list, not the pager's own count; with one
            // blog, 0 == 0 keeps the index at 0.
            if (currentPos == superBlogList.blogs.size() - 1) {
              currentPos = 0;
            } else {
              ++currentPos;
            }
            ((ItemFeedSuperBinding) binding).pager.setCurrentItem(currentPos, true);
          }
        });
    }

    @Override public void bindData(Object itemData) {
      bind((SuperBlogList) itemData);
    }

    SuperViewHolder(ItemFeedSuperBinding binding, Community community,
        FeedBinder.FeedListener listener) {
      super(binding, community, listener);
      // Only attach does work: detachment is handled through detachHolder and recycleHolder, and a
      // new timer is made only if the old one was disposed, so an attach without a prior detach
      // keeps the running timer.
      binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override public void onViewAttachedToWindow(View v) {
          if (autoScrollTimer.isDisposed()) {
            autoScrollTimer = createAutoScrollTimer();
          }
        }

        @Override public void onViewDetachedFromWindow(View v) {
        }
      });
    }

    public void bind(SuperBlogList superBlogs) {
      superBlogList = superBlogs;
      // Each pager's adapter is built once, with the layout position of its first bind; later
      // binds only refresh it and keep that position.
      PagerAdapter pagerAdapter = ((ItemFeedSuperBinding) binding).pager.getAdapter();
      if (pagerAdapter == null) {
        // getLayoutPosition is captured here once and is what item and praise clicks report, even
        // if the row later moves.
        bannerAdapter = new BannerPagerAdapter(listener, getLayoutPosition(),
            (MagicTribeActivity) binding.getRoot().getContext());
        ((ItemFeedSuperBinding) binding).pager.setAdapter(bannerAdapter);
      } else {
        pagerAdapter.notifyDataSetChanged();
      }

      // The height is set on every bind, so a recycled layout always gets the half-screen-width
      // banner.
      ViewGroup.LayoutParams lp = ((ItemFeedSuperBinding) binding).pagerLayout.getLayoutParams();
      lp.height = bannerHeight;
      ((ItemFeedSuperBinding) binding).pagerLayout.setLayoutParams(lp);

      // Only show pager indicator when is multi blogs
      if (superBlogs.blogs.size() > 1) {
        // Runs on every bind with more than one blog, each time swapping ViewPager's private
        // scroller through reflection for a ScrollerWithDuration of 300 ms with an accelerating
        // curve; any failure, such as the field being absent, is only printed, and the pager keeps
        // its current scroller.
        try {
          //通过反射拿到viewpager的私有变量mScroller
          Field mScroller = ViewPager.class.getDeclaredField("mScroller");
          mScroller.setAccessible(true);
          //初始化一个自定义的Scroller
          ScrollerWithDuration scroller =
              new ScrollerWithDuration(((ItemFeedSuperBinding) binding).pager.getContext(),
                  new AccelerateInterpolator());
          scroller.setDuration(300);
          mScroller.set(((ItemFeedSuperBinding) binding).pager, scroller);
        } catch (Exception e) {
          e.printStackTrace();
        }

        ((ItemFeedSuperBinding) binding).indicator.setViewPager(((ItemFeedSuperBinding) binding).pager);

        ((ItemFeedSuperBinding) binding).indicator.setVisibility(View.VISIBLE);
      } else {
        ((ItemFeedSuperBinding) binding).indicator.setVisibility(View.GONE);
      }
    }

    /**
     * Once disposed the timer is recreated when the holder's view is attached to a window again.
     */
    public void cancelAutoScroll() {
      // The check makes repeated calls from detach and then recycle harmless.
      if (!autoScrollTimer.isDisposed()) {
        autoScrollTimer.dispose();
      }
    }
  }

  /**
   * Builds one page per blog from the adapter-level superBlogList; the listener, the row position
   * and the activity whose inflater is used are fixed when the adapter is created.
   */
  private class BannerPagerAdapter extends PagerAdapter {
    FeedListener listener;
    int mPosition;
    MagicTribeActivity activity;

    private BannerPagerAdapter(FeedListener listener, int position, MagicTribeActivity activity) {
      this.mPosition = position;
      this.listener = listener;
      this.activity = activity;
    }

    @Override public int getCount() {
      // Read at call time, so a new bind changes the count before notifyDataSetChanged asks for
      // it.
      return superBlogList.blogs.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      // Pages are identified by their root view, which instantiateItem returns as the key.
      return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      ItemFeedSuperCellBinding binding =
          DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_feed_super_cell, null,
              false);

      final Blog blog = superBlogList.blogs.get(position);
      // Only the first image block is loaded, with the 1280x640 size suffix appended to its data;
      // a blog with no image block leaves the image view empty.
      for (BlogBlock block : blog.blocks) {
        if ("image".equals(block.type)) {
          ImageLoader.load(binding.image, block.data + QiniuImageUrls.size1280x640());
          break;
        }
      }

      binding.title.setText(blog.title);
      // With zero likes the generic praise label replaces the count; with zero comments the
      // comment text is empty.
      binding.praise.setText(blog.likeCount > 0 ? blog.getPraiseCountText()
          : ResourceUtils.getString(R.string.praise));
      binding.praise.setSelected(blog.liked);
      binding.comment.setText(blog.commentCount > 0 ? blog.getCommentCountText() : "");
      // Subscriptions are made anew for every inflated page; item and praise clicks report
      // mPosition, the row's position, not the page index.
      RxViews.clicks(binding.getRoot()).subscribe(v -> listener.onItemClick(mPosition, blog));
      RxViews.clicks(binding.praise).subscribe(v -> listener.onPraise(mPosition, blog));
      RxViews.clicks(binding.comment).subscribe(v -> listener.onComment(blog));
      container.addView(binding.getRoot());
      return binding.getRoot();
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override public int getItemPosition(Object object) {
      // Returning POSITION_NONE makes notifyDataSetChanged from bind destroy and re-create every
      // page, so changed blog data is redrawn.
      return PagerAdapter.POSITION_NONE;
    }
  }
}
