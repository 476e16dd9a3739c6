// Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh.layout.api): a header that gives the spinner colours.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {

    int[] getColorSchemeColors();
}
