/*
 * Declares the subset of comment events that a comment list view handles through RxBus, covering
 * new, liked, unliked and deleted comments. notifyDataSetChanged lets the handlers ask for a full
 * list refresh after the data changes.
 */
package com.prirara.tribe.android.module.blogdetail.comment;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.types.CoverEvent;
import com.prirara.tribe.android.event.types.ImageEvent;
import com.prirara.tribe.android.event.types.ImageUpdateEvent;
import com.prirara.tribe.android.event.types.MessageEvent;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface CommentEventView extends MagicTribeView {

    @Subscribe
    void onNewCommentEvent(MessageEvent event);

    @Subscribe
    void onLikeCommentEvent(ImageUpdateEvent event);

    @Subscribe
    void onUnLikeCommentEvent(CoverEvent event);

    @Subscribe
    void onDeleteCommentEvent(ImageEvent event);

    void notifyDataSetChanged();
}
