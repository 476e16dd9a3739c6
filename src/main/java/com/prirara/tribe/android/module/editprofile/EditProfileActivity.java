/*
 * Edits a member's nickname, introduction, avatar and photo-wall images. The profile either
 * arrives as an extra or is loaded by the presenter, and bindProfile then fills the fields. Text
 * watchers and picker results call updateSaveButton, which enables the toolbar's submit button
 * only while hasChanges is true. An avatar goes through a picker, an optional square crop and the
 * presenter's upload, and the upload key becomes newAvatarPath; wall images come back from a
 * separate screen. saveProfile sends everything to the presenter, and an optional highlight guide
 * points at the avatar once layout is done.
 */
package com.prirara.tribe.android.module.editprofile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.EditProfileBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.EditProfileActions;
import com.prirara.tribe.android.module.editprofile.presenter.impl.EditProfilePresenter;
import com.prirara.tribe.android.module.editprofile.view.EditProfileView;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.StorageUtils;
import com.prirara.tribe.android.util.TaskManager;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.prirara.tribe.android.util.rx.RxViews;
import com.yalantis.ucrop.UCrop;

import app.navigation.ScreenBinder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditProfileActivity
    extends MagicTribeActivity
    implements EditProfileView {

  /**
   * userId, profile, wallImages and showGuide are filled by ScreenBinder from the extras or saved
   * state.
   */
  String userId;
  Member profile;
  ArrayList<String> wallImages;
  boolean showGuide;

  private zhy.com.highlight.HighLight guideHighlight;
  /**
   * Upload key of a newly uploaded avatar. It stays null until an upload finishes, and any
   * non-null value counts as a change.
   */
  private String newAvatarPath;
  /**
   * Set from the photo-wall screen's result. Once true, the wall counts as changed, and the flag
   * is passed back when that screen is opened again.
   */
  private boolean hasEdited = false;

  @Override protected BasePresenter createPresenter() {
    return buildPresenter();
  }

  @Override protected void injectDependencies() {
    ScreenBinder.injectExtras(this);
  }

  @Override protected void saveState(Bundle bundle) {
    ScreenBinder.saveState(this, bundle);
  }

  @Override protected void restoreState(Bundle bundle) {
    ScreenBinder.restoreState(this, bundle);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_edit_profile;
  }

  protected EditProfileActions buildPresenter() {
    return new EditProfilePresenter();
  }

  @Override protected boolean hasToolbar() {
    return true;
  }

  @Override protected void initViews() {
    RxViews.clicks(getToolbar().rightButton).subscribe(aVoid -> saveProfile());
    RxViews.clicks(((EditProfileBinding) binding).changeBackground)
        .subscribe(aVoid -> openWallPicker());
    RxViews.clicks(((EditProfileBinding) binding).avatar).subscribe(aVoid -> openAvatarPicker());
    RxViews.clicks(((EditProfileBinding) binding).clearText)
        .subscribe(aVoid -> ((EditProfileBinding) binding).nicknameEdit.setText(""));
    // The guide is only built here; GuideListener shows it after layout.
    if (showGuide) {
      guideHighlight = new zhy.com.highlight.HighLight(this).enableNext()
          .maskColor(ResourceUtils.getColor(this, R.color.color_B2000000))
          .autoRemove(false).enableNext()
          .setOnLayoutCallback(new GuideListener(EditProfileActivity.this));
    }
    // The clear button is visible only while the nickname has text, and every change to either
    // text field re-evaluates the submit button.
    RxTextView.textChanges(((EditProfileBinding) binding).nicknameEdit).compose(bindUntilDestroy())
        .subscribe(charSequence -> {
          ((EditProfileBinding) binding).clearText
              .setVisibility(TextUtils.isEmpty((CharSequence) charSequence) ? View.GONE : View.VISIBLE);
          updateSaveButton();
        });
    RxTextView.textChanges(((EditProfileBinding) binding).personalIntroductionEdit)
        .compose(bindUntilDestroy()).subscribe(charSequence -> {
          updateSaveButton();
        });
    // Keeps the soft keyboard up and focuses the nickname field so the user can type at once.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    KeyboardUtils.showKeyboard(((EditProfileBinding) binding).nicknameEdit);
  }

  private void showWallImages() {
    // Shows at most four thumbnails: six wall images add four views, and with none the gallery tip
    // is shown instead.
    int wallImageCount = Math.min(4, wallImages.size());
    ((EditProfileBinding) binding).coverLayout.removeAllViews();
    for (int i = 0; i < wallImageCount; i++) {
      ImageView imageView = new ImageView(this);
      int wallSize = (int) ResourceUtils.getDimension(R.dimen.edit_profile_wall_image_size);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wallSize,
          wallSize);
      params.rightMargin = (int) ResourceUtils.dpToPx(10);
      imageView.setLayoutParams(params);
      // Each thumbnail loads the image URL with the 480 square suffix appended.
      ImageLoader.load(imageView, wallImages.get(i) + QiniuImageUrls.square480());
      ((EditProfileBinding) binding).coverLayout.addView(imageView);
    }
    ((EditProfileBinding) binding).tvGalleryTip
        .setVisibility(wallImageCount != 0 ? View.GONE : View.VISIBLE);
  }

  public void next(View view) {
    // Moves to the next highlight step while one is showing and another follows; otherwise it
    // removes the guide.
    if (guideHighlight.isShowing() && guideHighlight.isNext()) {
      guideHighlight.next();
    } else {
      guideHighlight.remove();
    }
  }

  @Override protected void initData() {
    // A profile passed in is shown at once; otherwise it is loaded by userId and shown in
    // onPersonLoaded.
    if (profile != null) {
      bindProfile();
    } else {
      ((EditProfileActions) presenter).loadProfile(userId);
    }
  }

  private void bindProfile() {
    // Each text field is cleared and then appended to, so the cursor ends after the loaded text; a
    // null or empty name or introduction leaves the field blank.
    getToolbar().setTitle(ResourceUtils.getString(R.string.edit_my_profile));
    getToolbar().setRightText(ResourceUtils.getString(R.string.submit));
    ((EditProfileBinding) binding).nicknameEdit.setText("");
    ((EditProfileBinding) binding).nicknameEdit.append(
        TextUtils.isEmpty(profile.getDisplayName()) ? "" : profile.getDisplayName());
    ((EditProfileBinding) binding).personalIntroductionEdit.setText("");
    ((EditProfileBinding) binding).personalIntroductionEdit.append(
        TextUtils.isEmpty(profile.personalIntroduction) ? ""
            : profile.personalIntroduction);
    // Without an avatar URL the avatar view keeps its current content.
    if (!TextUtils.isEmpty(profile.avatar)) {
      ImageLoader.loadAvatar(((EditProfileBinding) binding).avatar, profile.avatar);
    }
    showWallImages();
  }

  private void updateSaveButton() {
    getToolbar().rightButton.setEnabled(hasChanges());
  }

  private void saveProfile() {
    // Keeps the old avatar unless a new one was uploaded. The nickname is sent as null when it
    // equals the stored one, while the introduction and the wall list are always sent.
    String avatar = newAvatarPath == null ? profile.avatar : newAvatarPath;
    String personalIntroduction =
        ((EditProfileBinding) binding).personalIntroductionEdit.getText().toString();
    String nickname = ((EditProfileBinding) binding).nicknameEdit.getText().toString();
    ((EditProfileActions) presenter).saveProfile(
        avatar, nickname.equals(profile.nickName) ? null : nickname,
        wallImages, personalIntroduction);
  }

  private void openWallPicker() {
    // Request 104 is handled in onActivityResult, which reads back the wall list and the edit
    // flag.
    startActivityForResult(
        ScreenBinder
            .photoWallBuilder(getPageContext().getId(), wallImages, hasEdited)
            .toIntent(this), 104);
  }

  private void openAvatarPicker() {
    // Request 103 returns the image chosen for the avatar.
    ImagePicker.startSingleImagePick(this, 103);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored for every request.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == UCrop.REQUEST_CROP) {
        final Uri resultUri = UCrop.getOutput(data);
        // The cropped file is uploaded with the avatar tag, which onUploaded checks to recognise
        // avatar uploads.
        if (resultUri != null && resultUri.getPath() != null) {
          ((EditProfileActions) presenter).uploadPhoto(resultUri.getPath(), "avatar");
        } else {
          showMsgRes(R.string.crop_failed);
        }
      } else if (requestCode == UCrop.RESULT_ERROR) {
        showMsgRes(R.string.crop_failed);
      } else if (requestCode == 103) {
        // A null picker result becomes an empty path.
        String path = getPathFromResult(Boxing.getResult(data));
        // GIFs skip cropping and are compressed before upload. Other images are cropped square, at
        // most 512 by 512, into a timestamped PNG in the external cache, and that result returns
        // under UCrop.REQUEST_CROP.
        if (path.endsWith(".gif")) {
          ImageUtils.compressAvatar(new File(path),
              file -> ((EditProfileActions) presenter)
                  .uploadPhoto(file.getAbsolutePath(), "avatar"));
        } else {
          Uri dest = new Uri.Builder()
              .scheme("file")
              .appendPath(StorageUtils.getExternalCacheDir2())
              .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
              .build();
          UCrop.Options options = new UCrop.Options();
          options.setMaxScaleMultiplier(8);
          UCrop.of(Uri.fromFile(new File(path)), dest).withMaxResultSize(512, 512)
              .withAspectRatio(1, 1)
              .withOptions(options)
              .start(this);
        }
      } else if (requestCode == 104) {
        // The wall screen returns the whole updated list, which replaces the current one.
        wallImages = data.getStringArrayListExtra("WALL_BACKGROUNDS");
        //wall images
        showWallImages();
        //has edit value
        hasEdited = data.getBooleanExtra("HAS_EDIT", false);
        updateSaveButton();
      }
    }
  }

  private String getPathFromResult(List<BaseMedia> resources) {
    return resources == null ? "" : resources.get(0).getPath();
  }

  /**
   * For avatar uploads the new key is shown and kept. After any upload, the local file at path is
   * deleted if it exists, unless its name ends in .gif.
   */
  @Override public void onUploaded(String key, String path, String extra) {
    if ("avatar".equals(extra)) {
      ImageLoader.loadAvatar(((EditProfileBinding) binding).avatar, key);
      newAvatarPath = key;
      updateSaveButton();
    }
    updateSaveButton();
    if (!path.endsWith(".gif")) {
      File file = new File(path);
      if (file.exists()) file.delete();
    }
    TaskManager.showSetAvatarTask(this, null);
  }

  /**
   * Hides the keyboard and closes the screen after a successful save.
   */
  @Override public void onProfileSaved(Member person) {
    KeyboardUtils.hideKeyboard(((EditProfileBinding) binding).nicknameEdit);
    finish();
  }

  /**
   * Copies the loaded photos into a new list, so later changes to the wall list leave the member's
   * own list untouched.
   */
  @Override public void onPersonLoaded(Member person) {
    profile = person;
    wallImages = new ArrayList<>();
    wallImages.addAll(profile.photos);
    bindProfile();
  }

  @Override protected void onDestroy() {
    // Hides the keyboard on the nickname field before the base teardown runs.
    KeyboardUtils.hideKeyboard(((EditProfileBinding) binding).nicknameEdit);
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    if (binding == null) {
      super.onBackPressed();
    }
    // With unsaved changes, a dialog that cannot be dismissed asks whether to save. Choosing not
    // to save calls the base back handling directly, which bypasses this check.
    if (hasChanges()) {
      new CommonDialog.Builder(this)
          .setTitle(R.string.alert_edit_save)
          .setPositiveButton(R.string.save)
          .setNegativeButton(R.string.no_save)
          .setPositiveListener((dialog, which) -> saveProfile())
          .setNegativeListener((dialog, which) -> EditProfileActivity.super.onBackPressed())
          .setCanceledOnTouchOutside(false)
          .setCancelable(false)
          .showDialog();
    } else {
      KeyboardUtils.hideKeyboard(((EditProfileBinding) binding).nicknameEdit);
      super.onBackPressed();
    }
  }

  /**
   * A change is a non-empty nickname that differs from the stored one, a new avatar, an edited
   * wall or a different introduction. Clearing the nickname to empty counts as no change by
   * itself, and the result is false while no profile is loaded.
   */
  private boolean hasChanges() {
    String nickname = ((EditProfileBinding) binding).nicknameEdit.getText().toString();
    String introduction =
        ((EditProfileBinding) binding).personalIntroductionEdit.getText().toString();
    return this.profile != null && (
        (!nickname.equals(this.profile.nickName)
            && !TextUtils.isEmpty(nickname))
            || this.newAvatarPath != null || hasEdited || !introduction.equals(profile.personalIntroduction));
  }

  private static class GuideListener implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {
    /**
     * The weak reference lets the activity be collected while the guide callback is still
     * registered; if the activity is gone, the callback does nothing.
     */
    private final WeakReference<EditProfileActivity> activityRef;

    private GuideListener(EditProfileActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override public void onLayouted() {
      EditProfileActivity editProfileActivity = activityRef.get();
      if (editProfileActivity != null) {
        // Highlights the avatar area with a zero-size circle and places the guide layout at the
        // area's right edge, 30 dp below its top.
        editProfileActivity.guideHighlight.addHighLight(R.id.avatar_layout,
            R.layout.layout_guide_change_avatar, new zhy.com.highlight.position.OnBaseCallback() {
              @Override
              public void getPosition(float offsetX, float offsetY, RectF rectF,
                  zhy.com.highlight.HighLight.MarginInfo info) {
                info.leftMargin = rectF.right + ResourceUtils.dpToPx(0);
                info.topMargin = rectF.top + ResourceUtils.dpToPx(30);
              }
            }, new zhy.com.highlight.shape.CircleLightShape(0.0F, 0.0F, 0.0F));
        editProfileActivity.guideHighlight.show();
      }
    }
  }
}
