/*
 * Provides the editable row for a link block in the block-based post editor. Each
 * RichLinkViewHolder wires its EditText once, in its constructor. Key events, focus changes and
 * text edits become RichLinkListener callbacks that carry the holder's layout position. Text and
 * focus are also written back into the bound BlogBlock (mItem). bindBlock later reads that block
 * to render the underlined text and to restore focus, which keeps model and view in step across
 * rebinds.
 */
package com.prirara.tribe.android.module.writeblog.adapter;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemRichLinkBinding;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.writeblog.util.TextStyleUtils;
import com.prirara.tribe.android.util.ActivityNav;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichLinkAdapter extends BindingItemBinder {

    @NonNull
    private final RichLinkListener listener;

    @Override
    @NonNull
    protected BindingItemBinder.BindingViewHolder createHolder(android.databinding.ViewDataBinding binding) {
        return createHolder((ItemRichLinkBinding) binding);
    }

    public RichLinkAdapter(@NonNull RichLinkListener listener) {
        super();
        this.listener = listener;
    }

    @NonNull
    protected RichLinkViewHolder createHolder(ItemRichLinkBinding binding) {
        return new RichLinkViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_rich_link;
    }

    /**
     * Listeners are attached in the constructor, so each is added once per holder. They read mItem
     * and getLayoutPosition when an event fires, which lets them reach whichever block is bound at
     * that time. Long clicks reach onItemFocus only while etLink lacks focus, which leaves
     * long-press selection to the focused editor.
     */
    public static class RichLinkViewHolder extends BindingItemBinder.BindingViewHolder {

        @NonNull
        private final RichLinkListener listener;

        protected RichLinkViewHolder(ItemRichLinkBinding binding, @NonNull RichLinkListener listener) {
            super(binding);
            this.listener = listener;

            // item focus
            RxView.longClicks(binding.getRoot(), () -> !binding.etLink.isFocused())
                    .subscribe(aVoid -> listener.onItemFocus(this));

            // backspace listen
            binding.etLink.setOnKeyListener((v, keyCode, event) -> {
                // 删除监听
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    // Backspace with the caret at offset 0 and nothing selected is consumed and
                    // reported to the listener. With text selected, or the caret anywhere else,
                    // the key falls through to normal deletion.
                    int selectionStart = binding.etLink.getSelectionStart();
                    int selectionEnd = binding.etLink.getSelectionEnd();
                    if (selectionStart == 0 && selectionEnd == 0) {
                        listener.onBackspaceAtStart(getLayoutPosition());
                        return true;
                    }
                }

                // Only key-down is handled from here on; every other action returns false so the
                // view processes it normally.
                if ((event.getAction() != KeyEvent.ACTION_DOWN))
                    return false;
                // Consuming Enter stops a hardware Enter from inserting a line break; the listener
                // decides what Enter does for the block.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    listener.onEnterPressed(getLayoutPosition());
                    return true;
                }
                return false;
            });

            RxView.focusChanges(binding.etLink)
                    .subscribe(hasFocus -> {
                        // Stores focus in the block so bindBlock can request focus again when the
                        // row is rebound; mItem is null until a block is bound.
                        if (mItem != null) {
                            ((BlogBlock) mItem).focused = hasFocus;
                        }
                        // Only gaining focus is reported; losing focus just clears the flag.
                        if (hasFocus) {
                            listener.onFocusChanged(getLayoutPosition());
                        }
                    });

            // text input
            binding.etLink.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Removes CR and LF from the text. Typing a line break at offset 2 in "abcd"
                    // gives s = "ab\ncd" and newStr = "abcd", so the field is reset to "abcd".
                    Editable editable = binding.etLink.getText();
                    Matcher m = Pattern.compile("[\n\r]").matcher(s);
                    String newStr = m.replaceAll("");
                    if (!editable.toString().equals(newStr)) {
                        int newLength = newStr.length();
                        int originalLength = editable.length();
                        // The replacement is built from a copy of the current Editable. setText
                        // calls this watcher again, but on that pass the text has no line breaks
                        // and equals newStr, so the branch is skipped and the call does not loop.
                        SpannableStringBuilder tmpBuilder = new SpannableStringBuilder(editable);
                        tmpBuilder.append(newStr);
                        tmpBuilder.delete(0, originalLength);
                        binding.etLink.setText(tmpBuilder);
                        // The caret returns to the edit start, clamped to the new length: start 2
                        // in a 4-character result stays at 2, and start 5 would become 4.
                        binding.etLink.setSelection(start >= newLength ? newLength : start);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ActivityNav.normalize(s);
                    String text = s != null ? s.toString() : "";
                    // Reported after every edit that leaves the field empty, not only when text
                    // first becomes empty.
                    if (TextUtils.isEmpty(text)) {
                        listener.onTextEmpty(getLayoutPosition());
                    }
                    // Link blocks keep their text in title, not data, and title is the field
                    // TextStyleUtils reads for type "link".
                    if (mItem != null) {
                        ((BlogBlock) mItem).title = text;
                    }
                }
            });
        }

        public void bindBlock(BlogBlock textBlock) {
            ItemRichLinkBinding binding = (ItemRichLinkBinding) this.binding;
            // Passing true marks this as a link block, so the text is always underlined, whatever
            // its style.
            TextStyleUtils.applyRichText(binding.etLink, textBlock, true);
            // focused is the flag kept up to date by the focus subscription in the constructor.
            if (textBlock.focused) {
                binding.etLink.requestFocus();
            }
        }

        @Override
        public void bindData(Object item) {
            bindBlock((BlogBlock) item);
        }

        /**
         * Returns the binding already cast to the link-row type.
         */
        public ItemRichLinkBinding getBinding() {
            return (ItemRichLinkBinding) binding;
        }
    }

    /**
     * Adds Enter, empty-text and focus-gain callbacks to BlockListener; each int is the holder's
     * layout position.
     */
    public interface RichLinkListener extends BlockListener {

        void onEnterPressed(int position);

        void onTextEmpty(int layoutPosition);

        void onFocusChanged(int layoutPosition);
    }
}
