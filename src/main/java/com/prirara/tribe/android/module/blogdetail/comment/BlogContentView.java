/*
 * Declares what the blog content screen must do: show like and collect state, update or remove
 * comments, forward item-position changes, and handle bus events. The methods marked @Subscribe
 * are meant for RxBus delivery once an implementing object is registered with the bus. The
 * parameter type of each one selects which posted events reach it, so every event class listed
 * here maps to exactly one handler.
 */
package com.prirara.tribe.android.module.blogdetail.comment;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.ResetEvent;
import com.prirara.tribe.android.event.types.BlogUpdateEvent;
import com.prirara.tribe.android.event.types.CoverEvent;
import com.prirara.tribe.android.event.types.ImageEvent;
import com.prirara.tribe.android.event.types.ImageUpdateEvent;
import com.prirara.tribe.android.event.types.MessageEvent;
import com.prirara.tribe.android.event.types.UserHolder;
import com.prirara.tribe.android.event.types.UserUpdateEvent;
import com.prirara.tribe.android.model.api.response.CheckInResult;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface BlogContentView extends MagicTribeView {

    void showLikeState();

    void showCollectState();

    void updateComment(Blog parent, int count, int offset, int size);

    /**
     * The first parameter is a boolean despite its name; implementers receive it together with the
     * new like count and an offset.
     */
    void updateLikeState(boolean position, int likeCount, int offset);

    void removeComment(Blog parent);

    void onCommentDeleted(CheckInResult blog);

    /**
     * These three take adapter positions, so implementers can pass them straight to the matching
     * RecyclerView notifications.
     */
    void notifyItemChanged(int position);

    void notifyItemInserted(int position);

    void notifyItemRemoved(int position);

    @Subscribe
    void onOnNewCommentEvent(MessageEvent event);

    @Subscribe
    void onLikeCommentEvent(ImageUpdateEvent event);

    @Subscribe
    void onUnLikeCommentEvent(CoverEvent event);

    @Subscribe
    void onDeleteCommentEvent(ImageEvent event);

    @Subscribe
    void onOnHomeKeyPressedEvent(ResetEvent event);

    @Subscribe
    void onLikeEvent(UserUpdateEvent event);

    @Subscribe
    void onUnLikeEvent(UserHolder event);

    @Subscribe
    void onUpdateBlogEvent(BlogUpdateEvent event);
}
