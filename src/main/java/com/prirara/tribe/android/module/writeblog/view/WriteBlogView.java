/*
 * View contract for the blog editor: show or refresh a draft, report errors, and insert or remove
 * blocks in the list behind getAdapter.
 */
package com.prirara.tribe.android.module.writeblog.view;

import me.drakeet.multitype.MultiTypeAdapter;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface WriteBlogView extends MagicTribeView {

    void showDraft(Blog draft);

    void updateDraft(Blog updateDraft);

    void showError(String title, String content);

    MultiTypeAdapter getAdapter();

    void insertBlock(BlogBlock textBlock);

    void removeBlock(int position);

}
