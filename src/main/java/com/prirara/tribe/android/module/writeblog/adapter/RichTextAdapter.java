/*
 * Provides the editable row for a text block in the block editor, working in parallel with the
 * link row. Each RichTextViewHolder attaches its key, focus, text and selection listeners once, in
 * the constructor. These listeners forward events to RichTextListener with the holder's layout
 * position. They also write the text (into data), the focus and the caret position back into the
 * bound BlogBlock. bindBlock renders the block through TextStyleUtils and restores focus plus a
 * caret position that is applied only once.
 */
package com.prirara.tribe.android.module.writeblog.adapter;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.KeyEvent;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemRichTextBinding;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.writeblog.util.TextStyleUtils;
import com.prirara.tribe.android.util.ActivityNav;

public class RichTextAdapter extends BindingItemBinder {

    @NonNull
    private final RichTextListener listener;

    @Override
    @NonNull
    protected BindingItemBinder.BindingViewHolder createHolder(android.databinding.ViewDataBinding binding) {
        return createHolder((ItemRichTextBinding) binding);
    }

    public RichTextAdapter(@NonNull RichTextListener listener) {
        super();
        this.listener = listener;
    }

    @NonNull
    protected RichTextViewHolder createHolder(ItemRichTextBinding binding) {
        return new RichTextViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_rich_text;
    }

    /**
     * Long clicks reach onItemFocus only while etText lacks focus, which leaves long-press text
     * selection to the focused editor.
     */
    public static class RichTextViewHolder extends BindingItemBinder.BindingViewHolder {

        @NonNull
        private final RichTextListener listener;

        protected RichTextViewHolder(ItemRichTextBinding binding, @NonNull RichTextListener listener) {
            super(binding);
            this.listener = listener;

            // item focus
            RxView.longClicks(binding.getRoot(), () -> !binding.etText.isFocused())
                    .subscribe(aVoid -> listener.onItemFocus(this));

            // backspace listen
            binding.etText.setOnKeyListener((v, keyCode, event) -> {
                // 删除监听
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    // Backspace with the caret at offset 0 and nothing selected is consumed and
                    // reported; any other backspace deletes normally.
                    int selectionStart = binding.etText.getSelectionStart();
                    int selectionEnd = binding.etText.getSelectionEnd();
                    if (selectionStart == 0 && selectionEnd == 0) {
                        listener.onBackspaceAtStart(getLayoutPosition());
                        return true;
                    }
                }

                // 回车监听
                if ((event.getAction() != KeyEvent.ACTION_DOWN))
                    return false;
                // Enter is consumed and reported with the caret offset, so pressing Enter with the
                // caret at 3 in "hello" calls onEnterPressed(position, 3).
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    int selectionStart = binding.etText.getSelectionStart();
                    listener.onEnterPressed(getLayoutPosition(), selectionStart);
                    return true;
                }
                return false;
            });

            RxView.focusChanges(binding.etText)
                    .subscribe(hasFocus -> {
                        // Keeps focus in the block so a rebind can request focus again; only
                        // gaining focus is reported.
                        if (mItem != null) {
                            ((BlogBlock) mItem).focused = hasFocus;
                        }
                        if (hasFocus) {
                            listener.onFocusChanged(getLayoutPosition());
                        }
                    });

            // text input
            RxTextView.afterTextChangeEvents(binding.etText)
                    .subscribe(change -> {
                        // After each edit the whole text is written into data and reported through
                        // onTextChanged2; a null editable is stored as an empty string.
                        Editable editable = change.editable();
                        ActivityNav.normalize(editable);
                        String text = editable != null ? editable.toString() : "";
                        if (mItem != null) {
                            ((BlogBlock) mItem).data = text;
                        }
                        listener.onTextChanged2(getLayoutPosition(), text);
                    });

            // selection change
            binding.etText.setOnSelectionChangedListener(selection -> {
                // Every selection change is stored in cursorPosition, so the bound block always
                // holds the latest caret.
                if (mItem != null) {
                    ((BlogBlock) mItem).cursorPosition = selection;
                }
            });
        }

        public void bindBlock(BlogBlock textBlock) {
            ItemRichTextBinding binding = (ItemRichTextBinding) this.binding;
            // The hint comes from the block, so each text block can show its own prompt while
            // empty.
            binding.etText.setHint(textBlock.hint);
            // Not a link block, so underline appears only when the style contains "U".
            TextStyleUtils.applyRichText(binding.etText, textBlock);
            if (textBlock.focused) {
                binding.etText.requestFocus();
                // A pendingSelection of -1 means no caret is waiting to be placed. Any other value
                // is applied once, and only while the block is focused, then cleared on the bound
                // item so later rebinds keep the user's caret.
                if (textBlock.pendingSelection != -1) {
                    binding.etText.setSelection(textBlock.pendingSelection);
                    ((BlogBlock) mItem).pendingSelection = -1;
                }
            }
        }

        @Override
        public void bindData(Object item) {
            bindBlock((BlogBlock) item);
        }

        public ItemRichTextBinding getBinding() {
            return (ItemRichTextBinding) binding;
        }
    }

    /**
     * Enter reports the caret offset as well as the position; each int is a holder layout
     * position.
     */
    public interface RichTextListener extends BlockListener {

        void onEnterPressed(int position, int selectionStart);

        void onTextChanged2(int position, String newText);

        void onFocusChanged(int layoutPosition);
    }

}
