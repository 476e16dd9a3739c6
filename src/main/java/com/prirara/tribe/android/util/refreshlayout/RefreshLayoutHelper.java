/*
 * Attaches the app's common refresh header to a SmartRefreshLayout, colored to match the current
 * page.
 */
package com.prirara.tribe.android.util.refreshlayout;

import android.content.Context;

import com.prirara.tribe.android.module.base.view.MagicTribeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshLayoutHelper {

  /**
   * The type parameter, named View, must be both a Context and a MagicTribeView. This lets the
   * same object build the header and supply the page's primary color for it.
   */
  public static <View extends Context & MagicTribeView> void attachHeader(SmartRefreshLayout refreshLayout, View context) {
    CommonRefreshHeader refreshHeader = new CommonRefreshHeader(context);
    refreshHeader.setColorSchemeColors(context.getPageContext().getPrimaryColor());
    refreshLayout.setRefreshHeader(refreshHeader);
  }
}
