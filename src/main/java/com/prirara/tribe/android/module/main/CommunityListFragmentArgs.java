/*
 * Keeps the list fragment's mType value in two kinds of Bundle: saved instance state under the key
 * mType, and fragment arguments under m_type. The static save and restore pair carries the value
 * across recreation, Builder makes a new fragment with an argument bundle, and Reader copies the
 * argument value back into the fragment's field.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;

public class CommunityListFragmentArgs {

  public static Bundle saveListState(final CommunityListFragment fragment,
                                     final Bundle state) {
    final Bundle bundle = state != null ? state : new Bundle();

    // Written without a check, so after saving the key is present even when the value is 0.
    bundle.putInt("mType", fragment.mType);
    return bundle;
  }

  public static void restoreListState(final CommunityListFragment fragment,
                                      final Bundle savedState) {
    if (savedState == null) {
      return;
    }
    // The current field value is the fallback, so a bundle without mType leaves the field
    // unchanged.
    fragment.mType = savedState.getInt("mType", fragment.mType);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    /**
     * Boxed so that null means never set; toBundle then leaves out the key and the fragment keeps
     * its own default.
     */
    private Integer type;

    private Builder() {
    }

    public Builder setType(int type) {
      this.type = type;
      return this;
    }

    public Bundle toBundle() {
      Bundle mBundle = new Bundle();

      if (type != null) {
        mBundle.putInt("m_type", type);
      }

      return mBundle;
    }

    public CommunityListFragment build() {
      // Fragment Creator
      CommunityListFragment fragment = new CommunityListFragment();
      // Fragment#setArgument Wrapper
      fragment.setArguments(toBundle());
      // Return
      return fragment;
    }
  }

  public static Reader reader(Bundle bundle) {
    return new Reader(bundle);
  }

  public static class Reader {
    private Bundle bundle;

    private Reader(final Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasType() {
      return !isNull() && bundle.containsKey("m_type");
    }

    public int getType(int defaultValue) {
      return isNull() ? defaultValue : bundle.getInt("m_type", defaultValue);
    }

    public void injectInto(final CommunityListFragment fragment) {
      if (hasType()) {
        // The key is checked first, so an argument bundle without m_type leaves mType as it is.
        fragment.mType = getType(fragment.mType);
      }
    }
  }
}
