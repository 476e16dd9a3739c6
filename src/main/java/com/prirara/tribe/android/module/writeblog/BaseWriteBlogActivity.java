/*
 * Runs a block-based blog editor whose list shows a header item followed by text, image and link
 * blocks taken from the presenter, with a drag helper for reordering them. Editor state kept in
 * fields (background, keywords, location, option flag) is copied with the presenter's blocks and
 * title into the draft by collectDraft, and saveDraft stores it on state restore, every 60 seconds
 * and from the back-press dialog. Publishing validates the title, the image upload state and the
 * content, builds a PostRequest that the subclass completes in prepareBlog, then calls publishPost
 * or updatePost depending on mType. The showDraft and updateDraft callbacks clean up local images,
 * announce the result on the bus, delete the stored draft and close the page. Subclasses supply
 * createDraft and prepareBlog.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.WriteBlogBinding;
import com.prirara.tribe.android.event.types.BlogPublishEvent;
import com.prirara.tribe.android.event.types.BlogUpdateEvent;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.model.api.request.PostRequest;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.writeblog.dialog.ImageEditDialog;
import com.prirara.tribe.android.module.writeblog.dialog.KeywordDialog;
import com.prirara.tribe.android.module.writeblog.cache.Draft;
import com.prirara.tribe.android.module.writeblog.model.BlogHeader;
import com.prirara.tribe.android.module.writeblog.presenter.BaseWriteBlogPresenter;
import com.prirara.tribe.android.module.writeblog.util.WriteBlogItemDecoration;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogView;
import com.prirara.tribe.android.module.writeblog.binder.BlogHeaderBinder;
import com.prirara.tribe.android.module.writeblog.adapter.RichImageAdapter;
import com.prirara.tribe.android.module.writeblog.adapter.RichLinkAdapter;
import com.prirara.tribe.android.module.writeblog.adapter.RichTextAdapter;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.qiniu.android.utils.StringUtils;

import app.navigation.ScreenBinder;
import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class BaseWriteBlogActivity<WriteBlogPresenter extends BaseWriteBlogPresenter>
    extends MagicTribeActivity<WriteBlogBinding, WriteBlogPresenter>
    implements ImageEditDialog.Listener, WriteBlogView, RichImageAdapter.RichImageListener,
    RichLinkAdapter.RichLinkListener, RichTextAdapter.RichTextListener {
  /**
   * Only "create" and "edit" are handled by initData, publish and onBackPressed; any other value
   * leaves the toolbar title unset, makes publish do nothing and lets back exit directly.
   */
  String mType;
  /**
   * Zero means no stored draft to load; saveDraft sets it to the stored draft's id after every
   * write.
   */
  long draftId;
  /**
   * Read only in edit mode when no stored draft was found, to seed a new draft.
   */
  Blog blog;
  Draft draft;
  String entrance;

  private String location;// 地理位置
  private String background; // 背景图片
  /**
   * Passed to the keyword editor and stored in the draft; it becomes false once the keyword editor
   * has been opened.
   */
  private boolean optionEnabled = true;
  private ArrayList<String> keywords = new ArrayList<>();

  private MultiTypeAdapter adapter = new MultiTypeAdapter();
  /**
   * Created in initViews and used by onItemFocus to start drags.
   */
  private ItemTouchHelper itemTouchHelper;

  /**
   * Built on first use by showBackgroundMenu and reused afterwards.
   */
  private PopupWindow backgroundPopup;

  @Override protected void injectDependencies() {
    ScreenBinder.injectExtras(this);
  }

  @Override protected void restoreState(Bundle savedInstanceState) {
    ScreenBinder.restoreState(this, savedInstanceState);
    // Non-forced save, so an empty draft is not written.
    saveDraft(false);
  }

  @Override protected void saveState(Bundle outState) {
    ScreenBinder.saveState(this, outState);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_write_blog;
  }

  @Override protected void initViews() {
    RxViews.clicks(binding.toolbar.backButton).subscribe(aVoid -> onBackPressed());
    RxViews.clicks(binding.toolbar.rightButton).subscribe(aVoid -> publish());
    RxViews.clicks(binding.keywordEntry).subscribe(aVoid -> openKeywordEditor());
    RxViews.clicks(binding.addTextButton).subscribe(aVoid -> presenter.cycleTextStyle());
    RxViews.clicks(binding.addLinkButton).subscribe(aVoid -> presenter.editItem());
    RxViews.clicks(binding.pickImagesButton).subscribe(aVoid -> pickMultipleImages());
    RxViews.clicks(binding.keywordButton).subscribe(aVoid -> showKeywordDialog());
    RxViews.clicks(binding.backgroundButton).subscribe(aVoid -> showBackgroundMenu());

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setItemAnimator(null);
    adapter.register(BlogHeader.class, new BlogHeaderBinder(entrance));
    // Blocks of type "image" and "link" get their own binders; "text" and every other type, e.g.
    // an unknown "video", fall through to the text binder.
    adapter.register(BlogBlock.class)
        .to(new RichTextAdapter(this), new RichImageAdapter(this), new RichLinkAdapter(this))
        .withClassLinker((position, blogBlock) -> {
          Class c;
          switch (((BlogBlock) blogBlock).type) {
            case "image":
              c = RichImageAdapter.class;
              break;
            case "link":
              c = RichLinkAdapter.class;
              break;
            case "text":
            default:
              c = RichTextAdapter.class;
              break;
          }
          return c;
        });
    // The adapter and the item decoration are both given presenter.getItems(), so the presenter's
    // list drives both the rows and their spacing.
    adapter.setItems(presenter.getItems());
    binding.recyclerView.addItemDecoration(
        new WriteBlogItemDecoration(this, presenter.getItems()));
    binding.recyclerView.setAdapter(adapter);

    // Long-press dragging is disabled in DragCallback, so drags start only through onItemFocus.
    itemTouchHelper = new ItemTouchHelper(new DragCallback());
    itemTouchHelper.attachToRecyclerView(binding.recyclerView);
  }

  @Override protected void initData() {
    binding.toolbar.backButton.setImageResource(R.drawable.sel_ic_top_x);
    binding.toolbar.setRightText(ResourceUtils.getString(R.string.publish));
    switch (mType) {
      case "create":
        binding.toolbar.setTitle(ResourceUtils.getString(R.string.new_blog));
        break;
      case "edit":
        binding.toolbar.setTitle(ResourceUtils.getString(R.string.edit_blog));
        break;
    }

    // 载入草稿
    if (draftId != 0) {
      Draft cache = presenter.loadDraft(draftId);
      if (cache != null) {
        draft = cache;
      }
    }
    // 判断草稿是否有数据
    if (draft == null) {
      draft = new Draft();
      switch (mType) {
        case "edit":
          draft.title = blog.title;
          draft.blocks = ((ArrayList<BlogBlock>) blog.blocks);
          draft.location = blog.location;
          draft.background = blog.background;
          draft.keywords = (ArrayList<String>) blog.keywords;
          draft.link = blog.linkUrl;
          draft.linkTitle = blog.linkTitle;
          draft.postId = blog.id;
          applyDraft();
          break;
        case "create":
          createDraft();
          break;
      }
    } else {
      applyDraft();
    }

    // 定时保存草稿数据
    Flowable.interval(60, 60, TimeUnit.SECONDS)
        .onBackpressureDrop()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .compose(bindUntilDestroy())
        .subscribe(aLong -> {
          if (saveDraft(false)) showMsgRes(R.string.auto_save_draft);
        });
  }

  @Override @NonNull protected com.gyf.barlibrary.ImmersionBar createImmersionBar() {
    return super.createImmersionBar().keyboardEnable(true).keyboardMode(21);
  }

  // 草稿箱
  protected void collectDraft() {
    draft.blocks = presenter.getValidItems();
    draft.background = background;
    draft.keywords = keywords;
    draft.location = location;
    draft.optionEnabled = optionEnabled;
    draft.author = getPageContext().getMember();
    draft.postType = entrance;
    draft.title = presenter.getHeaderItem().title;
    draft.updatedAt = new Date();
    draft.tag = getPageContext().getId();
  }

  /**
   * Runs after a new post is accepted. It deletes each block's local image file, announces the
   * blog, removes the stored draft and closes the editor.
   */
  @Override public void showDraft(Blog blog) {
    for (Object obj : presenter.getItems()) {
      if (obj instanceof BlogBlock) {
        BlogBlock blogBlock = ((BlogBlock) obj);
        if (!TextUtils.isEmpty(blogBlock.getLocalPath())) {
          File file = new File(blogBlock.getLocalPath());
          file.delete();
        }
      }
    }

    KeyboardUtils.hideKeyboard(binding.getRoot());
    RxBusProvider.getBus().post(new BlogPublishEvent(getPageContext().getId(), blog));
    draft.delete();
    closePage();
  }

  /**
   * Edit-mode counterpart of showDraft. It does the same image cleanup, keyboard hiding, draft
   * deletion and closing, but posts a BlogUpdateEvent instead.
   */
  @Override public void updateDraft(Blog blog) {
    for (Object obj : presenter.getItems()) {
      if (obj instanceof BlogBlock) {
        BlogBlock blogBlock = ((BlogBlock) obj);
        if (!TextUtils.isEmpty(blogBlock.getLocalPath())) {
          File file = new File(blogBlock.getLocalPath());
          file.delete();
        }
      }
    }

    KeyboardUtils.hideKeyboard(binding.getRoot());
    RxBusProvider.getBus().post(new BlogUpdateEvent(getPageContext().getId(), blog));
    draft.delete();
    closePage();
  }

  @Override public MultiTypeAdapter getAdapter() {
    return adapter;
  }

  /**
   * Removes nothing itself; it only scrolls to the position. Posting to the view defers the scroll
   * until after the current pass, so it sees the changed list.
   */
  @Override public void removeBlock(int position) {
    binding.recyclerView.post(
        () -> binding.recyclerView.smoothScrollToPosition(position));
  }

  /**
   * Opens the image edit dialog for the given block with this activity as its listener.
   */
  @Override public void insertBlock(BlogBlock block) {
    ImageEditDialog dialog = new ImageEditDialog(this, block);
    dialog.setListener(this);
    dialog.show();
  }

  /**
   * choose from(add, remove, change)
   */
  private void showBackgroundMenu() {
    // With a background set, it shows the cancel/remove/change popup; without one, it goes
    // straight to the single-image picker.
    if (background != null) {
      if (backgroundPopup == null) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_blog, null);
        view.findViewById(R.id.cancel)
            .setOnClickListener(v -> backgroundPopup.dismiss());
        view.findViewById(R.id.remove_background).setOnClickListener(v -> {
          background = null;
          refreshBackground();
          backgroundPopup.dismiss();
        });
        view.findViewById(R.id.change_background).setOnClickListener(v -> {
          pickBackground();
          backgroundPopup.dismiss();
        });
        backgroundPopup = new PopupWindow(this);
        backgroundPopup.setContentView(view);
        // -1 is MATCH_PARENT, so the popup covers the whole window; the drawable without a bitmap
        // gives it a transparent background.
        backgroundPopup.setWidth(-1);
        backgroundPopup.setHeight(-1);
        backgroundPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
      }
      backgroundPopup.showAtLocation((View) findViewById(R.id.include_title), Gravity.NO_GRAVITY, 0, 0);
    } else {
      pickBackground();
    }
  }

  /**
   * 创建草稿
   */
  protected abstract void createDraft();

  /**
   * A null request means a check failed and its message was already shown. Edit mode updates the
   * post whose id is stored in the draft.
   */
  private void publish() {
    PostRequest request = buildBlog();
    if (request != null) {
      switch (mType) {
        case "create":
          presenter.publishPost(request);
          break;
        case "edit":
          presenter.updatePost(draft.postId, request);
          break;
      }
    }
  }

  /**
   * Checks run in order and stop at the first failure: blank title, title longer than 18
   * characters (19 is rejected, 18 passes), image layout status 1 or 3, then empty content.
   */
  @Nullable private PostRequest buildBlog() {
    PostRequest request;
    String title = presenter.getHeaderItem().title;
    if (StringUtils.isBlank(title)) {
      showMsgRes(R.string.alert_input_title);
      return null;
    } else if (title.length() > 18) {
      showMsgRes(R.string.alert_title_length_exceed);
      return null;
    }

    switch (presenter.getImageLayout()) {
      case 1:
        showMsgRes(R.string.image_uploading);
        return null;
      case 3:
        showMsgRes(R.string.image_upload_failed);
        return null;
    }

    if (presenter.isContentEmpty()) {
      showMsgRes(R.string.alert_intpu_content);
      return null;
    }

    request = new PostRequest();
    request.entrance = entrance;
    request.blocks = presenter.getValidItems();
    request.title = title;
    request.keywords = keywords;
    request.location = location;
    // A null or empty background is sent as "".
    request.background = TextUtils.isEmpty(background) ? "" : background;
    // The subclass may return null, which cancels publishing just like a failed check.
    return prepareBlog(request);
  }

  @Nullable protected abstract PostRequest prepareBlog(PostRequest request);

  private void pickMultipleImages() {
    // Request code 0 is handled by the first case in onActivityResult.
    ImagePicker.startImagePick(this, com.bilibili.boxing.model.config.BoxingConfig.Mode.MULTI_IMG, 0);
  }

  private void showKeywordDialog() {
    new KeywordDialog.Builder(this).setKeywordListener(
        (keyword, pos) -> presenter.addLink(keyword, pos))
        .show();
  }

  private void pickBackground() {
    // Request code 1 is handled by the background case in onActivityResult.
    ImagePicker.startSingleImagePick(this, 1);
  }

  private void openKeywordEditor() {
    startActivityForResult(
        ScreenBinder.keywordEditBuilder(getPageContext().getId(), keywords, optionEnabled).createIntent(this),
        3);
    // Set after launching, so only the first launch passes true unless a draft restores it.
    optionEnabled = false;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for every request code.
    if (resultCode != Activity.RESULT_OK) return;
    switch (requestCode) {
      case 0:
        // Each picked image is compressed, and the compressed file's path becomes a new block that
        // is handed to uploadImage.
        List<String> images = ImageUtils.getImagePaths(data);
        for (String path : images) {
          ImageUtils.compressImage(new File(path),
              file -> presenter.uploadImage(BlogBlock.fromPath(file.getPath())));
        }
        break;
      case 1:
        String path = ImageUtils.getFirstImagePath(data);
        // Only the first picked image is used. The compressed copy goes to verifyImageUrl, and the
        // background field is not changed here.
        ImageUtils.compressImage(new File(path),
            file -> presenter.verifyImageUrl(file.getPath()));
        break;
      case 3:
        if (data != null) {
          // The list returned by the keyword editor replaces the current keywords entirely.
          keywords.clear();
          List<String> list = data.getStringArrayListExtra("keywords");
          keywords.addAll(list);
          refreshKeywordCount();
        }
        break;
    }
  }

  @Override public void onBackspaceAtStart(int position) {
    presenter.deleteItem(position);
  }

  @Override public void onEnterPressed(int position) {
    presenter.insertEmptyAfter(position);
  }

  @Override public void onFocusChanged(int position) {

  }

  @Override public void onTextChanged2(int position, String text) {

  }

  @Override public void onEnterPressed(int position, int caret) {
    presenter.splitItem(position, caret);
  }

  @Override public void onImageSelected(int position) {
    presenter.removeItem(position);
  }

  // 编辑中图片移除
  @Override public void onImageRemoved(int position) {
    Object object = presenter.getItems().get(position);
    if (object instanceof BlogBlock) {
      presenter.uploadImage(((BlogBlock) object));
    }
  }

  @Override public void onTextEmpty(int position) {
    presenter.removeItem(position);
  }

  @Override public void onBlockAdded(BlogBlock block) {
    presenter.refreshBlock(block);
  }

  /**
   * Create mode asks whether to save only when there is a non-blank title or some content,
   * otherwise it exits. Edit mode always asks for confirmation.
   */
  @Override public void onBackPressed() {
    if (binding == null) super.onBackPressed();
    boolean exit = true;
    switch (mType) {
      case "create":
        String title = presenter.getHeaderItem().title;
        boolean isContentEmpty = presenter.isContentEmpty();
        if (!StringUtils.isBlank(title) || !isContentEmpty) {
          exit = false;
          showSaveDraftDialog();
        }
        break;
      case "edit":
        exit = false;
        showExitEditDialog();
        break;
    }
    if (exit) super.onBackPressed();
  }

  /**
   * Saving forces a write even if the draft is empty. Positive does not auto-dismiss, so its
   * listener dismisses after saving. Both choices close the editor.
   */
  private void showSaveDraftDialog() {
    new CommonDialog.Builder(this).setTitle(R.string.save_blog_title)
        .setPositiveButton(R.string.save)
        .setNegativeButton(R.string.no_save)
        .setPositiveListener((dialog, which) -> {
          saveDraft(true);
          dialog.dismiss();
          closePage();
        })
        .setNegativeListener((dialog, which) -> closePage())
        .setDismissOnPositive(false)
        .setCanceledOnTouchOutside(false)
        .showDialog();
  }

  // 编辑阶段数据
  protected boolean saveDraft(boolean force) {
    // Returns true only when something was written. Example: with force false and an empty draft,
    // nothing is stored, draftId keeps its old value and the result is false.
    boolean returnValue = true;
    collectDraft();
    if (force || !draft.isEmpty()) {
      draft.save();
      draftId = draft.id;
      returnValue = true;
    } else {
      returnValue = false;
    }
    return returnValue;
  }

  // 草稿箱数据
  protected void applyDraft() {
    // Keywords are replaced only when the draft has some, so an empty draft list keeps the current
    // ones; location and optionEnabled are always overwritten.
    presenter.showDraft(draft);
    background = draft.background;
    refreshBackground();
    if (!CollectionUtils.isEmpty(draft.keywords)) {
      keywords.clear();
      keywords.addAll(draft.keywords);
    }
    location = draft.location;
    optionEnabled = draft.optionEnabled;
    refreshKeywordCount();
  }

  // 背景图片操作
  private void refreshBackground() {
    // The thumbnail suffix is appended to the stored URL, so background must be a URL that accepts
    // it. The placeholder and the image view are shown alternately.
    if (!TextUtils.isEmpty(background)) {
      ImageLoader.load(binding.backgroundImage,
          background + QiniuImageUrls.thumbnail50());
      binding.backgroundPlaceholder.setVisibility(View.GONE);
      binding.backgroundImage.setVisibility(View.VISIBLE);
    } else {
      binding.backgroundPlaceholder.setVisibility(View.VISIBLE);
      binding.backgroundImage.setVisibility(View.GONE);
    }
  }

  private void showExitEditDialog() {
    // Only the negative choice closes the page; the positive one has no listener, so editing
    // continues.
    new CommonDialog.Builder(this).setTitle(R.string.alert_edit_exit)
        .setPositiveButton(R.string.continue_edit)
        .setNegativeButton(R.string.confirm_exit)
        .setNegativeListener((dialog, which) -> closePage())
        .setCanceledOnTouchOutside(false)
        .showDialog();
  }

  /**
   * Example: three keywords select the entry and show "3"; zero hides the count.
   */
  private void refreshKeywordCount() {
    int size = keywords.size();
    binding.keywordEntry.setSelected(size > 0);
    binding.keywordCount.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    binding.keywordCount.setText(String.valueOf(size));
  }

  /**
   * Puts the background back to origin and deletes the local file at path if it exists.
   */
  @Override public void showError(String origin, String path) {
    background = origin;
    refreshBackground();
    File file = new File(path);
    if (file.exists()) {
      file.delete();
    }
  }

  /**
   * This is the only place a drag begins, since long-press dragging is off.
   */
  @Override public void onItemFocus(RecyclerView.ViewHolder viewHolder) {
    itemTouchHelper.startDrag(viewHolder);
  }

  /**
   * Allows vertical dragging only, with no swiping. The header at position 0 can neither be
   * dragged nor have another item dropped onto its place.
   */
  private class DragCallback extends ItemTouchHelper.Callback {
    private RecyclerView.ViewHolder holder;

    @Override public boolean isLongPressDragEnabled() {
      return false;
    }

    @Override public boolean isItemViewSwipeEnabled() {
      return false;
    }

    @Override public int getMovementFlags(RecyclerView recyclerView,
        RecyclerView.ViewHolder viewHolder) {
      return viewHolder.getAdapterPosition() == 0 ? makeMovementFlags(0, 0)
          : makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from,
        RecyclerView.ViewHolder to) {
      // Returning true tells the helper the move happened, so presenter.moveItem must reorder the
      // list the adapter shows.
      if (to.getAdapterPosition() == 0) {
        return false;
      } else {
        presenter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
      }
    }

    @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      // The holder is kept at drag start because the idle callback may deliver a null viewHolder.
      // While dragging, the row is half transparent and its text or link cursor is hidden; on idle
      // both are restored and the stored holder is cleared.
      switch (actionState) {
        case ItemTouchHelper.ACTION_STATE_DRAG:
          holder = viewHolder;
          viewHolder.itemView.setAlpha(0.5f);
          if (this.holder instanceof RichLinkAdapter.RichLinkViewHolder) {
            final RichLinkAdapter.RichLinkViewHolder vh =
                (RichLinkAdapter.RichLinkViewHolder) this.holder;
            vh.getBinding().linkInput.setCursorVisible(false);
          } else if (this.holder instanceof RichTextAdapter.RichTextViewHolder) {
            final RichTextAdapter.RichTextViewHolder vh =
                (RichTextAdapter.RichTextViewHolder) this.holder;
            vh.getBinding().textInput.setCursorVisible(false);
          }
          break;
        case ItemTouchHelper.ACTION_STATE_IDLE:
          if (holder != null && null != holder.itemView) {
            holder.itemView.setAlpha(1.0f);
            if (this.holder instanceof RichLinkAdapter.RichLinkViewHolder) {
              final RichLinkAdapter.RichLinkViewHolder vh =
                  (RichLinkAdapter.RichLinkViewHolder) this.holder;
              vh.getBinding().linkInput.setCursorVisible(true);
            } else if (this.holder instanceof RichTextAdapter.RichTextViewHolder) {
              final RichTextAdapter.RichTextViewHolder vh =
                  (RichTextAdapter.RichTextViewHolder) this.holder;
              vh.getBinding().textInput.setCursorVisible(true);
            }
            holder = null;
          }
          break;
      }
      super.onSelectedChanged(viewHolder, actionState);
    }
  }
}
