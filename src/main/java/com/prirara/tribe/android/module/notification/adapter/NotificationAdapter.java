/*
 * Binds NotificationModel rows into item_notification views and forwards taps to a
 * NotificationItemListener. The binder keeps the listener it was built with and hands it to each
 * NotificationViewHolder through createHolder and newHolder. Each holder wires its click streams
 * once, and bindNotification then fills the avatar, name, time, type icon, content and read state
 * every time a model is bound.
 */
package com.prirara.tribe.android.module.notification.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemNotificationBinding;
import com.prirara.tribe.android.model.conversation.NotificationModel;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.CountFormatter;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

public class NotificationAdapter extends BindingItemBinder {

  private final NotificationItemListener itemListener;

  public NotificationAdapter(@NonNull NotificationItemListener itemListener) {
    this.itemListener = itemListener;
  }

  /**
   * Every holder gets the one listener this binder holds, so all rows report to the same
   * NotificationItemListener.
   */
  @NonNull protected NotificationViewHolder newHolder(ItemNotificationBinding binding) {
    return new NotificationViewHolder(binding, itemListener);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_notification;
  }

  /**
   * The cast assumes the binding was inflated from the layout getLayoutId returns; any other
   * binding type throws ClassCastException here.
   */
  @NonNull @Override
  protected BindingViewHolder createHolder(ViewDataBinding binding) {
    return newHolder((ItemNotificationBinding) binding);
  }

  static class NotificationViewHolder extends BindingViewHolder {

    NotificationViewHolder(ItemNotificationBinding binding,
        @NonNull final NotificationItemListener listener) {
      super(binding);
      // Clicks are subscribed once per holder and mItem is read only when a tap arrives, so after
      // the holder is rebound to another row a tap reports the notification it shows at that
      // moment.
      RxViews.clicks(binding.getRoot()).subscribe(v -> listener.onItemClick((NotificationModel) mItem));
      RxViews.clicks(binding.avatar).subscribe(v -> listener.onAvatarClick((NotificationModel) mItem));
    }

    @Override public void bindData(Object data) {
      bindNotification((NotificationModel) data);
    }

    public void bindNotification(NotificationModel notification) {
      // Read state drives two views below: an unread row gets layoutItem selected and a visible
      // unreadIndicator, while a read row hides the indicator with INVISIBLE, which keeps its
      // space so the row layout does not shift.
      ImageLoader.loadAvatar(((ItemNotificationBinding) binding).avatar, notification.sender.avatar);

      ((ItemNotificationBinding) binding).layoutItem.setSelected(!notification.read);
      ((ItemNotificationBinding) binding).tvName.setText(notification.sender.getDisplayName());
      ((ItemNotificationBinding) binding).tvTime.setText(CountFormatter.format(notification.createdAt));

      int res = notification.getTypeIconRes();
      // 0 means no icon for this type, so ivType is removed with GONE and does not keep an image
      // set for an earlier row.
      if (res != 0) {
        ((ItemNotificationBinding) binding).ivType.setImageResource(res);
        ((ItemNotificationBinding) binding).ivType.setVisibility(View.VISIBLE);
      } else {
        ((ItemNotificationBinding) binding).ivType.setVisibility(View.GONE);
      }

      ((ItemNotificationBinding) binding).tvContent.setText(notification.getContent());

      ((ItemNotificationBinding) binding).unreadIndicator.setVisibility(notification.read ? View.INVISIBLE : View.VISIBLE);
    }
  }

  /**
   * Callbacks for a row tap and an avatar tap; both receive the NotificationModel the holder
   * currently shows.
   */
  public interface NotificationItemListener {

    void onItemClick(NotificationModel notification);

    void onAvatarClick(NotificationModel notification);
  }
}
