/*
 * A MaterialHeader subclass whose constructors only pass through to the library, giving the app
 * one header type it can style in a single place.
 */
package com.prirara.tribe.android.util.refreshlayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

/**
 * 公共刷新头部部件
 */
public class CommonRefreshHeader extends com.scwang.smartrefresh.header.MaterialHeader {

    public CommonRefreshHeader(Context context) {
        super(context);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from API 21, so this overload is restricted
     * to that level.
     */
    @TargetApi(21)
    public CommonRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
