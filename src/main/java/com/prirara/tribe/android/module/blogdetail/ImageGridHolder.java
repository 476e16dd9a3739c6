/*
 * Holds a comment row whose binding contains a TouchyRecyclerView and shows that comment's image
 * blocks in a three-column grid. The constructor sets up the grid layout, per-column spacing and a
 * MultiTypeAdapter whose image delegate gets two callbacks; both read the tapped block from the
 * adapter and forward it to the BlogDetailView. setData supplies the blocks and the sourceId those
 * callbacks pass on; until it runs, sourceId is null.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.databinding.CommentBinding;
import com.prirara.tribe.android.databinding.ItemBlogCommentReplyNewBinding;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentImageDelegate;
import com.prirara.tribe.android.ui.widget.TouchyRecyclerView;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ImageGridHolder<T extends ViewDataBinding> extends BindingViewHolder<T> {

    private String sourceId;
    private BlogDetailView listener;

    private final MultiTypeAdapter adapter;

    public ImageGridHolder(T binding, BlogDetailView listener) {
        super(binding);
        this.listener = listener;

        TouchyRecyclerView recyclerView = null;
        // Only CommentBinding and ItemBlogCommentReplyNewBinding are accepted; any other binding
        // throws ClassCastException here.
        if (binding instanceof CommentBinding) {
            recyclerView = ((CommentBinding) binding).recyclerView;
        } else if (binding instanceof ItemBlogCommentReplyNewBinding) {
            recyclerView = ((ItemBlogCommentReplyNewBinding) binding).recyclerView;
        } else {
            throw new ClassCastException("not support binding class");
        }
        recyclerView.setLayoutManager(new FixedGridLayoutManager(binding.getRoot().getContext(), 3));
        // Spacing depends on the image's column in the three-column grid.
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(binding.getRoot().getContext()) {
            @Override
            public Y_Divider getDivider(int position) {
                // Column is position % 3: the left column gets 6 on its right, the middle 3 on
                // each side, and the right 6 on its left, so both gaps are 6+3=9, matching the top
                // spacing of 9; for example position 4 is in the middle column.
                if (position % 3 == 0) {
                    return new Y_DividerBuilder()
                            .setTopSideLine(true, 0, 9f, 0f, 0f)
                            .setRightSideLine(true, 0, 6f, 0f, 0f)
                            .create();
                } else if (position % 3 == 1) {
                    return new Y_DividerBuilder()
                            .setTopSideLine(true, 0, 9f, 0f, 0f)
                            .setLeftSideLine(true, 0, 3f, 0f, 0f)
                            .setRightSideLine(true, 0, 3f, 0f, 0f)
                            .create();
                } else {
                    return new Y_DividerBuilder()
                            .setTopSideLine(true, 0, 9f, 0f, 0f)
                            .setLeftSideLine(true, 0, 6f, 0f, 0f)
                            .create();
                }
            }
        });
        adapter = new MultiTypeAdapter();
        // First callback: for a static image, collects all static image URLs in adapter order and
        // opens the preview at the tapped URL's index; GIF taps do nothing. indexOf finds the
        // first match, so with duplicate URLs the preview opens at the earliest copy.
        adapter.register(BlogBlock.class, new CommentImageDelegate((position, holder) -> {
            List items = adapter.getItems();
            BlogBlock block = (BlogBlock) items.get(position);
            if (BlogDetailItems.isStaticImage(block)) {
                ArrayList<String> list = new ArrayList<String>();
                for (BlogBlock i : (List<BlogBlock>) items) {
                    if (BlogDetailItems.isStaticImage(i)) {
                        list.add(i.data);
                    }
                }
                this.listener.showImagePreview(list, list.indexOf(block.data), sourceId);
            }

        }, (position, holder) -> {
            // Second callback passes the tapped static image's URL as the blogId argument of
            // onLikeBlog, along with sourceId; GIF blocks are skipped.
            BlogBlock block = (BlogBlock) adapter.getItems().get(position);
            if (BlogDetailItems.isStaticImage(block)) {
                this.listener.onLikeBlog(block.data, sourceId);
            }
        }));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stores sourceId before swapping in the new blocks, so later taps report it, then redraws the
     * whole grid.
     */
    public void setData(List<BlogBlock> blocks, String sourceId) {
        this.sourceId = sourceId;
        adapter.setItems(blocks);
        adapter.notifyDataSetChanged();
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }
}
