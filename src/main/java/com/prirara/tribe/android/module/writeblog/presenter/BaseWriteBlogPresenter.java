/*
 * Declares the operations shared by the normal, discussion and link editor contracts, which extend
 * it. getItems returns the editor's rows as untyped Objects, while getHeaderItem and getValidItems
 * return the header and the blocks with their own types. Methods taking an index or a from/to pair
 * refer to positions in the editor's rows.
 */
package com.prirara.tribe.android.module.writeblog.presenter;

import com.prirara.tribe.android.model.api.request.PostRequest;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.cache.Draft;
import com.prirara.tribe.android.module.writeblog.model.BlogHeader;

import java.util.ArrayList;

/**
 * Presenter contract of the block editor: the header and block list, block edits, image
 * uploads, drafts and publishing.
 */
public interface BaseWriteBlogPresenter extends BasePresenter {
    ArrayList<Object> getItems();

    void showDraft(Draft draft);

    void setTitle(String title);

    void setLocation(String location);

    BlogHeader getHeaderItem();

    ArrayList<BlogBlock> getValidItems();

    void setSourceName(String sourceName);

    void cycleTextStyle();

    void editItem();

    boolean isContentEmpty();

    int getImageLayout();

    int countTextLength();

    void uploadImage(BlogBlock blogBlock);

    void verifyImageUrl(String url);

    void publishPost(PostRequest postRequest);

    void updatePost(String postId, PostRequest postRequest);

    void addLink(String title, String url);

    void deleteItem(int index);

    void splitItem(int index, int cursorIndex);

    void insertEmptyAfter(int index);

    void removeItem(int index);

    void moveItem(int from, int to);

    void refreshBlock(BlogBlock blogBlock);

    /**
     * Returns a Draft directly, unlike showDraft, which takes one and returns nothing.
     */
    Draft loadDraft(long draftId);
}
