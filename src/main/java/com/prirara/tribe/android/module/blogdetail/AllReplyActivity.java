/*
 * Screen that lists the replies under a root comment of a blog post and lets the user reply, like,
 * delete comments and save images. A BlogDetailPresenter built from the activity's fields supplies
 * the item list. initViews registers one MultiType binder per item class over that list, and the
 * presenter calls back through view methods such as notifyDataSetChanged. Reply and picture
 * actions open a write-comment dialog, and image saving and deletion go through a bottom sheet.
 * RxBus events tagged with this page context's id keep the rows in step with new, liked and
 * deleted comments.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import app.navigation.ScreenBinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityAllReplyBinding;
import com.prirara.tribe.android.event.types.CoverEvent;
import com.prirara.tribe.android.event.types.ImageEvent;
import com.prirara.tribe.android.event.types.ImageUpdateEvent;
import com.prirara.tribe.android.event.types.MessageEvent;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.message.TextAction;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentFooterDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.LoadedAllDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.ReplyNumDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.SourceHeaderAdapter;
import com.prirara.tribe.android.module.blogdetail.comment.CommentEventView;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.RankedItem;
import com.prirara.tribe.android.module.blogdetail.model.ReplyCount;
import com.prirara.tribe.android.module.blogdetail.model.SearchItem;
import com.prirara.tribe.android.module.blogdetail.presenter2.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.presenter.BlogDetailPresenter;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.util.ActivityNavigator;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.dialog.BottomDialog;
import com.prirara.tribe.android.util.rx.RxViews;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class AllReplyActivity extends MagicTribeActivity implements
    SourceHeaderAdapter.SourceClickListener, CommentEventView, com.prirara.tribe.android.module.blogdetail.BlogDetailView {
  /**
   * A single adapter serves every row kind; rows are told apart by their item class.
   */
  private final MultiTypeAdapter adapter = new MultiTypeAdapter();
  String blogId;
  /**
   * When true, clicking the source header reopens the blog detail page before this one closes.
   */
  boolean reloadOnResume = false;
  boolean replyOnResume = false;    //是否主动回复
  Blog blog;

  ArrayList<Object> items;
  int position;
  Comment comment;

  @Override protected BasePresenter createPresenter() {
    return createReplyPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_all_reply;
  }

  /**
   * The presenter is built from the blog, items, comment, blogId and position fields, so it sees
   * whatever values they hold at creation time.
   */
  protected BlogDetailView createReplyPresenter() {
    return new BlogDetailPresenter(blog, items, comment, blogId, position);
  }

  @Override public boolean isStatusBarTranslucent() {
    return true;
  }

  @Override protected boolean hasToolbar() {
    return true;
  }

  @Override protected void initViews() {
    ((ActivityAllReplyBinding) binding).rvComment.setLayoutManager(new LinearLayoutManager(this));
    // Blog rows use the source header binder, which receives this activity as its
    // SourceClickListener.
    adapter.register(Blog.class, new SourceHeaderAdapter(this));
    adapter.register(ContentItem.class, new CommentAdapter(this, true, getPageContext()));
    adapter.register(RankedItem.class, new CommentFooterDelegate(this, true, getPageContext()));
    adapter.register(ReplyCount.class, new ReplyNumDelegate(this, getPageContext()));
    adapter.register(SearchItem.class, new LoadedAllDelegate(this, true, getPageContext()));
    // Rows come from the presenter's getItems(), so adding or removing comments goes through the
    // presenter rather than the adapter.
    adapter.setItems(((BlogDetailView) presenter).getItems());
    ((ActivityAllReplyBinding) binding).rvComment.setAdapter(adapter);
    // The comment button replies to the root comment; a null root comment opens the dialog for the
    // blog itself (see openCommentDialog).
    RxViews.clicks(((ActivityAllReplyBinding) binding).tvComment).subscribe(
        aVoid -> openCommentDialog(((BlogDetailView) presenter).getRootComment(), null));
    // The picture button starts a single-image pick whose result comes back in onActivityResult
    // under request code 1001.
    RxViews.clicks(((ActivityAllReplyBinding) binding).ivPic).subscribe(aVoid -> openPhotoPicker());

    // Registration lets the @Subscribe methods below receive bus events.
    RxBusProvider.getBus().register(this);
  }

  @Override protected void initToolbar() {
    getToolbar().setTitle(ResourceUtils.getString(R.string.comment_detail));
    ((BlogDetailView) presenter).reload();
    // With replyOnResume set, the reply dialog for the root comment opens right after the reload
    // call.
    if (replyOnResume) {
      openCommentDialog(((BlogDetailView) presenter).getRootComment(), null);
    }
  }

  private void openPhotoPicker() {
    // 1001 must match the request code checked in onActivityResult.
    ImagePicker.startSingleImagePick(this, 1001);
  }

  @Override protected void injectDependencies() {
    ScreenBinder.injectExtras(this);
  }

  @Override protected void restoreState(Bundle savedInstanceState) {
    ScreenBinder.restoreState(this, savedInstanceState);
  }

  @Override protected void saveState(Bundle outState) {
    ScreenBinder.saveState(this, outState);
  }

  @Override public void openProfile(String memberId) {
    ScreenBinder.personalActivityBuilder(getPageContext().getId(), memberId).start(this);
  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  @Override public void showError(String msg) {

  }

  @Override public void showBlog(TextAction textAction) {
    // A link to a post in the current community opens in-app as a blog detail page by id. Anything
    // else, including posts from other communities, is opened as a URL built from the link
    // content.
    if (textAction.communityName != null
        && getPageContext().getCommunityModel().name.equals(textAction.communityName)
        && "posts".equals(textAction.action)) {
      // A matching post link with an empty id does nothing.
      if (!TextUtils.isEmpty(textAction.actionValue)) {
        ScreenBinder.blogDetailBuilder(getPageContext().getId(), (Blog) null).withBlogId(textAction.actionValue).start(this);
      }
    } else {
      ActivityNavigator.openUrl(this, textAction.content, textAction.content, true);
    }
  }

  @Override public void showImagePreview(ArrayList<String> imgUrls, int current, String faceUrl) {
    ScreenBinder.imagePreviewBuilder(getPageContext().getId(), imgUrls, current, faceUrl).start(this);
  }

  /**
   * With no comment, the dialog is built for the blog alone; otherwise the comment is also passed
   * through withComment. Both variants carry the optional picked image path and show under
   * WriteCommentFragment.TAG.
   */
  private void openCommentDialog(Comment comment, String img) {
    if (comment == null) {
      ScreenBinder.writeCommentBuilder(getPageContext().getId(), ((BlogDetailView) presenter).getBlog())
          .withImage(img)
          .build()
          .show(getSupportFragmentManager(), WriteCommentFragment.TAG);
    } else {
      ScreenBinder.writeCommentBuilder(getPageContext().getId(), ((BlogDetailView) presenter).getBlog())
          .withImage(img)
          .withComment(comment)
          .build()
          .show(getSupportFragmentManager(), WriteCommentFragment.TAG);
    }
  }

  @Override public void onLikeBlog(final String imgUrl, final String id) {
    // Single-option sheet: index 0, the only item, saves the image at imgUrl to the device under
    // the given id.
    new BottomDialog.Builder(this).setItemTitlesArray(new String[] {
        getString(R.string.save_to_device)
    }).setItemListener((position, title) -> {
      switch (position) {
        case 0:
          ImageUtils.saveImageToDevice(this, imgUrl, id);
          break;
      }
    }).show();
  }

  @Override public void onUnlikeBlog(String imgUrl, String id) {

  }

  @Override public void onLoadFinished() {

  }

  @Override public void onSourceClick() {
    // reloadOnResume decides whether the blog detail page is opened again; either way this page
    // closes.
    if (reloadOnResume) {
      ScreenBinder.blogDetailBuilder(getPageContext().getId(), ((BlogDetailView) presenter).getBlog()).start(this);
    }

    closePage();
  }

  @Override
  public void onListRefreshed() {

  }

  @Override public void onReplyComment(final Comment comment) {
    openCommentDialog(comment, null);
  }

  @Override public void onEditComment(Comment comment) {
    // Toggles the like state, asking the presenter to unlike when comment.liked is set and to like
    // otherwise.
    if (comment.liked) {
      ((BlogDetailView) presenter).unlikeComment(comment);
    } else {
      ((BlogDetailView) presenter).likeComment(comment);
    }
  }

  @Override public void onReportComment(final Comment comment) {
    // The sheet has one item, delete, drawn in the warning color; choosing index 0 asks the
    // presenter to delete the comment.
    List<BottomDialog.Item> items = new ArrayList<>();
    items.add(
        new BottomDialog.Item(ResourceUtils.getString(R.string.delete_comment),
            ResourceUtils.getColor(this, R.color.btn_dialog_warn)));
    new BottomDialog.Builder(this).setItems(items).setItemListener((i, title) -> {
      switch (i) {
        case 0:
          ((BlogDetailView) presenter).deleteComment(comment);
          break;
      }
    }).show();
  }

  @Override public void onLikeComment(Comment comment) {
    // Opens the reply dialog for the given comment, the same as onReplyComment.
    openCommentDialog(comment, null);
  }

  @Override public void onUnlikeComment(Comment comment) {
    openCommentDialog(comment, null);
  }

  @Override public void showTip(String tip) {
  }

  @Override public void onDeleteComment(Comment deleteComment) {

  }

  @Override public void notifyDataSetChanged() {
    adapter.notifyDataSetChanged();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks are ignored; on success only the first picked image path is used.
    if (resultCode == RESULT_OK) {
      final String result = ImageUtils.getFirstImagePath(data);
      switch (requestCode) {
        case 1001:
          // A picked image starts a reply to the root comment with that image attached.
          openCommentDialog(((BlogDetailView) presenter).getRootComment(), result);
          break;
      }
    }
  }

  @Override @Subscribe
  public void onNewCommentEvent(MessageEvent event) {
    // Only events tagged with this page context's id are handled, so other pages' events are
    // skipped.
    if (event.matchesTag(getPageContext().getId())) {
      final Comment comment = event.message;
      // A new comment is added only if it belongs to this blog and presenter.isCommentShown
      // accepts it.
      if (TextUtils.equals(comment.blogId, ((BlogDetailView) presenter).getBlog().id)
          && ((BlogDetailView) presenter).isCommentShown(comment)) {
        // The row carries the comment and the event's extra data, along with the blog author's id
        // and the root comment's id and user id.
        final ContentItem contentItem = new ContentItem(
            comment,
            event.extra,
            ((BlogDetailView) presenter).getBlog().author.id,
            ((BlogDetailView) presenter).getRootComment().id,
            ((BlogDetailView) presenter).getRootComment().user.id, true,
            false);
        ((BlogDetailView) presenter).addComment(contentItem);
      }
    }
  }

  @Override @Subscribe
  public void onLikeCommentEvent(ImageUpdateEvent event) {
    if (event.matchesTag(getPageContext().getId())) {
      final Comment image = event.image;
      // Events for other blogs are dropped.
      if (!TextUtils.equals(((BlogDetailView) presenter).getBlog().id, image.blogId)) return;
      final List<?> items = adapter.getItems();
      // Linear search for the first RankedItem whose model equals the event's comment. Its liked
      // flag and like count are copied in, and only that row is redrawn. If none matches, nothing
      // changes.
      for (int i = 0; i < items.size(); i++) {
        final Object item = items.get(i);
        if (item instanceof RankedItem && ((RankedItem) item).model.equals(image)) {
          ((RankedItem) item).model.liked = image.liked;
          ((RankedItem) item).model.likeCount = image.likeCount;
          adapter.notifyItemChanged(i);
          break;
        }
      }
    }
  }

  @Override @Subscribe
  public void onUnLikeCommentEvent(CoverEvent event) {
    if (event.matchesTag(getPageContext().getId())) {
      final Comment comment = event.cover;
      if (!TextUtils.equals(((BlogDetailView) presenter).getBlog().id, comment.blogId)) return;
      final List<?> items = adapter.getItems();
      // Same update as onLikeCommentEvent, driven by a CoverEvent.
      for (int i = 0; i < items.size(); i++) {
        final Object item = items.get(i);
        if (item instanceof RankedItem&& ((RankedItem) item).model.equals(comment)) {
          ((RankedItem) item).model.liked = comment.liked;
          ((RankedItem) item).model.likeCount = comment.likeCount;
          adapter.notifyItemChanged(i);
          break;
        }
      }
    }
  }

  @Override @Subscribe
  public void onDeleteCommentEvent(ImageEvent event) {
    // Once the tag and blog id match, removal is left to the presenter's removeComment.
    if (event.matchesTag(getPageContext().getId())) {
      final Comment comment = event.image;
      if (!TextUtils.equals(((BlogDetailView) presenter).getBlog().id, comment.blogId)) return;
      ((BlogDetailView) presenter).removeComment(comment);
    }
  }
}
