/*
 * Moves the communityId and defaultKeyword of an AutoCompleteFragment between the fragment and
 * Bundles in two forms. saveState and restoreState use the keys mCommunityId and mDefaultKeyword
 * for instance state. ArgsBuilder writes the fragment arguments under m_community_id and
 * m_default_keyword, and ArgsReader reads them back, so the two Bundles are not interchangeable.
 * Null values are not written, and reading assigns a field only when its key exists.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;

public class SearchArgs {

	public static Bundle saveState(AutoCompleteFragment _ref, Bundle outState) {
		if (outState == null) {
			outState = new Bundle();
		}
		if (_ref.communityId != null) {
			outState.putString("mCommunityId", _ref.communityId);
		}
		if (_ref.defaultKeyword != null) {
			outState.putString("mDefaultKeyword", _ref.defaultKeyword);
		}
		return outState;
	}

	public static void restoreState(AutoCompleteFragment _ref, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("mCommunityId")) {
				_ref.communityId = savedInstanceState.getString("mCommunityId");
			}
			if (savedInstanceState.containsKey("mDefaultKeyword")) {
				_ref.defaultKeyword = savedInstanceState.getString("mDefaultKeyword");
			}
		}
	}


	// Intent / Args Builder
	public static ArgsBuilder newBuilder() {
		return new ArgsBuilder();
	}

	public static ArgsReader readArgs(Bundle bundle) {
		return new ArgsReader(bundle);
	}


	public static class ArgsBuilder {
		private String communityId;
		private String keyword;


		private ArgsBuilder() {
		}

		public ArgsBuilder setCommunityId(String communityId) {
			this.communityId = communityId;
			return this;
		}

		public ArgsBuilder setKeyword(String keyword) {
			this.keyword = keyword;
			return this;
		}

		
		/**
		 * Null fields are left out of the Bundle, so the reader's has methods report them as
		 * absent.
		 */
		public Bundle toBundle() {
			Bundle bundle = new Bundle();
			if (communityId != null) {
				bundle.putString("m_community_id", communityId);
			}
			if (keyword != null) {
				bundle.putString("m_default_keyword", keyword);
			}
			return bundle;
		}

		public AutoCompleteFragment build() {
			// The new fragment carries its values only as arguments; none of its fields are
			// assigned here.
			AutoCompleteFragment _ref = new AutoCompleteFragment();
			_ref.setArguments(toBundle());
			return _ref;
		}


	}

	public static class ArgsReader {

		private Bundle bundle;

		private ArgsReader(Bundle bundle) {
			this.bundle = bundle;
		}

		/**
		 * With a null bundle, every has method returns false and every getter returns null.
		 */
		public boolean isBundleNull() {
			return bundle == null;
		}


		public boolean hasCommunityId() {
			return !isBundleNull() && bundle.containsKey("m_community_id");
		}

		public String getCommunityId() {
			return isBundleNull() ? null : bundle.getString("m_community_id");
		}


		public boolean hasKeyword() {
			return !isBundleNull() && bundle.containsKey("m_default_keyword");
		}

		public String getKeyword() {
			return isBundleNull() ? null : bundle.getString("m_default_keyword");
		}


		public void applyTo(AutoCompleteFragment _ref) {
			if (hasCommunityId()) {
				_ref.communityId = getCommunityId();
			}
			if (hasKeyword()) {
				_ref.defaultKeyword = getKeyword();
			}
		}

	}
}
