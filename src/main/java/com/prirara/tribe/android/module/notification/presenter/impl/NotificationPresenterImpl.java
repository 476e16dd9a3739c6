/*
 * Loads one notification type page by page into an Items list and keeps the read state of its rows
 * in step with the server. loadNotifications fetches pages of 50, replacing rows on refresh and
 * appending them otherwise, and reports each change through the view's notify methods. markAsRead
 * posts a SettingEvent after the server accepts a read, NotificationAllReadPresenterImpl posts a
 * ClearEvent, and the two @Subscribe handlers apply these to loaded rows once create has
 * registered the presenter on the bus.
 */
package com.prirara.tribe.android.module.notification.presenter.impl;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.types.ClearEvent;
import com.prirara.tribe.android.event.types.SettingEvent;
import com.prirara.tribe.android.model.conversation.NotificationModel;
import com.prirara.tribe.android.model.api.request.NotificationReadRequest;
import com.prirara.tribe.android.model.api.response.NotificationListResponse;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.base.view.LoadMoreView;
import com.prirara.tribe.android.module.feed.model.FeedHeaderItem;
import com.prirara.tribe.android.module.notification.presenter.NotificationPresenter;
import com.prirara.tribe.android.module.notification.view.NotificationView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class NotificationPresenterImpl extends BasePresenter<NotificationView>
    implements NotificationPresenter {

  /**
   * The single list that getAdapter returns, changed in place here; it holds NotificationModel
   * rows plus, after the last page, one FeedHeaderItem.
   */
  private final Items items = new Items();

  /**
   * Set in doOnSubscribe and cleared in doFinally, so it covers one request at a time.
   */
  private boolean loading;
  private int currentPage;
  private boolean hasMore;
  private final String type;

  public NotificationPresenterImpl(String type) {
    this.type = type;
  }

  @Override public void create() {
    super.create();
    RxBusProvider.getBus().register(this);
  }

  @Override
  public Items getAdapter() {
    return items;
  }

  @Override
  public void loadNotifications(boolean refresh) {
    // A request is already running: scroll back to the top instead of loading again.
    if (loading) {
      view.scrollToTopSmooth();
      return;
    }

    int nextPage = 0;
    if (refresh) {
      nextPage = 0;
    } else {
      // Without a refresh, paging goes on only while hasMore is true; hasMore starts false, so a
      // load-more before the first successful load returns here.
      if (hasMore) {
        nextPage = currentPage + 1;
      } else {
        return;
      }
    }
    // A copy is needed because lambdas may capture only effectively final locals, and nextPage is
    // assigned more than once.
    int page = nextPage;

    // hasMore is set in doOnNext, upstream of the subscriber, so the success callback already sees
    // it: a page of 50 rows sets it true and the next load asks for currentPage + 1, while 12 rows
    // set it false.
    api.getNotification(getPageContext().getId(), "all", type, nextPage, 50)
        .compose(RxTransformers.<NotificationListResponse>applySchedulers())
        .compose(refresh ? RxTransformers.bindRefresh((BackNavigable) view)
            : RxTransformers.bindLoadMore((LoadMoreView) view))
        .compose(RxTransformers.handleLoadError(view))
        .doOnSubscribe(d -> {
          if (!d.isDisposed()) {
            loading = true;
          }
        })
        .doFinally(() -> loading = false)
        .doOnNext(feed -> hasMore = CollectionUtils.size(feed.notifications) >= 50)
        .compose(bindUntilDestroy())
        .subscribe(notification -> {
          // currentPage moves only on success, so a failed load-more retries the same page.
          currentPage = page;
          if (refresh) {
            // The old list is cleared and reported before new rows are inserted at 0; an empty
            // first page shows the content with no rows.
            items.clear();
            view.notifyDataSetChanged();
            if (notification.notifications.size() > 0) {
              view.showContent();
              items.addAll(notification.notifications);
              view.notifyItemRangeInserted(0, items.size());
            } else {
              view.showContent();
            }
          } else {
            // Appended rows start at the old size; for example, 50 existing rows plus 50 new ones
            // insert at 50 with count 50.
            int last = items.size();
            items.addAll(notification.notifications);
            view.notifyItemRangeInserted(last, notification.notifications.size());
          }

          // Last page reached: append the end-of-list item.
          if (!hasMore) {
            items.add(new FeedHeaderItem());
            view.notifyItemRangeInserted(items.size() - 1, 1);
          }

          view.setRefreshEnabled(hasMore);
          view.onLoadFinished();
        }, throwable -> {
          // Rows that are already loaded stay on screen after an error; the error state appears
          // only for an empty list.
          if (items.size() == 0) {
            view.showErrorCallback();
          }
        });
  }

  @Override
  public void markAsRead(NotificationModel notification) {
    if (!notification.read) {
      List<String> ids = new ArrayList<>();
      ids.add(notification.id);

      // The model's read flag flips only after the server responds, and before the SettingEvent is
      // posted.
      api.makeNotificationRead(getPageContext().getId(), new NotificationReadRequest(ids))
          .doOnNext(response -> notification.read = true)
          .compose(RxTransformers.handleError(view))
          .compose(bindUntilDestroy())
          .subscribe(response -> {
            RxBusProvider.getBus().post(new SettingEvent(getPageContext().getId(), notification));
          });
    }
  }

  @Override public int getUnreadCount() {
    int count = 0;

    // Only NotificationModel rows count, so the trailing FeedHeaderItem is skipped; for example,
    // unread, read, unread, end item gives 2.
    for (Object item : items) {
      if (item instanceof NotificationModel) {
        NotificationModel notification = (NotificationModel) item;
        count += notification.read ? 0 : 1;
      }
    }

    return count;
  }

  @Override @Subscribe public void onEventNotificationRead(SettingEvent event) {
    if (event.matchesTag(getPageContext().getId())) {
      NotificationModel notification = event.setting;
      // indexOf finds the row by equals; a notification not loaded in this list gives -1 and the
      // event is ignored.
      int index = items.indexOf(notification);
      if (index != -1) {
        items.set(index, notification);
        view.notifyItemChanged(index);
        view.onLoadFinished();
      }
    }
  }

  @Override @Subscribe public void onEventAllNotificationRead(ClearEvent event) {
    if (event.matchesTag(getPageContext().getId())) {
      // Every loaded NotificationModel is flipped in place, and one full refresh then redraws them
      // all.
      for (Object item : items) {
        if (item instanceof NotificationModel) {
          NotificationModel notification = (NotificationModel) item;
          notification.read = true;
        }
      }

      view.notifyDataSetChanged();
    }
  }
}
