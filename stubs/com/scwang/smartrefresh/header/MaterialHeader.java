// Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smartrefresh.header): the material spinner header; it keeps
// the colours that SmartRefreshLayout.setRefreshHeader puts on its spinner.
package com.scwang.smartrefresh.header;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Draws nothing and only keeps its colours, unlike the library's MaterialHeader, which draws its
 * own spinner.
 */
public class MaterialHeader extends View implements RefreshHeader {

    private int[] colors;

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        this.colors = colors;
        return this;
    }

    @Override
    public int[] getColorSchemeColors() {
        return colors;
    }
}
