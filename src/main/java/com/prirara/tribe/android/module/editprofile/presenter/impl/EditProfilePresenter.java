/*
 * Drives the edit-profile screen by calling the API and reporting results back to EditProfileView.
 * Saving sends two requests side by side, one updating the user's avatar and one updating the
 * profile, and merges their replies into one member. Each stream is tied to the view and to the
 * page's lifetime through bindUntilDestroy.
 */
package com.prirara.tribe.android.module.editprofile.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.model.api.request.ProfileUpdateRequest;
import com.prirara.tribe.android.model.api.request.UpdateUserRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.EditProfileActions;
import com.prirara.tribe.android.module.editprofile.view.EditProfileView;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.prirara.tribe.android.util.manager.SessionManager;

import java.util.List;

import io.reactivex.Observable;

public class EditProfilePresenter extends BasePresenter<EditProfileView>
    implements EditProfileActions {

  @Override public void uploadPhoto(String token, String filePath) {
    // The token is the second argument of uploadForUrl; filePath is not part of the upload and is
    // only passed back to the view along with the resulting URL.
    QiniuUploader.uploadForUrl(getPageContext().getId(), token)
        .compose(RxTransformers.attachView(view))
        .compose(bindUntilDestroy())
        .subscribe(exportUrl -> view.onUploaded(exportUrl, token, filePath));
  }

  @Override public void saveProfile(String avatar, String nickName, List<String> photos,
      String intro) {
    // Computed before the requests are sent, so it compares against the member held before saving;
    // a null avatar counts as not updated.
    boolean isAvatarUpdated =
        avatar != null && !TextUtils.equals(avatar, getPageContext().getMember().avatar);
    UpdateUserRequest updateUserRequest = new UpdateUserRequest(avatar);
    ProfileUpdateRequest request = new ProfileUpdateRequest(nickName, null, photos, intro);

    // zip waits for one reply from each request and pairs them, and if either request fails, the
    // combined stream fails.
    Observable.zip(api.updateUser(getPageContext().getId(), updateUserRequest)
            .compose(RxTransformers.attachViewErrors(view))
            .compose(RxTransformers.applySchedulers())
            .compose(bindUntilDestroy()),
        api.updateProfile(getPageContext().getId(), request)
            .compose(bindUntilDestroy()),
        (user, member) -> {
          // The profile reply becomes the result, with the avatar copied in from the user reply.
          member.avatar = user.avatar;
          return member;
        })
        .compose(RxTransformers.attachView(view))
        .doOnNext(member -> {
          // A changed avatar goes through SessionManager; otherwise only the member in this page's
          // context is replaced.
          if (isAvatarUpdated) {
            SessionManager.onMemberUpdated(member);
          } else {
            getPageContext().updateMember(member);
          }
        })
        .compose(bindUntilDestroy())
        .subscribe(member -> view.onProfileSaved(member));
  }

  @Override public void loadProfile(String userId) {
    api.getPerson(getPageContext().getId(), userId)
        .compose(RxTransformers.attachView(view))
        .compose(bindUntilDestroy())
        .subscribe(member -> view.onPersonLoaded(member));
  }
}
