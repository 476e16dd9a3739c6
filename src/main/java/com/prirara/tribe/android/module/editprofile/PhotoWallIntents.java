/*
 * Carries the photo wall screen's arguments: a community id, the starting background URLs and an
 * edited flag. The builder writes only the values that were set into an extras bundle, or into an
 * intent aimed at PhotoWallActivity. The reader copies back only the keys that are present.
 * saveToBundle and restoreFromBundle keep the same three fields across recreation, under key names
 * separate from the intent extras.
 */
package com.prirara.tribe.android.module.editprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Photo Wall Activity Intents
 */
@SuppressWarnings("UnusedDeclaration")
public class PhotoWallIntents {


	/**
	 * Always returns a bundle, creating one when outState is null; hasEdit is always written,
	 * while null strings and lists are skipped.
	 */
	public static Bundle saveToBundle(PhotoWallActivity instance, Bundle outState) {
		if (outState == null) {
			outState = new Bundle();
		}

		if (instance.communityId != null) {
			outState.putString("mCommunityId", instance.communityId);
		}

		if (instance.backgrounds != null) {
			outState.putStringArrayList("mBackgrounds", instance.backgrounds);
		}

		outState.putBoolean("mHasEdit", instance.hasEdit);

		return outState;
	}


	public static void restoreFromBundle(PhotoWallActivity instance, Bundle state) {
		// Restore data
		if (state != null) {
			if (state.containsKey("mCommunityId")) {
				instance.communityId = state.getString("mCommunityId");
			}

			if (state.containsKey("mBackgrounds")) {
				instance.backgrounds = state.getStringArrayList("mBackgrounds");
			}

			// With no mHasEdit key the field keeps its current value.
			instance.hasEdit = state.getBoolean("mHasEdit", instance.hasEdit);
		}
	}


	public static PhotoWallIntentBuilder builder() {
		return new PhotoWallIntentBuilder();
	}

	public static PhotoWallReader readerFrom(Bundle source) {
		return new PhotoWallReader(source);
	}

	/**
	 * A null intent gives an empty reader, as do extras that come back null.
	 */
	public static PhotoWallReader readerFromIntent(Intent source) {
		if (source == null) {
			return new PhotoWallReader(null);
		} else {
			return readerFrom(source.getExtras());
		}
	}

	public static class PhotoWallIntentBuilder {

		private String communityId;
		private ArrayList<String> backgrounds;
		/**
		 * Null until withHasEdit is called; only then does toBundle write m_has_edit.
		 */
		private Boolean hasEdit;
		private int flags;
		private int enterAnim = -1;
		private int exitAnim = -1;


		private PhotoWallIntentBuilder() { /* prevent direct instantiation. */}

		public PhotoWallIntentBuilder withCommunityId(String communityId) {
			this.communityId = communityId;
			return this;
		}
		public PhotoWallIntentBuilder withBackgrounds(ArrayList<String> backgrounds) {
			this.backgrounds = backgrounds;
			return this;
		}
		public PhotoWallIntentBuilder withHasEdit(boolean hasEdit) {
			this.hasEdit = hasEdit;
			return this;
		}


		public Bundle toBundle() {
			Bundle extras = new Bundle();
			if (communityId != null) {
				extras.putString("m_community_id", communityId);
			}
			if (backgrounds != null) {
				extras.putStringArrayList("m_backgrounds", backgrounds);
			}
			if (hasEdit != null) {
				extras.putBoolean("m_has_edit", hasEdit);
			}
			return extras;
		}

		/**
		 * flags stays 0 unless assigned, and setFlags replaces any existing flags on the intent.
		 */
		public Intent toIntent(Context context) {
			Intent intent = new Intent(context, PhotoWallActivity.class);
			intent.putExtras(toBundle());
			intent.setFlags(flags);
			return intent;
		}
	}


	/**
	 * Each accessor checks isEmpty first, so a null bundle yields false, null or the given default
	 * instead of throwing.
	 */
	public static class PhotoWallReader {

		private Bundle bundle;


		private PhotoWallReader(Bundle bundle) {
			this.bundle = bundle;
		}

		public boolean isEmpty() {
			return bundle == null;
		}

		public boolean hasCommunityId() {
			return ! isEmpty() && bundle.containsKey("m_community_id");
		}

		public String getCommunityId() {
			return (isEmpty() ? null : bundle.getString("m_community_id"));
		}

		public boolean hasBackgrounds() {
			return ! isEmpty() && bundle.containsKey("m_backgrounds");
		}

		public ArrayList<String> getBackgrounds() {
			return (isEmpty() ? null : bundle.getStringArrayList("m_backgrounds"));
		}

		public boolean hasEdit() {
			return ! isEmpty() && bundle.containsKey("m_has_edit");
		}

		public boolean getHasEdit(boolean defaultValue) {
			return ! isEmpty() ? bundle.getBoolean("m_has_edit", defaultValue) : defaultValue;
		}


		/**
		 * Overwrites only fields whose keys exist. For example, extras with just m_backgrounds
		 * replace backgrounds and leave communityId and hasEdit unchanged.
		 */
		public void applyTo(PhotoWallActivity activity) {
			if (hasCommunityId()) {
				activity.communityId = getCommunityId();
			}

			if (hasBackgrounds()) {
				activity.backgrounds = getBackgrounds();
			}

			if (hasEdit()) {
				activity.hasEdit = getHasEdit(activity.hasEdit);
			}
		}
	}
}
