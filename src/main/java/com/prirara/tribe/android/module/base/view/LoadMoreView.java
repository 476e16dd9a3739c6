package com.prirara.tribe.android.module.base.view;

/**
 * A list page that loads more items at its end.
 */
public interface LoadMoreView {

  /**
   * A load, first page or more, has ended.
   */
  void onLoadFinished();
}
