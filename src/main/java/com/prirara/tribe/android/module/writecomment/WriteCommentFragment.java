/*
 * Dialog for writing a comment or a reply: a text field plus a horizontal row of images. The
 * fragment collects input and passes it on to the presenter: picked images and a starting image
 * path are added there, and the presenter's image list is shown directly through the notifyItem
 * calls. Publishing is refused while the text and images are both empty or while any upload is
 * unfinished. A comment cached by the presenter is restored on open and cached again when the
 * dialog closes unpublished; a successful publish clears that cache instead.
 */
package com.prirara.tribe.android.module.writecomment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentWriteCommentBinding;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.module.base.MagicTribeDialogFragment;
import com.prirara.tribe.android.module.writecomment.adapter.CommentImageAdapter;
import com.prirara.tribe.android.module.writecomment.presenter.WriteCommentPresenter;
import com.prirara.tribe.android.module.writecomment.presenter.impl.WriteCommentPresenterImpl;
import com.prirara.tribe.android.module.writecomment.view.WriteCommentView;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.ImageUtils;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Writes a comment on a post, or a reply to a comment, with images uploaded as they are added.
 */
public class WriteCommentFragment extends MagicTribeDialogFragment<FragmentWriteCommentBinding, WriteCommentPresenter>
        implements WriteCommentView, CommentImageAdapter.OnImageActionListener {
    public static final String TAG = "WriteCommentFragment";

    /**
     * Filled from the arguments through ScreenBinder; createPresenter passes blog and comment to
     * the presenter, so they must hold their values before it runs.
     */
    Blog blog;
    Comment comment;
    /**
     * Path of a local image to add on open; null or empty means none.
     */
    String image;

    /**
     * Set only by onCommentPublished; it tells onDismiss not to cache a comment that was already
     * sent.
     */
    private boolean published;

    /**
     * Created together with the fragment, so initViews can register on it before initData gives it
     * the items.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * The presenter keeps blog and comment as they are at this call; changing the fields later
     * does not reach it.
     */
    @Override
    protected WriteCommentPresenter createPresenter() {
        return new WriteCommentPresenterImpl(blog, comment);
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void saveState(Bundle bundle) {
        ScreenBinder.saveState(this, bundle);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_write_comment;
    }

    @Override
    protected void initViews() {
        binding.rvImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // CommentImageAdapter is the only registered row type, so every item in the presenter's
        // image list must be an UploadImage.
        adapter.register(com.prirara.tribe.android.model.message.UploadImage.class, new CommentImageAdapter(this));
        binding.rvImages.setAdapter(adapter);
    }

    @Override
    protected void bindEvents() {
        binding.ivPickImage.setOnClickListener(v -> {
            // When canAddImage is false the tap does nothing.
            if (presenter.canAddImage()) {
                ImagePicker.startSingleImagePickForFragment(this, 0);
            }
        });
        binding.tvPublish.setOnClickListener(v -> {
            String text = binding.etComment.getText().toString();
            // Whitespace-only text with no images is refused, but the text that is finally sent is
            // not trimmed.
            if (TextUtils.isEmpty(text.trim()) && presenter.isImagesEmpty()) {
                showMsgRes(R.string.alert_intpu_content);
                return;
            }
            // Publishing waits until isAllImagesUploaded is true; each tap before then only shows
            // a message.
            if (!presenter.isAllImagesUploaded()) {
                showMsgRes(R.string.image_uploading);
                return;
            }
            presenter.publishComment(text);
        });
    }

    @Override
    protected void initData() {
        // The adapter is given the presenter's image list, so later changes to that list appear
        // once the matching notify call runs.
        adapter.setItems(presenter.getImages());
        // An unsent comment on the same post or reply comes back with its uploaded images.
        presenter.loadCachedComment().subscribe(cached -> {
            // Refreshes every row, since restoring a cached comment can bring back images.
            binding.etComment.setText(cached.content);
            adapter.notifyDataSetChanged();
        });
        // An image passed in the arguments is added the same way as a picked one.
        if (!TextUtils.isEmpty(image)) {
            presenter.addImageFromFile(image);
        }
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        // Closed without publishing: the text and uploaded images are kept for the next time.
        if (!published && binding != null && presenter != null) {
            // binding and presenter are checked because the dialog may close before either exists.
            presenter.cacheComment(binding.etComment.getText().toString());
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; a cancelled pick or a result without data adds nothing.
        if (resultCode == android.app.Activity.RESULT_OK && data != null) {
            presenter.addImageFromFile(ImageUtils.getFirstImagePath(data));
        }
    }

    @Override
    public void onCommentPublished(Comment comment) {
        // onDismiss runs after dismiss, so published must already be true and the cache already
        // cleared, or the sent text would be cached again.
        published = true;
        presenter.clearCache();
        dismiss();
    }

    /**
     * Positions refer to the presenter's image list, which the adapter shows directly.
     */
    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(position);
    }

    /**
     * Row actions from CommentImageAdapter are passed to the presenter by position.
     */
    @Override
    public void onDeleteClick(int position) {
        presenter.removeImage(position);
    }

    @Override
    public void onRetryClick(int position) {
        presenter.retryUpload(position);
    }
}
