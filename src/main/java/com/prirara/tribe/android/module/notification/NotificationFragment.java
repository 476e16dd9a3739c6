package com.prirara.tribe.android.module.notification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.navigation.ScreenBinder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentNotificationBinding;
import com.prirara.tribe.android.model.conversation.NotificationModel;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.feed.adapter.NoMoreBinder;
import com.prirara.tribe.android.module.feed.model.FeedHeaderItem;
import com.prirara.tribe.android.module.notification.adapter.NotificationAdapter;
import com.prirara.tribe.android.module.notification.presenter.NotificationPresenter;
import com.prirara.tribe.android.module.notification.presenter.impl.NotificationPresenterImpl;
import com.prirara.tribe.android.module.notification.view.NotificationView;
import com.prirara.tribe.android.util.listener.EndlessScrollListener;
import com.prirara.tribe.android.util.loadsir.ErrorCallback;
import com.prirara.tribe.android.util.loadsir.LoadingCallback;
import com.prirara.tribe.android.util.refreshlayout.RefreshLayoutHelper;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * One notification tab: the notifications of one type (filter), paged by the presenter. Every
 * change of the list reports the tab's unread count to the TabCountListener.
 */
public class NotificationFragment extends MagicTribeFragment
    implements NotificationView, BackNavigable, Callback.OnReloadListener,
    NotificationAdapter.NotificationItemListener {

  /**
   * Notification type: "Comment", "Like", "Follow" or "Collect".
   */
  String filter;
  int tabPosition;

  private TabCountListener tabCountListener;
  private MultiTypeAdapter adapter;
  private LoadService loadService;

  public void setTabCountListener(TabCountListener tabCountListener) {
    this.tabCountListener = tabCountListener;
  }

  @Override protected BasePresenter createPresenter() {
    return new NotificationPresenterImpl(filter);
  }

  @Override protected void injectDependencies() {
    ScreenBinder.injectExtras(this);
  }

  @Override protected void saveState(Bundle outState) {
    ScreenBinder.saveState(this, outState);
  }

  @Override protected void restoreState(Bundle savedInstanceState) {
    ScreenBinder.restoreState(this, savedInstanceState);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_notification;
  }

  @Override protected void initViews() {
    FragmentNotificationBinding notificationBinding = (FragmentNotificationBinding) binding;
    adapter = new MultiTypeAdapter(((NotificationPresenter) presenter).getAdapter());
    adapter.register(NotificationModel.class, new NotificationAdapter(this));
    adapter.register(FeedHeaderItem.class, new NoMoreBinder());
    notificationBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    notificationBinding.recyclerView.setAdapter(adapter);
    notificationBinding.recyclerView.addOnScrollListener(
        new EndlessScrollListener(EndlessScrollListener.LayoutType.LINEAR) {
          @Override public void onLoadMore() {
            if (presenter != null) {
              ((NotificationPresenter) presenter).loadNotifications(false);
            }
          }
        });

    RefreshLayoutHelper.attachHeader(notificationBinding.refreshLayout, getBaseActivity());
    notificationBinding.refreshLayout.setOnRefreshListener(layout -> initData());
    loadService = LoadSir.getDefault().register(notificationBinding.refreshLayout, this);
  }

  @Override protected void bindEvents() {
  }

  @Override protected void initData() {
    ((NotificationPresenter) presenter).loadNotifications(true);
  }

  @Override public void onReload(View v) {
    showLoadingCallback();
    initData();
  }

  @Override public void onItemClick(NotificationModel notification) {
    ((NotificationPresenter) presenter).markAsRead(notification);
  }

  @Override public void onAvatarClick(NotificationModel notification) {
    if (notification.sender != null) {
      ScreenBinder.personalActivityBuilder(getPageContext().getId(), notification.sender.id)
          .start(getActivity());
    }
  }

  /**
   * 0 until the presenter exists, e.g. for a tab the pager has not created yet.
   */
  @Override public int getUnreadCount() {
    return presenter == null ? 0 : ((NotificationPresenter) presenter).getUnreadCount();
  }

  @Override public void notifyItemChanged(int index) {
    adapter.notifyItemChanged(index);
    reportUnreadCount();
  }

  @Override public void notifyItemRangeInserted(int positionStart, int itemCount) {
    adapter.notifyItemRangeInserted(positionStart, itemCount);
  }

  @Override public void notifyDataSetChanged() {
    adapter.notifyDataSetChanged();
    reportUnreadCount();
  }

  @Override public void onLoadFinished() {
    reportUnreadCount();
  }

  @Override public void showContent() {
    loadService.showSuccess();
  }

  @Override public void showLoadingCallback() {
    loadService.showCallback(LoadingCallback.class);
  }

  @Override public void showErrorCallback() {
    loadService.showCallback(ErrorCallback.class);
  }

  @Override public void scrollToTopSmooth() {
    ((FragmentNotificationBinding) binding).recyclerView.smoothScrollToPosition(0);
  }

  @Override public void showLoading() {
    showLoadingCallback();
  }

  @Override public void hideLoading() {
    showContent();
  }

  /**
   * The presenter passes whether more pages exist; the footer is offered only then.
   */
  @Override public void setRefreshEnabled(boolean enabled) {
    ((FragmentNotificationBinding) binding).refreshLayout.setEnableLoadMore(enabled);
  }

  @Override public void showBack() {
    ((FragmentNotificationBinding) binding).refreshLayout.post(
        () -> ((FragmentNotificationBinding) binding).refreshLayout.setRefreshing(true));
  }

  @Override public void hideBack() {
    ((FragmentNotificationBinding) binding).refreshLayout.post(
        () -> ((FragmentNotificationBinding) binding).refreshLayout.finishRefresh(0));
  }

  /**
   * A tab that the fragment manager restored has no listener set; the host then hears it.
   */
  private void reportUnreadCount() {
    if (tabCountListener == null && getActivity() instanceof TabCountListener) {
      tabCountListener = (TabCountListener) getActivity();
    }
    if (tabCountListener != null) {
      tabCountListener.onTabCountChanged(tabPosition, getUnreadCount());
    }
  }

  /**
   * Told the unread count of a tab whenever its list changes.
   */
  public interface TabCountListener {

    void onTabCountChanged(int tabPosition, int unreadCount);
  }
}
