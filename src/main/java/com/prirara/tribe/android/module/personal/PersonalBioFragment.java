/*
 * Shows a user's bio text, or an empty placeholder when there is none, in a fragment that binds no
 * events. Extras, saved state and restored state all go through ScreenBinder, and initData draws
 * the view once from the bio field.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.navigation.ScreenBinder;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentPersonalBioBinding;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public class PersonalBioFragment extends MagicTribeFragment<FragmentPersonalBioBinding, BasePresenter> {

  private String bio;

  @Override protected void bindEvents() {

  }

  @Override protected void initViews() {
    ScreenBinder.injectExtras(this);
  }

  @Override protected void initData() {
    updateBioView();
  }

  @Override protected void saveState(Bundle outState) {
    ScreenBinder.saveState(this, outState);
  }

  @Override
  protected void restoreState(Bundle savedInstanceState) {
    ScreenBinder.restoreState(this, savedInstanceState);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_personal_bio;
  }

  /**
   * Does nothing until binding exists; a null or empty bio shows emptyView and hides bioText, and
   * any other text does the reverse.
   */
  private void updateBioView() {
    if (binding != null) {
      if (!TextUtils.isEmpty(bio)) {
        binding.bioText.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        binding.bioText.setText(bio);
      } else {
        binding.bioText.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
      }
    }
  }
}
