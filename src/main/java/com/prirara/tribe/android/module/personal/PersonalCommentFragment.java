/*
 * Fragment that lists a member's profile comments and routes user actions on them to dialogs,
 * other screens and the presenter. The presenter, a PersonalCommentView built from memberId, owns
 * the items the MultiTypeAdapter shows and performs loading, liking, deleting and refreshing.
 * bindEvents must run before initData, because it wires the adapter to the presenter's items
 * before the first refresh fills them. Bus events tagged with this page's id trigger a refresh or
 * an in-place update of a comment's like state. Most handlers first call isMemberMissing and do
 * nothing until the presenter has a profile with an id.
 */
package com.prirara.tribe.android.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import app.navigation.ScreenBinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentPersonalCommentBinding;
import com.prirara.tribe.android.event.types.CoverEvent;
import com.prirara.tribe.android.event.types.ImageEvent;
import com.prirara.tribe.android.event.types.ImageUpdateEvent;
import com.prirara.tribe.android.event.types.MessageEvent;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.message.TextAction;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailItems;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentFooterDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentMoreDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentReplyAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.LoadedAllDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.SourceHeaderAdapter;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.RankedItem;
import com.prirara.tribe.android.module.blogdetail.model.SearchItem;
import com.prirara.tribe.android.module.blogdetail.model.SimpleItem;
import com.prirara.tribe.android.module.personal.presenter.PersonalCommentView;
import com.prirara.tribe.android.module.personal.presenter.impl.PersonalCommentPresenter;
import com.prirara.tribe.android.module.blogdetail.comment.CommentEventView;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.util.ActivityNavigator;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.dialog.BottomDialog;
import com.prirara.tribe.android.util.listener.EndlessScrollListener;
import com.prirara.tribe.android.util.rx.RxViews;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@SuppressWarnings("unchecked")
public class PersonalCommentFragment extends MagicTribeFragment
        implements SourceHeaderAdapter.SourceClickListener,
        BlogDetailView,
        CommentEventView {
    /**
     * Filled through ScreenBinder from extras or saved state; memberId is passed to the presenter,
     * and a non-null comment changes the argument of the first refresh.
     */
    String memberId;
    Comment comment;

    /**
     * Created once with the fragment; bindEvents registers its item types and attaches it to the
     * RecyclerView.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();


    @Override
    protected void injectDependencies() {
        // Extras must be injected before createPresenter runs, since the presenter is built from
        // memberId.
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_comment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCommentPresenter();
    }

    /**
     * Every later use casts presenter to PersonalCommentView, so an override must return that
     * type.
     */
    protected PersonalCommentView createCommentPresenter() {
        return new PersonalCommentPresenter(memberId);
    }

    @Override
    protected void bindEvents() {
        ((FragmentPersonalCommentBinding)binding).swipeRefreshLayout.setEnabled(false);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        ((FragmentPersonalCommentBinding)binding).recyclerView.setLayoutManager(linearLayoutManager);

        // ContentItem maps to two adapters. The linker picks CommentAdapter when the item's author
        // is null and CommentReplyAdapter otherwise.
        adapter.register(ContentItem.class).to(new CommentAdapter(this, getPageContext()),
                new CommentReplyAdapter(this, getPageContext()))
                .withClassLinker((position, item) -> {
                    if (((ContentItem) item).author == null) {
                        return CommentAdapter.class;
                    } else {
                        return CommentReplyAdapter.class;
                    }
                });
        adapter.register(RankedItem.class, new CommentFooterDelegate(this, getPageContext()));
        adapter.register(SimpleItem.class, new CommentMoreDelegate(this));
        adapter.register(SearchItem.class, new LoadedAllDelegate(this, getPageContext()));
        // The adapter draws the presenter's items; after the presenter changes them, the view
        // redraws through notifyDataSetChanged.
        adapter.setItems(((PersonalCommentView) presenter).getItems());
        ((FragmentPersonalCommentBinding)binding).recyclerView.setAdapter(adapter);
        ((FragmentPersonalCommentBinding)binding).recyclerView.addOnScrollListener(new EndlessScrollListener(EndlessScrollListener.LayoutType.LINEAR) {
            @Override
            public void onLoadMore() {
                // More comments load only while the presenter reports more, which stops endless
                // scrolling at the end of the list.
                if (presenter != null && ((PersonalCommentView) presenter).hasMoreComments()) {
                    ((PersonalCommentView) presenter).loadComments();
                }
            }
        });

        RxViews.clicks(((FragmentPersonalCommentBinding)binding).writeComment).subscribe(aVoid -> {
            // Passing null for both arguments opens a new top-level comment with no image.
            showWriteCommentDialog(null, null);
        });

        RxViews.clicks(((FragmentPersonalCommentBinding)binding).addImage).subscribe(aVoid -> {
            openImagePicker();
        });

        // The refresh gesture is disabled above, but the stream is still subscribed and is
        // disposed when the fragment is destroyed.
        RxSwipeRefreshLayout.refreshes(((FragmentPersonalCommentBinding)binding).swipeRefreshLayout)
                .compose(this.bindUntilDestroy())
                .subscribe(o -> ((PersonalCommentView) presenter).refresh(false, 0));

        // Registers the @Subscribe handlers below; the bus delivers events only after this call.
        RxBusProvider.getBus().register(this);
    }

    /**
     * First load; the second argument is 1 when a comment came with the launch and 0 otherwise.
     */
    @Override
    protected void initData() {
        ((PersonalCommentView) presenter).refresh(false, comment != null ? 1 : 0);
    }

    private void openImagePicker() {
        // 1001 is the request code handled in onActivityResult
        ImagePicker.startSingleImagePickForFragment(this, 1001);
    }

    @Override
    public void openProfile(String memberId) {
        // Opens the profile of the given member in the current page context.
        ScreenBinder.personalActivityBuilder(getPageContext().getId(), memberId).start(getBaseActivity());
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String text) {
    }

    /**
     * Opens the write dialog as a reply to the given comment, without an image.
     */
    @Override
    public void onLikeComment(Comment comment) {
        showWriteCommentDialog(comment, null);
    }

    /**
     * Returns without a dialog until the profile is loaded. replyComment chooses between a new
     * comment and a reply, and imageUrl may be null; both variants target the shown profile.
     */
    private void showWriteCommentDialog(Comment replyComment, String imageUrl) {
        if (isMemberMissing()) {
            return;
        }

        WriteCommentFragment dialog;
        if (replyComment == null) {
            dialog = ScreenBinder.writeCommentBuilder(getPageContext().getId(), ((PersonalCommentView) presenter).getProfile())
                    .withImage(imageUrl)
                    .build();
        } else {
            dialog = ScreenBinder.writeCommentBuilder(getPageContext().getId(), ((PersonalCommentView) presenter).getProfile())
                    .withImage(imageUrl)
                    .withComment(replyComment)
                    .build();
        }
        dialog.setCancelable(true);
        // The tag lets the fragment manager find the dialog later.
        dialog.show(getFragmentManager(), WriteCommentFragment.TAG);
    }

    @Override
    public void showImagePreview(ArrayList<String> images, int position, String sourceCommentId) {
        ScreenBinder.imagePreviewBuilder(getPageContext().getId(), images, position, sourceCommentId)
                .start(getBaseActivity());
    }

    @Override
    public void onLikeBlog(String url, String content) {
        // Shows a one-item menu; choosing it saves the image at url to the device.
        new BottomDialog.Builder(getBaseActivity())
                .setItemTitlesArray(new String[]{getString(R.string.save_to_device)})
                .setItemListener((position, itemTitle) -> {
                    switch (position) {
                        case 0:
                            // The save helper needs a MagicTribeActivity, so under any other host
                            // the choice does nothing.
                            if (getActivity() instanceof MagicTribeActivity) {
                                ImageUtils.saveImageToDevice((MagicTribeActivity) getActivity(),
                                        url, content);
                            }
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }



    @Override
    public void hideLoading() {

    }

    @Override
    public void onListRefreshed() {

    }

    /**
     * Opens the comment's reply screen with the keyboard hidden.
     */
    @Override
    public void onUnlikeComment(Comment comment) {
        openCommentDetail(comment, false);
    }

    @Override
    public void onReplyComment(Comment comment) {
        // Opens the same reply screen with the keyboard shown, ready for a reply.
        openCommentDetail(comment, true);
    }

    @Override
    public void showTip(String commentId) {
        // Looks the comment up by id in the presenter before opening its reply screen.
        Comment comment = ((PersonalCommentView)presenter).findComment(commentId);
        openCommentDetail(comment, false);
    }

    @Override
    public void onDeleteComment(Comment comment) {
        openCommentDetail(comment, false);
    }

    /**
     * Toggles the like: a liked comment is unliked and an unliked one is liked.
     */
    @Override
    public void onEditComment(Comment comment) {
        if (comment.liked) {
            ((PersonalCommentView) presenter).unlikeComment(comment);
        } else {
            ((PersonalCommentView) presenter).likeComment(comment);
        }
    }

    @Override
    public void onUnlikeBlog(String url, String content) {
    }

    @Override
    public void showBlog(TextAction textAction) {
        // Opens an in-app post only when the link names the current community, the action is
        // "posts" and a post id is given. Any other link opens its content as a URL. A "posts"
        // link with an empty id does nothing.
        if (textAction.communityName != null && getPageContext().getCommunityModel().name.equals(textAction.communityName)
                && "posts".equals(textAction.action)) {
            if (!TextUtils.isEmpty(textAction.actionValue)) {
                ScreenBinder.blogDetailBuilder(getPageContext().getId(), (Blog) null).withBlogId(textAction.actionValue)
                        .start(getActivity());
            }
        } else {
            ActivityNavigator.openUrl(getBaseActivity(), textAction.content, textAction.content, true);
        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onReportComment(Comment comment) {
        // The menu offers only a delete entry, drawn in the warning color; position 0 is that
        // entry.
        List<BottomDialog.Item> items = new ArrayList<>();
        BottomDialog.Item deleteTipsItem = new BottomDialog.Item(ResourceUtils.getString(R.string.delete_comment),
                ResourceUtils.getColor(getBaseActivity(), R.color.btn_dialog_warn));
        items.add(deleteTipsItem);

        new BottomDialog.Builder(getActivity()).setItems(items).setItemListener((position, itemTitle) -> {
            switch (position) {
                case 0:
                    ((PersonalCommentView) presenter).deleteComment(comment);
                    break;
            }
        }).show();
    }

    @Override
    @Subscribe
    public void onNewCommentEvent(MessageEvent messageEvent) {
        // Acts only on events tagged with this page's id. The list refreshes only when the comment
        // belongs to this profile and the presenter confirms it is on the profile.
        if (messageEvent.matchesTag(getPageContext().getId()) && !isMemberMissing()) {
            Comment comment = messageEvent.message;
            if (TextUtils.equals(comment.blogId, ((PersonalCommentView) presenter).getProfile().id)
                    && ((PersonalCommentView) presenter).isOnProfile(comment)) {
                ((PersonalCommentView) presenter).refresh(false, 0);
            }
        }
    }

    @Override
    @Subscribe
    public void onLikeCommentEvent(ImageUpdateEvent event) {
        if (event.matchesTag(getPageContext().getId()) && !isMemberMissing()) {
            Comment newComent = event.image;
            if (TextUtils.equals(((PersonalCommentView) presenter).getProfile().id, newComent.blogId)) {
                // Updates matching models in place instead of reloading. A match in a ContentItem
                // changes its model but does not set a redraw position; a RankedItem match does.
                // Because the loop keeps going, the last RankedItem match is the one redrawn.
                List<?> commentList = adapter.getItems();
                int positionToUpdate = -1;
                for (int i = 0; i < commentList.size(); i++) {
                    Object item = commentList.get(i);
                    if (item instanceof ContentItem) {
                        ContentItem contentItem = (ContentItem) item;
                        if (contentItem.model.equals(newComent)) {
                            contentItem.model.liked = newComent.liked;
                            contentItem.model.likeCount = newComent.likeCount;
                        }
                    }

                    if (item instanceof RankedItem) {
                        RankedItem contentItem = (RankedItem) item;
                        if (contentItem.model.equals(newComent)) {
                            contentItem.model.liked = newComent.liked;
                            contentItem.model.likeCount = newComent.likeCount;
                            positionToUpdate = i;
                        }
                    }
                }
                // -1 means no RankedItem matched, so no row is redrawn.
                if (positionToUpdate >= 0) {
                    adapter.notifyItemChanged(positionToUpdate);
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onUnLikeCommentEvent(CoverEvent event) {
        if (event.matchesTag(getPageContext().getId()) && !isMemberMissing()) {
            Comment newComent = event.cover;
            if (TextUtils.equals(((PersonalCommentView) presenter).getProfile().id, newComent.blogId)) {
                List<?> commentList = adapter.getItems();
                int positionToUpdate = -1;
                for (int i = 0; i < commentList.size(); i++) {
                    Object item = commentList.get(i);
                    if (item instanceof ContentItem) {
                        ContentItem contentItem = (ContentItem) item;
                        if (contentItem.model.equals(newComent)) {
                            contentItem.model.liked = newComent.liked;
                            contentItem.model.likeCount = newComent.likeCount;
                        }
                    }

                    if (item instanceof RankedItem) {
                        RankedItem contentItem = (RankedItem) item;
                        if (contentItem.model.equals(newComent)) {
                            contentItem.model.liked = newComent.liked;
                            contentItem.model.likeCount = newComent.likeCount;
                            positionToUpdate = i;
                            // Stops at the first RankedItem match; ContentItem matches before it
                            // have already been updated.
                            break;
                        }
                    }
                }
                if (positionToUpdate >= 0) {
                    adapter.notifyItemChanged(positionToUpdate);
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onDeleteCommentEvent(ImageEvent imageEvent) {
        // Uses the same tag, profile and isOnProfile checks as the new-comment handler and reloads
        // the list from the start.
        if (imageEvent.matchesTag(getPageContext().getId()) && !isMemberMissing()) {
            Comment comment = imageEvent.image;
            if (TextUtils.equals(comment.blogId, ((PersonalCommentView) presenter).getProfile().id)
                    && ((PersonalCommentView) presenter).isOnProfile(comment)) {
                ((PersonalCommentView) presenter).refresh(false, 0);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Redraws every row; the presenter calls this after it changes the shared item list.
        adapter.notifyDataSetChanged();
    }


    /**
     * Only the image-pick request code 1001 with RESULT_OK opens the write dialog, attaching the
     * first picked image path. Other successful results read a path and ignore it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String path = ImageUtils.getFirstImagePath(data);
            switch (requestCode) {
                case 1001:
                    showWriteCommentDialog(null, path);
                    break;
            }
        }
    }

    @Override
    public void onSourceClick() {

    }

    /**
     * Can run before the view exists; while binding is null the call does nothing.
     */
    public void setBottomPadding(int padding) {
        if (binding != null) {
            ((FragmentPersonalCommentBinding)binding).container.setPadding(0, 0, 0, padding);
        }
    }

    /**
     * Builds a "Wall" Blog for the profile and the reply chain for the comment, then opens the
     * all-replies screen. The first argument of buildReplyTree is the full comment list, and the
     * last is the profile author's id.
     */
    public void openCommentDetail(Comment comment, boolean isReply) {
        if (isMemberMissing()) {
            return;
        }

        Blog blogDetail = new Blog();
        blogDetail.type = "Wall";
        blogDetail.id = ((PersonalCommentView) presenter).getProfile().id;
        blogDetail.author = ((PersonalCommentView) presenter).getProfile().author;

        List<Comment> comments = ((PersonalCommentView) presenter).getComments();
        ArrayList<Comment> replyTree = (ArrayList<Comment>) (List) BlogDetailItems.buildReplyTree(comments, comment,
                ((PersonalCommentView) presenter).getProfile().author.id);
        // Pass at most the first 21 comments of the reply chain on
        if (replyTree.size() - 1 > 20) {
            // Example: a chain of 30 comments becomes indices 0 to 20. A chain of exactly 21 is
            // passed unchanged, since 21 - 1 is not above 20.
            ArrayList<Comment> newTree = new ArrayList<>();
            for(int i =0; i< 21; i++) {
                newTree.add(replyTree.get(i));
            }
            replyTree = newTree;
        }
        ScreenBinder.allReplyActivityBuilder(getPageContext().getId(), blogDetail)
                .withComments((ArrayList) replyTree)
                .withParentComment(comment)
                .withShowKeyboard(isReply)
                .startActivity(getActivity());
    }

    /**
     * True while the presenter has no profile or the profile id is empty; later code reads
     * getProfile().id and relies on this check.
     */
    public boolean isMemberMissing() {
        return ((PersonalCommentView) presenter).getProfile() == null
                || TextUtils.isEmpty(((PersonalCommentView) presenter).getProfile().id);
    }
}
