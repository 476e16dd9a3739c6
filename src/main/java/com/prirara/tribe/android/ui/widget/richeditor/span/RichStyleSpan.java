/*
 * Passes the style constant straight through to StyleSpan.
 */
package com.prirara.tribe.android.ui.widget.richeditor.span;

import android.text.style.StyleSpan;

/**
 * Bold (1) or italic (2) style of a rich text block.
 */
public class RichStyleSpan extends StyleSpan {
    public RichStyleSpan(int style) {
        super(style);
    }
}
