/*
 * Presenter contract for topic selection: exposes the shared item list and reloads topics into it.
 */
package com.prirara.tribe.android.module.topicselect.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import me.drakeet.multitype.Items;

public interface TopicSelectView extends BasePresenter {

    Items getItems();

    void refreshTopics();
}
