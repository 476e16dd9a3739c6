/*
 * Responds to system window insets by rewriting only its bottom padding, then consumes the insets
 * so no child applies them again. The left, right and top padding are never changed here.
 */
package com.prirara.tribe.android.ui.widget.fixed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * A root layout for a page drawn under the status bar: of the window insets it keeps only the
 * bottom one (the keyboard or navigation bar) as padding, so the content rises above the keyboard
 * while the top stays under the status bar.
 */
public class FixedRelativeLayout extends RelativeLayout {

    public FixedRelativeLayout(Context context) {
        super(context);
    }

    public FixedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // The bottom padding is replaced on every inset change rather than added to, so when the
        // keyboard closes it drops back to the smaller inset.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), insets.getSystemWindowInsetBottom());
        // Consuming stops the same insets from being passed on to the children.
        return insets.consumeSystemWindowInsets();
    }
}
