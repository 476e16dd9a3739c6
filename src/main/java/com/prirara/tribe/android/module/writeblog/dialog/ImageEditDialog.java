/*
 * Bottom dialog over a single BlogBlock. The three checkboxes start from the style letters already
 * in the block. Cancel closes without changes. OK rebuilds the style string, edits the block
 * object in place, and passes that same object to the listener, if one is set.
 */
package com.prirara.tribe.android.module.writeblog.dialog;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DialogTextStyleBinding;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.util.dialog.AppDialog;

/**
 * Edits the style of a text block: bold (B), italic (I) and underline (U). Confirming writes the
 * letters into the block's textStyle and hands the block to the listener.
 */
public class ImageEditDialog extends AppDialog {
    private final BlogBlock block;
    private Listener listener;

    public ImageEditDialog(Context context, BlogBlock block) {
        super(context, R.style.Dialog_Bottom);
        this.block = block;
        DialogTextStyleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_text_style, null, false);
        // A null or empty style counts as no letters, so all three boxes start unchecked.
        String style = TextUtils.isEmpty(block.textStyle) ? "" : block.textStyle;
        binding.cbBold.setChecked(style.contains("B"));
        binding.cbItalic.setChecked(style.contains("I"));
        binding.cbUnderline.setChecked(style.contains("U"));
        binding.tvCancel.setOnClickListener(v -> dismiss());
        // The rebuild starts from the style read when the dialog opened and always appends the
        // checked letters in B, I, U order; for example, "2B" with only italic checked becomes
        // "2I".
        binding.tvOk.setOnClickListener(v -> {
            // Size digits and alignment letters stay as they were.
            block.textStyle = style.replaceAll("[BIU]", "") + (binding.cbBold.isChecked() ? "B" : "")
                + (binding.cbItalic.isChecked() ? "I" : "") + (binding.cbUnderline.isChecked() ? "U" : "");
            // Without a listener the block is still changed in place.
            if (listener != null) {
                listener.onBlockAdded(block);
            }
            dismiss();
        });
        setDialogView(binding.getRoot());
    }

    /**
     * The OK click reads this field when tapped, so setting it any time before then is enough.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onBlockAdded(BlogBlock block);
    }
}
