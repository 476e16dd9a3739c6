// Stand-in for MagicaSakura's TintTextView (com.bilibili.magicasakura.widgets): a TextView that takes the support
// library's tinting (AppCompatTextView tints its background and compound drawables from the theme).
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * It does not implement MagicaSakura's Tintable, so a theme switch at run time does not retint it
 * as the library's view does.
 */
public class TintTextView extends AppCompatTextView {

    public TintTextView(Context context) {
        super(context);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
