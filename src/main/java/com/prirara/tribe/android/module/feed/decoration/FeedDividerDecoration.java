/*
 * Chooses, for each row of a feed list, which edges get a spacer of the given size, based on that
 * row's model object in the adapter's item list. The first row gets a top or bottom spacer
 * depending on its type. A second IndexedBlog right after a first one repeats the top spacer. The
 * last BannerBlog in the list gets a bottom spacer, and every other row gets an empty divider.
 */
package com.prirara.tribe.android.module.feed.decoration;

import android.content.Context;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.adapter.FeedAdapter;
import com.prirara.tribe.android.module.feed.model.BannerBlog;
import com.prirara.tribe.android.module.feed.model.FeedTypeWrapper;
import com.prirara.tribe.android.module.feed.model.IndexedBlog;
import com.prirara.tribe.android.module.feed.model.SuperBlogList;
import com.prirara.tribe.android.util.ResourceUtils;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class FeedDividerDecoration extends Y_DividerItemDecoration {

  private final FeedType feedAdapter;
  private final float dividerSize;
  private final int mColor;
  private final FeedAdapter dataSource;

  public FeedDividerDecoration(Context context, FeedType feedAdapter, float dividerSize,
      FeedAdapter dataSource) {
    super(context);
    this.feedAdapter = feedAdapter;
    this.dividerSize = dividerSize;
    // Every spacer uses the transparent color, so the dividers only add blank space and draw no
    // visible line.
    mColor = ResourceUtils.getColor(context, android.R.color.transparent);
    this.dataSource = dataSource;
  }

  @Override
  public Y_Divider getDivider(int itemPosition) {
    Y_Divider dividerDecor;

    // 第一个条目的分隔线由条目类型决定
    if (itemPosition == 0) {
      // Reads straight from the adapter's current list, so this decoration must be given the
      // adapter it decorates. A first item of any other type falls through to the banner check
      // below.
      Object object = dataSource.getItems().get(itemPosition);

      if (object instanceof SuperBlogList || object instanceof IndexedBlog
          || object instanceof Blog) {
        return new Y_DividerBuilder().setTopSideLine(true, mColor, dividerSize, 0f, 0f).create();
      } else if (object instanceof FeedTypeWrapper) {
        return new Y_DividerBuilder().setBottomSideLine(true, mColor, dividerSize, 0f, 0f).create();
      }
    }

    // 前两个条目都是 IndexedBlog 时，第二个条目使用与首条相同的分隔线
    if (itemPosition == 1 && dataSource.getItems().get(0) instanceof IndexedBlog && dataSource.getItems().get(1) instanceof IndexedBlog) {
      dividerDecor = new Y_DividerBuilder().setTopSideLine(true, mColor, dividerSize, 0f, 0f).create();
    } else {
      // -1 stands for no banner and never matches, since positions start at 0. The list is
      // rescanned on every call and the last BannerBlog wins: banners at 2 and 5 give 5.
      int bannerIndex = -1;
      // 查找最后一个 BannerBlog 的位置
      for (int index = 0; index < dataSource.getItems().size(); ++index) {
        if (dataSource.getItems().get(index) instanceof BannerBlog) {
          bannerIndex = index;
        }
      }

      dividerDecor = itemPosition == bannerIndex
          ? new Y_DividerBuilder().setBottomSideLine(true, mColor, dividerSize, 0f, 0f).create()
          : new Y_DividerBuilder().create();
    }

    return dividerDecor;
  }
}
