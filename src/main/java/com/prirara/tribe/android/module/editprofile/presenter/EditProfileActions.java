/*
 * Presenter contract for the edit-profile screen: load a user's profile, save the avatar,
 * nickname, photo list and intro, and upload a photo file with a given upload token.
 */
package com.prirara.tribe.android.module.editprofile.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.List;

public interface EditProfileActions extends BasePresenter {

  /**
   * 加载个人信息
   */
  void loadProfile(String userId);

  /**
   * 保存个人信息
   */
  void saveProfile(String avatar, String nickName, List<String> photos, String intro);

  /**
   * 上传图片
   */
  void uploadPhoto(String token, String filePath);
}
