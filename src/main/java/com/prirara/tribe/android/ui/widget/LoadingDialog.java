/*
 * Builds a blocking loading dialog: the constructor inflates the loading layout, tints its
 * indeterminate bar with the accent color and adds it as content, so a caller only needs to show
 * and dismiss it.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DialogLoadingBinding;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.dialog.AppDialog;

/**
 * 静态的 Loading Dialog
 */
public class LoadingDialog extends AppDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.ProgressBarDialog);
        // Inflated with no parent, so the layout params built below decide its width and height
        // inside the dialog.
        DialogLoadingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_loading, null, false);
        binding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(ResourceUtils.getColor(context, R.color.colorAccent)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        addContentView(binding.getRoot(), params);
        // Neither back nor an outside tap can close it, so whoever shows it must also dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
