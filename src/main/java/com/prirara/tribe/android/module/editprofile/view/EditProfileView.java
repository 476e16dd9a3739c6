/*
 * Callbacks from the edit-profile presenter: the uploaded URL together with the token and path
 * used, the member after saving, and the member after loading.
 */
package com.prirara.tribe.android.module.editprofile.view;

import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface EditProfileView extends MagicTribeView {

  void onUploaded(String exportUrl, String token, String filePath);

  void onProfileSaved(Member Member);

  void onPersonLoaded(Member Member);
}
