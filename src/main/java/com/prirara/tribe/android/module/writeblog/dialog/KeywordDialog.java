/*
 * Bottom dialog with title and url inputs. It is created, given its listener and shown through
 * Builder. OK passes both inputs' text as typed, possibly empty, to the listener and closes;
 * Cancel only closes.
 */
package com.prirara.tribe.android.module.writeblog.dialog;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.view.LayoutInflater;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DialogWriteBlogLinkBinding;
import com.prirara.tribe.android.util.dialog.AppDialog;

/**
 * Asks for a link's title and address and hands both to the listener.
 */
public class KeywordDialog extends AppDialog {
    private final DialogWriteBlogLinkBinding binding;
    private KeywordListener keywordListener;

    /**
     * Private, so Builder is the only way to create one.
     */
    private KeywordDialog(Context context) {
        super(context, R.style.Dialog_Bottom);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_write_blog_link, null, false);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvOk.setOnClickListener(v -> {
            // With no listener set, OK only closes the dialog.
            if (keywordListener != null) {
                keywordListener.onKeywordInput(binding.etLinkTitle.getText().toString(), binding.etLinkUrl.getText().toString());
            }
            dismiss();
        });
        setDialogView(binding.getRoot());
    }

    public interface KeywordListener {
        void onKeywordInput(String title, String url);
    }

    public static class Builder {
        private final KeywordDialog dialog;

        public Builder(Context context) {
            dialog = new KeywordDialog(context);
        }

        public Builder setKeywordListener(KeywordListener listener) {
            dialog.keywordListener = listener;
            return this;
        }

        /**
         * Returns the shown dialog so the caller can keep it and dismiss it later.
         */
        public KeywordDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
