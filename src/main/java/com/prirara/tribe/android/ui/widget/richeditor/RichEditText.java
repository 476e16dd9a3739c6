/*
 * Extends the selection callback of EditText with an optional listener that receives only the
 * selection start, which is the cursor position when nothing is selected.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that reports every change of its cursor position.
 */
public class RichEditText extends EditText {
    private OnSelectionChangedListener onSelectionChangedListener;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        onSelectionChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The super call runs first so the view's own selection handling is done before the
        // listener runs.
        super.onSelectionChanged(selStart, selEnd);
        // Selection changes can happen before any listener is set, so the null check is needed;
        // selEnd is not passed on.
        if (onSelectionChangedListener != null) {
            onSelectionChangedListener.onSelectionChanged(selStart);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selection);
    }
}
