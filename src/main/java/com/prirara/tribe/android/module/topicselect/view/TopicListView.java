/*
 * View side of topic selection: adds a loaded-topics callback and a list redraw to the reloadable
 * page states.
 */
package com.prirara.tribe.android.module.topicselect.view;

import com.prirara.tribe.android.module.base.view.MagicTribeView;
import com.prirara.tribe.android.module.base.view.ReloadableView;

public interface TopicListView extends ReloadableView, MagicTribeView {

    void onTopicsLoaded();

    void notifyDataSetChanged();
}
