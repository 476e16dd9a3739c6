/*
 * Keeps a blog being written as one flat list whose entry 0 is the header (title, source) and
 * whose later entries are BlogBlock items of type text, image or link. Edits such as split, merge,
 * insert, delete and restyle change that list and then send the matching notifications to the
 * view's adapter. The block with the focused flag, found by a linear scan, is the anchor for
 * edits, and its cursorPosition decides where new blocks go. Image uploads run through
 * QiniuUploader, and their Disposables are kept in pendingUploads so that removing a block can
 * cancel its upload. Publish, update and draft loading go to the api and the local database.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.database.DbQueries;
import com.prirara.tribe.android.model.api.request.PostRequest;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.writeblog.cache.Draft;
import com.prirara.tribe.android.module.writeblog.cache.DraftCache;
import com.prirara.tribe.android.module.writeblog.model.BlogHeader;
import com.prirara.tribe.android.module.writeblog.presenter.BaseWriteBlogPresenter;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogView;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.StringUtils2;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses fix the view type and can add their own requests, as LinkPresenter does. All list
 * editing below is shared.
 */
public abstract class WriteBlogPresenter<V extends WriteBlogView> extends BasePresenter<V> implements BaseWriteBlogPresenter {
    /**
     * 头部（标题等）
     */
    private final BlogHeader headerItem = new BlogHeader();
    /**
     * 列表条目集合（头部及内容块）
     */
    private final ArrayList<Object> mItems = new ArrayList<>();
    /**
     * 正在上传图片集合
     */
    private Map<BlogBlock, Disposable> pendingUploads = new ConcurrentHashMap<>();

    /**
     * Remembered by setSourceName and written back onto the only content block by
     * applySourceIfSingle when the list shrinks to the header plus one block.
     */
    private String sourceName;

    @Override
    public ArrayList<Object> getItems() {
        // Adds the header lazily so that position 0 holds it before the adapter first reads the
        // list. The same mutable list is handed out, so the caller sees later edits.
        if (mItems.isEmpty()) {
            mItems.add(headerItem);
        }
        return mItems;
    }

