package com.prirara.tribe.android.ui.widget.richeditor.span;

import android.text.style.UnderlineSpan;

/**
 * Underline of a rich text block.
 */
public class RichUnderlineSpan extends UnderlineSpan {
}
