/*
 * A CommonDialog with a titled single confirm button that cannot be dismissed by an outside touch,
 * and a rating bar as custom content. The button is enabled only once the rating is above zero. A
 * positive click passes the bar's progress to the rating listener, and the inherited default then
 * dismisses the dialog.
 */
package com.prirara.tribe.android.util.dialog;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.jakewharton.rxbinding2.widget.RxRatingBar;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DialogRatingBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.ResourceUtils;

public class RatingDialog extends CommonDialog {

  private OnRatingListener ratingListener;

  public RatingDialog(MagicTribeActivity activity) {
    super(new Builder(activity)
        .setTitle(ResourceUtils.getString(R.string.rating_intro_title_template,
            activity.getPageContext().getCommunityModel().name))
        .setPositiveButton(R.string.confirm_rate)
        .setNegativeVisible(false)
        .setCanceledOnTouchOutside(false));

    // The scroll view is passed only as a layout-params parent; setCustomView attaches the root to
    // the content container.
    DialogRatingBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(mContext), R.layout.dialog_rating, this.binding.contentScrollView, false);

    setCustomView(binding.getRoot());

    // ratingChanges also emits the current rating on subscribe, so the confirm button starts
    // disabled at 0 stars.
    RxRatingBar.ratingChanges(binding.ratingBar)
        .subscribe(p ->
            setPositiveEnabled(p > 0.0F));

    setPositiveListener((dialog, button) -> {
      if (ratingListener != null) {
        // Reports the bar's integer progress, not its float rating.
        ratingListener.onRate(binding.ratingBar.getProgress());
      }
    });
  }

  public void setRatingListener(OnRatingListener ratingListener) {
    this.ratingListener = ratingListener;
  }

  public interface OnRatingListener {

    void onRate(int rate);
  }
}
