/*
 * Loads the page's topics from the api and fills the Items list that the adapter shows, ordered
 * according to mType. refreshTopics builds one request chain: errors are routed to the view, the
 * loading indicator is chosen by whether items already holds rows, and the subscription ends when
 * the view is destroyed. On success the list is rebuilt in place and the view is told to show
 * content or the empty page, then to redraw; on failure the error page appears only if the list is
 * still empty.
 */
package com.prirara.tribe.android.module.topicselect.presenter.impl;

import com.prirara.tribe.android.model.conversation.Topic;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.ReloadableView;
import com.prirara.tribe.android.module.topicselect.model.TopicSeparatorItem;
import com.prirara.tribe.android.module.topicselect.presenter.TopicSelectView;
import com.prirara.tribe.android.module.topicselect.view.TopicListView;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class TopicSelectPresenter extends BasePresenter<TopicListView> implements TopicSelectView {

    /**
     * Created once and returned by getItems, so the adapter and this presenter share one list that
     * refreshTopics clears and refills in place.
     */
    private final Items items;
    private final int mType;

    public TopicSelectPresenter(int type) {
        super();
        this.items = new Items();
        this.mType = type;
    }

    @Override
    public Items getItems() {
        return items;
    }

    @Override
    public void refreshTopics() {
        api.getTopics(getPageContext().getId())
                .compose(RxTransformers.handleNetworkErrors(view))
                .map(response -> response.topics)
                .doOnSubscribe(disposable -> {
                    if (!disposable.isDisposed()) {
                        view.showRetryView();
                    }
                })
                .compose((items.size() > 0)
                        ? RxTransformers.withProgress(view)
                        : RxTransformers.withLoadingPage((ReloadableView) view))
                .compose(bindUntilDestroy())
                .subscribe(topics -> {
                    // 0: all topics as they come, 1: selectable topics first, locked ones after a separator
                    switch (mType) {
                        case 0:
                            items.clear();
                            items.addAll(topics);
                            break;
                        case 1:
                            List<Topic> data = new ArrayList<>();
                            List<Topic> lockedByLevel = new ArrayList<>();
                            List<Topic> lockedByRole = new ArrayList<>();

                            // The same two tests, in the same order, as TopicItemBinder type 1, so
                            // the topics placed after the separator are the ones that binder shows
                            // disabled. Example: A open, B above the member's level, C locked for
                            // a "User" gives A, separator, B, C.
                            for (Topic topic : topics) {
                                if (getPageContext().getMember().level < topic.minLevel) {
                                    lockedByLevel.add(topic);
                                } else if ("User".equals(getPageContext().getMember().role)
                                        && topic.locked) {
                                    lockedByRole.add(topic);
                                } else {
                                    data.add(topic);
                                }
                            }

                            items.clear();
                            items.addAll(data);
                            if (lockedByLevel.size() > 0 || lockedByRole.size() > 0) {
                                items.add(new TopicSeparatorItem());
                                items.addAll(lockedByLevel);
                                items.addAll(lockedByRole);
                            }
                            break;
                    }
                    if (items.size() > 0) {
                        view.showContent();
                    } else {
                        view.showEmptyPage();
                    }
                    view.notifyDataSetChanged();
                    view.onTopicsLoaded();
                }, throwable -> {
                    if (items.size() == 0) {
                        view.showErrorPage();
                    }
                });
    }
}
