/*
 * Pager adapter whose page count and titles come from a list of strings and whose fragments are
 * remembered by position. Each fragment returned by instantiateItem is cached in a SparseArray.
 * getItem serves a cached fragment when there is one and calls the subclass's createFragment
 * otherwise.
 */
package com.prirara.tribe.android.module.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 可以通过获取到 item 的 fragment 引用。
 * 只要instantiate过的 position 相应fragment 都会被缓存
 */
public abstract class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
  protected final List<String> titles = new ArrayList<>();
  protected final SparseArray<Fragment> fragments = new SparseArray<>();

  /**
   * Starts with no titles, so getCount is 0 until a subclass adds to titles.
   */
  public TitledFragmentPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  public TitledFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
    super(fm);
    // Titles are copied into the adapter's own list, so later changes to the caller's list or
    // array don't change the page count.
    this.titles.addAll(titles);
  }

  public TitledFragmentPagerAdapter(FragmentManager fm, String[] titles) {
    this(fm, Arrays.asList(titles));
  }

  @Override public final Object instantiateItem(ViewGroup container, int position) {
    final Object object = super.instantiateItem(container, position);

    if (object instanceof Fragment)
      fragments.put(position, (Fragment) object);

    return object;
  }

  @Override public final Fragment getItem(int position) {
    return fragments.get(position) != null ? fragments.get(position) : createFragment(position);
  }

  @Override public CharSequence getPageTitle(int position) {
    // Positions past the last title get an empty title; with 3 titles, position 3 gives "".
    return (titles.size() - 1 >= position) ? titles.get(position) : "";
  }

  @Override public int getCount() {
    return titles.size();
  }

  protected abstract Fragment createFragment(int position);
}