    @Override
    public void showDraft(Draft draft) {
        // An empty draft title keeps the current title rather than clearing it.
        if (!TextUtils.isEmpty(draft.title)) {
            headerItem.title = draft.title;
        }

        // Blocks are replaced only when the draft has some; otherwise the existing blocks stay.
        // The header is re-added first so it remains at position 0.
        if (!CollectionUtils.isEmpty(draft.blocks)) {
            mItems.clear();
            mItems.add(headerItem);
            mItems.addAll(draft.blocks);
        }

        view.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setTitle(String title) {
        headerItem.title = title;
        // The header sits at position 0, so only that row is redrawn.
        view.getAdapter().notifyItemChanged(0);
    }

    @Override
    public void setLocation(String location) {
        headerItem.sourceName = location;
        view.getAdapter().notifyItemChanged(0);
    }

    @Override
    public BlogHeader getHeaderItem() {
        return headerItem;
    }

    /**
     * Builds the publishable blocks. Text blocks are kept even when empty, while image and link
     * blocks are kept only once their data (uploaded url or link url) is non-empty. The header is
     * skipped.
     */
    @Override
    public ArrayList<BlogBlock> getValidItems() {
        ArrayList<BlogBlock> newItems = new ArrayList<>();

        for (Object item : mItems) {
            if (item instanceof BlogBlock) {
                BlogBlock blogBlock = (BlogBlock) item;

                if ("text".equals(blogBlock.type) || !TextUtils.isEmpty(blogBlock.data)) {
                    newItems.add(blogBlock);
                }
            }
        }

        return newItems;
    }

    /**
     * Replaces the whole body with a single block built from the source name and drops any
     * existing blocks.
     */
    @Override
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;

        mItems.clear();
        mItems.add(headerItem);
        mItems.add(BlogBlock.ofSource(sourceName));

        view.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only the focused text or link block is restyled. Its style digit cycles 1 → 2 → 3 → 1, so a
     * style of "1" becomes "2", then "3", then "1" again. A style with none of these digits gets
     * "2" appended, and an empty style becomes "2".
     */
    @Override
    public void cycleTextStyle() {
        int focusIndex = findFocusedIndex();

        if (focusIndex != -1) {
            Object item = mItems.get(focusIndex);

            if (item instanceof BlogBlock) {
                BlogBlock blogBlock = (BlogBlock) item;

                if ("text".equals(blogBlock.type) || "link".equals(blogBlock.type)) {
                    if (!TextUtils.isEmpty(blogBlock.textStyle)) {
                        // "1" is checked before "2", so a style holding both only advances its 1s;
                        // replace changes every occurrence of the digit.
                        if (blogBlock.textStyle.contains("1")) {
                            blogBlock.textStyle = blogBlock.textStyle.replace("1", "2");
                        } else if (blogBlock.textStyle.contains("2")) {
                            blogBlock.textStyle = blogBlock.textStyle.replace("2", "3");
                        } else if (blogBlock.textStyle.contains("3")) {
                            blogBlock.textStyle = blogBlock.textStyle.replace("3", "1");
                        } else {
                            blogBlock.textStyle += "2";
                        }
                    } else {
                        blogBlock.textStyle = "2";
                    }

                    view.getAdapter().notifyItemChanged(focusIndex);
                }
            }
        }
    }

    /**
     * Reopens the focused text or link block in the view's insert editor. With no focused block,
     * nothing happens.
     */
    @Override
    public void editItem() {
        int focusIndex = findFocusedIndex();

        if (focusIndex != -1) {
            Object item = mItems.get(focusIndex);

            if (item instanceof BlogBlock) {
                BlogBlock blogBlock = (BlogBlock) item;

                if ("text".equals(blogBlock.type) || "link".equals(blogBlock.type)) {
                    view.insertBlock(blogBlock);
                }
            }
        }
    }

    /**
     * Content counts as present once any text or image block has non-blank data, or any link has
     * both a non-blank title and a non-blank url. Other block types never count.
     */
    @Override
    public boolean isContentEmpty() {
        for (Object item : mItems) {
            if (item instanceof BlogBlock) {
                BlogBlock blogBlock = (BlogBlock) item;

                switch (blogBlock.type) {
                    case "text":
                        if (!StringUtils2.isBlank(blogBlock.data)) {
                            return false;
                        }
                        break;
                    case "image":
                        if (!StringUtils2.isBlank(blogBlock.data)) {
                            return false;
                        }
                        break;
                    case "link":
                        if (!StringUtils2.isBlank(blogBlock.title) && !StringUtils2.isBlank(blogBlock.data)) {
                            return false;
                        }
                }
            }
        }

        return true;
    }

    /**
     * Returns the layout of the first image whose layout is 1 or 3. Images with any other layout
     * are passed over, and 2 is returned when none match or there are no images.
     */
    @Override
    public int getImageLayout() {
        for (Object item : mItems) {
            if (item instanceof BlogBlock) {
                BlogBlock blogBlock = (BlogBlock) item;

                if ("image".equals(blogBlock.type)) {
                    switch (blogBlock.getLayout()) {
                        case 1:
                            return 1;
                        case 3:
                            return 3;
                    }
                }
            }
        }

        return 2;
    }

    /**
     * Sums the trimmed lengths of non-blank text blocks. For example, " hi " and "abc" give 2 + 3
     * = 5, and images and links add nothing.
     */
    @Override
    public int countTextLength() {
        int length = 0;

        for (Object item : mItems) {
            if (item instanceof BlogBlock) {
                BlogBlock blogBlock = (BlogBlock) item;

                if ("text".equals(blogBlock.type) && !StringUtils2.isBlank(blogBlock.data)) {
                    length += blogBlock.data.trim().length();
                }
            }
        }

        return length;
    }

    @Override
    public void uploadImage(BlogBlock blogBlock) {
        // A block already in the list gets uploadStatus 1 and is redrawn in place. A block not yet
        // listed is first placed relative to the focus by insertAfterFocus.
        int blockIndex = mItems.indexOf(blogBlock);

        if (blockIndex != -1) {
            blogBlock.uploadStatus = 1;
            view.getAdapter().notifyItemChanged(blockIndex);
        } else {
            insertAfterFocus(blogBlock);
        }

        // The Disposable is stored per block so that removeItem can cancel an upload in flight;
        // doFinally drops the entry once the upload ends either way.
        Disposable disposable = QiniuUploader.uploadForUrl(
                getPageContext().getId(),
                blogBlock.getLocalPath())
                .compose(RxTransformers.withLoading(view))
                .doFinally(() -> pendingUploads.remove(blogBlock))
                .compose(bindUntilDestroy())
                .subscribe(
                        url -> {
                            // On success the block's data becomes the returned url, which is what
                            // getValidItems and isContentEmpty later test.
                            blogBlock.uploadStatus = 2;
                            blogBlock.data = url;
                            // The index is looked up again because edits made during the upload
                            // may have shifted the block.
                            view.getAdapter().notifyItemChanged(mItems.indexOf(blogBlock));
                        },
                        error -> {
                            blogBlock.uploadStatus = 3;
                            view.getAdapter().notifyItemChanged(mItems.indexOf(blogBlock));
                        });

        pendingUploads.put(blogBlock, disposable);
    }

    @Override
    public void verifyImageUrl(String url) {
        // Sends the given url through QiniuUploader.uploadForUrl and passes the result, together
        // with the original url, to view.showError.
        QiniuUploader.uploadForUrl(
                getPageContext().getId(),
                url)
                .compose(RxTransformers.withErrorHandling(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.showError(result, url));
    }

    @Override
    public void publishPost(PostRequest postRequest) {
        // The analytics event is recorded in doOnNext, so it fires only after the post request
        // emits and before the view receives the result through showDraft.
        api.postBlog(getPageContext().getId(), postRequest)
                .doOnNext(result -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("postType", postRequest.postType);
                    Analytics.trackWithUser("CONFIRM_PUBLISH_POST", params, getPageContext().getMember());
                })
                .compose(RxTransformers.withErrorHandling(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.showDraft(result));
    }

    @Override
    public void updatePost(String postId, PostRequest postRequest) {
        // Sends the edited content for an existing post and passes the server result to
        // view.updateDraft.
        api.updatePost(getPageContext().getId(), postId, postRequest)
                .compose(RxTransformers.withErrorHandling(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.updateDraft(result));
    }

    @Override
    public void addLink(String title, String url) {
        // A link block keeps its title separately and stores the url in data; it is then placed
        // relative to the focused block.
        BlogBlock blogBlock = new BlogBlock();
        blogBlock.type = "link";
        blogBlock.title = title;
        blogBlock.data = url;

        insertAfterFocus(blogBlock);
    }

    /**
     * Merges the block at index into the block before it, as when deleting at the start of a
     * block. The first block is left alone because nothing precedes it.
     */
    @Override
    public void deleteItem(int index) {
        if (mItems.size() > index && !isFirstTextIndex(index)) {
            int focusIndex = findFocusedIndex();
            Object item = mItems.get(index - 1);

            if (item instanceof BlogBlock) {
                BlogBlock blogBlock = (BlogBlock) item;

                if ("text".equals(blogBlock.type) && !StringUtils2.isBlank(blogBlock.data)) {
                    // Records the join point. For example, "ab" followed by "cd" gives "abcd" with
                    // mergeOffset 2, and the merged block takes the focus.
                    blogBlock.mergeOffset = blogBlock.data.length();
                    blogBlock.focused = true;
                    // The entry removed here is the block at index, whose text is appended to the
                    // block before it.
                    BlogBlock previousBlock = (BlogBlock) mItems.remove(index);
                    blogBlock.data += previousBlock.data;

                    // After a merge the list may be just the header plus one block, and that block
                    // then gets the source name back.
                    applySourceIfSingle(blogBlock);

                    view.getAdapter().notifyItemChanged(index - 1);
                    view.getAdapter().notifyItemRemoved(index);
                } else {
                    // When the previous block is blank text, an image or a link, it is removed
                    // instead and the block at index stays.
                    mItems.remove(index - 1);
                    view.getAdapter().notifyItemRemoved(index - 1);

                    // Removing an entry before the focused block shifts the focus up by one. For
                    // example, with focus 3 and index 3, entry 2 goes and the focus becomes 2.
                    if (focusIndex != -1 && focusIndex > index - 1) {
                        focusIndex--;
                    }

                    if (updateSourceAt(focusIndex)) {
                        view.getAdapter().notifyItemChanged(focusIndex);
                    }
                }
            }
        }
    }

    /**
     * The bounds check makes -1 (no focus) harmless. The result tells the caller whether the row
     * needs redrawing.
     */
    private boolean updateSourceAt(int index) {
        if (index >= 0 && index < mItems.size()) {
            Object item = mItems.get(index);

            if (item instanceof BlogBlock) {
                return applySourceIfSingle((BlogBlock) item);
            }
        }

        return false;
    }

    private boolean applySourceIfSingle(BlogBlock blogBlock) {
        // Applies only when the list is the header plus exactly this block at position 1.
        if (mItems.size() == 2 && mItems.indexOf(blogBlock) == 1) {
            blogBlock.sourceName = sourceName;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares index with the position of the first BlogBlock of any type, and returns false when
     * the list holds no blocks.
     */
    private boolean isFirstTextIndex(int index) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof BlogBlock) {
                return i == index;
            }
        }

        return false;
    }

    @Override
    public void splitItem(int index, int cursorIndex) {
        Object item = mItems.get(index);

        if (item instanceof BlogBlock) {
            BlogBlock blogBlock = (BlogBlock) item;
            BlogBlock appendBlock = new BlogBlock();
            appendBlock.type = "text";
            appendBlock.data = blogBlock.data.substring(cursorIndex);
            appendBlock.textStyle = blogBlock.textStyle;
            appendBlock.focused = true;
            appendBlock.mergeOffset = 0;

            blogBlock.data = blogBlock.data.substring(0, cursorIndex);
            blogBlock.focused = false;

            mItems.add(index + 1, appendBlock);

            /**
             * 拆分内容后，清空sourceName
             */
            blogBlock.sourceName = null;

            view.getAdapter().notifyItemChanged(index);
            view.getAdapter().notifyItemInserted(index + 1);
            view.removeBlock(index + 1);
        }
    }

    /**
     * Adds an empty focused text block after the block at index and takes the focus from it. A
     * non-block entry such as the header is ignored.
     */
    @Override
    public void insertEmptyAfter(int index) {
        Object item = mItems.get(index);

        if (item instanceof BlogBlock) {
            BlogBlock blogBlock = (BlogBlock) item;

            BlogBlock appendBlock = new BlogBlock();
            appendBlock.type = "text";
            appendBlock.focused = true;
            appendBlock.mergeOffset = 0;

            blogBlock.focused = false;

            mItems.add(index + 1, appendBlock);

            view.getAdapter().notifyItemChanged(index);
            view.getAdapter().notifyItemInserted(index + 1);
            view.removeBlock(index + 1);
        }
    }

    @Override
    public void removeItem(int index) {
        BlogBlock block = (BlogBlock) mItems.remove(index);
        view.getAdapter().notifyItemRemoved(index);

        if (block.type.equals("image")) {
            if (pendingUploads.containsKey(block)) {
                // remove returns the stored Disposable, so cancelling and unregistering happen in
                // one step.
                pendingUploads.remove(block).dispose();
            }

            if (!TextUtils.isEmpty(block.getLocalPath())) {
                new File(block.getLocalPath()).delete();
            }
        }

        // The focus is looked up again because positions shifted, and a lone remaining block gets
        // the source name back.
        int focusIndex = findFocusedIndex();

        if (updateSourceAt(focusIndex)) {
            view.getAdapter().notifyItemChanged(focusIndex);
        }
    }

    @Override
    public void moveItem(int from, int to) {
        Collections.swap(mItems, from, to);
        view.getAdapter().notifyItemMoved(from, to);
    }

    @Override
    public void refreshBlock(BlogBlock blogBlock) {
        int blockIndex = mItems.indexOf(blogBlock);

        if (blockIndex != -1) {
            view.getAdapter().notifyItemChanged(blockIndex);
        }
    }

    @Override
    public Draft loadDraft(long draftId) {
        return DbQueries.querySingle(Draft.class, DraftCache.draftDao.findById(draftId));
    }

    /**
     * With no focused block, the new block is anchored at position 1, the first entry after the
     * header, which requires at least one block to exist. Next to a link, the new block goes in
     * front of it. In text, a cursor at 0 puts it before the block, a cursor at the end puts it
     * after, and a cursor in the middle splits the text around it.
     */
    private void insertAfterFocus(BlogBlock blogBlock) {
        int focusIndex = findFocusedIndex();

        if (focusIndex == -1) {
            focusIndex = 1;
        }

        Object item = mItems.get(focusIndex);

        if (item instanceof BlogBlock) {
            BlogBlock focusBlock = (BlogBlock) item;
            /**
             * 插入时清空sourceName
             */
            focusBlock.sourceName = null;

            if ("link".equals(focusBlock.type)) {
                mItems.add(focusIndex, blogBlock);
                this.view.getAdapter().notifyItemInserted(focusIndex);
            } else {
                if (focusBlock.cursorPosition == 0) {
                    view.getAdapter().notifyItemChanged(focusIndex);
                    mItems.add(focusIndex, blogBlock);
                    view.getAdapter().notifyItemInserted(focusIndex);
                } else if (focusBlock.cursorPosition == focusBlock.data.length()) {
                    view.getAdapter().notifyItemChanged(focusIndex);
                    mItems.add(focusIndex + 1, blogBlock);
                    view.getAdapter().notifyItemInserted(focusIndex + 1);
                    view.removeBlock(focusIndex + 1);
                } else {
                    // For example, "abcdef" with the cursor at 2 becomes "ab", then the new block,
                    // then a focused "cdef" that keeps the original style.
                    BlogBlock appendBlock = new BlogBlock();
                    appendBlock.type = "text";
                    appendBlock.data = focusBlock.data.substring(focusBlock.cursorPosition);
                    appendBlock.textStyle = focusBlock.textStyle;
                    appendBlock.focused = true;
                    appendBlock.mergeOffset = 0;

                    focusBlock.data = focusBlock.data.substring(0, focusBlock.cursorPosition);
                    focusBlock.focused = false;

                    mItems.add(focusIndex + 1, blogBlock);
                    mItems.add(focusIndex + 2, appendBlock);

                    this.view.getAdapter().notifyItemChanged(focusIndex);
                    // The new block and the split-off tail are announced together as one range of
                    // two entries.
                    this.view.getAdapter().notifyItemRangeInserted(focusIndex + 1, 2);
                    this.view.removeBlock(focusIndex + 2);
                }
            }
        }
    }

    /**
     * Returns the position of the first flagged block, or -1. Split, merge and insert code move
     * the flag between blocks.
     */
    private int findFocusedIndex() {
        for (int i = 0; i < mItems.size(); i++) {
            Object item = mItems.get(i);

            if (item instanceof BlogBlock && ((BlogBlock) item).focused) {
                return i;
            }
        }

        return -1;
    }
}
