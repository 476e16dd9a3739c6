/*
 * Moves the edit-profile screen's arguments between callers, intents and saved state. Callers
 * chain the builder's with-methods and then call toBundle, toIntent or start. The receiving side
 * wraps the intent extras in a reader and calls applyTo, which copies each value that is present
 * onto the activity's fields. saveToBundle and restoreFromBundle carry the same fields across
 * recreation under their own key names, which differ from the intent-extra keys, so a saved-state
 * bundle cannot be read through the reader. Null values are not written, and a missing key leaves
 * the target field as it was.
 */
package com.prirara.tribe.android.module.editprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Member;

import java.util.ArrayList;

/**
 * Edit Profile Activity Intents
 */
@SuppressWarnings("UnusedDeclaration")
public class EditProfileIntents {


	/**
	 * A null outState gets a fresh Bundle, so the result is always non-null; a passed bundle is
	 * filled in place and returned. Null fields are skipped, while showGuide, a primitive, is
	 * always stored.
	 */
	public static Bundle saveToBundle(EditProfileActivity instance, Bundle outState) {
		if (outState == null) {
			outState = new Bundle();
		}

		if (instance.communityId != null) {
			outState.putString("mCommunityId", instance.communityId);
		}

		if (instance.profile != null) {
			outState.putParcelable("mMember", instance.profile);
		}

		if (instance.wallImages != null) {
			outState.putStringArrayList("mBackgrounds", instance.wallImages);
		}

		if (instance.userId != null) {
			outState.putString("mMemberId", instance.userId);
		}

		outState.putBoolean("mShowGuide", instance.showGuide);

		return outState;
	}


	/**
	 * Only keys present in state overwrite fields, so values set before this call survive; a null
	 * state changes nothing.
	 */
	public static void restoreFromBundle(EditProfileActivity instance, Bundle state) {
		// Restore data
		if (state != null) {
			if (state.containsKey("mCommunityId")) {
				instance.communityId = state.getString("mCommunityId");
			}

			if (state.containsKey("mMember")) {
				instance.profile = state.getParcelable("mMember");
			}

			if (state.containsKey("mBackgrounds")) {
				instance.wallImages = state.getStringArrayList("mBackgrounds");
			}

			if (state.containsKey("mMemberId")) {
				instance.userId = state.getString("mMemberId");
			}

			// The current field value is the fallback, so a bundle without mShowGuide leaves
			// showGuide unchanged.
			instance.showGuide = state.getBoolean("mShowGuide", instance.showGuide);
		}
	}


	public static EditProfileIntentBuilder builder() {
		return new EditProfileIntentBuilder();
	}

	public static EditProfileReader readerFrom(Bundle source) {
		return new EditProfileReader(source);
	}

	/**
	 * A null intent yields a reader whose isEmpty is true and whose getters return null or the
	 * given default; extras that come back null give the same result.
	 */
	public static EditProfileReader readerFromIntent(Intent source) {
		if (source == null) {
			return new EditProfileReader(null);
		} else {
			return readerFrom(source.getExtras());
		}
	}

	/**
	 * Collects optional arguments; each with-method stores a value and returns this for chaining.
	 * Nothing is validated, and calling a with-method twice keeps the last value.
	 */
	public static class EditProfileIntentBuilder {

		private String communityId;
		private Member member;
		private ArrayList<String> backgrounds;
		private String memberId;
		/**
		 * Boxed so that null means never set; toBundle then omits m_show_guide, and the reader
		 * falls back to its default.
		 */
		private Boolean showGuide;
		private int flags;
		private Bundle options;
		/**
		 * -1 marks no animation; start overrides the transition only when at least one of the two
		 * differs from -1.
		 */
		private int enterAnim = -1;
		private int exitAnim = -1;


		private EditProfileIntentBuilder() { /* prevent direct instantiation. */}

		public EditProfileIntentBuilder withCommunityId(String communityId) {
			this.communityId = communityId;
			return this;
		}
		public EditProfileIntentBuilder withMember(Member member) {
			this.member = member;
			return this;
		}
		public EditProfileIntentBuilder withBackgrounds(ArrayList<String> backgrounds) {
			this.backgrounds = backgrounds;
			return this;
		}
		public EditProfileIntentBuilder withMemberId(String memberId) {
			this.memberId = memberId;
			return this;
		}
		public EditProfileIntentBuilder withShowGuide(boolean showGuide) {
			this.showGuide = showGuide;
			return this;
		}


		/**
		 * Builds a fresh bundle on each call. Only non-null fields become entries, so the reader's
		 * has-methods can tell set arguments from unset ones.
		 */
		public Bundle toBundle() {
			Bundle extras = new Bundle();
			if (communityId != null) {
				extras.putString("m_community_id", communityId);
			}
			if (member != null) {
				extras.putParcelable("m_member", member);
			}
			if (backgrounds != null) {
				extras.putStringArrayList("m_backgrounds", backgrounds);
			}
			if (memberId != null) {
				extras.putString("m_member_id", memberId);
			}
			if (showGuide != null) {
				extras.putBoolean("m_show_guide", showGuide);
			}
			return extras;
		}

		public Intent toIntent(Context context) {
			Intent intent = new Intent(context, EditProfileActivity.class);
			intent.putExtras(toBundle());
			// setFlags replaces any flags on the intent with this value, which stays 0 unless
			// assigned.
			intent.setFlags(flags);
			return intent;
		}

		/**
		 * Passes options only when they are set. The transition override runs after startActivity
		 * and only for an Activity context, because overridePendingTransition is an Activity
		 * method.
		 */
		public void start(Context context) {
			if (options == null) {
				context.startActivity(toIntent(context));
			} else {
				context.startActivity(toIntent(context), options);
			}
			if (context instanceof Activity) {
				if (enterAnim != -1 || exitAnim != -1) {
					((Activity) context).overridePendingTransition(enterAnim, exitAnim);
				}
			}
		}
	}


	/**
	 * Read-only view over an extras bundle that may be null; every accessor checks isEmpty first,
	 * so a null bundle never throws.
	 */
	public static class EditProfileReader {

		private Bundle bundle;


		private EditProfileReader(Bundle bundle) {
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

		public boolean hasMember() {
			return ! isEmpty() && bundle.containsKey("m_member");
		}

		public Member getMember() {
			return (isEmpty() ? null : (Member) bundle.getParcelable("m_member"));
		}

		public boolean hasBackgrounds() {
			return ! isEmpty() && bundle.containsKey("m_backgrounds");
		}

		public ArrayList<String> getBackgrounds() {
			return (isEmpty() ? null : bundle.getStringArrayList("m_backgrounds"));
		}

		public boolean hasMemberId() {
			return ! isEmpty() && bundle.containsKey("m_member_id");
		}

		public String getMemberId() {
			return (isEmpty() ? null : bundle.getString("m_member_id"));
		}

		public boolean hasShowGuide() {
			return ! isEmpty() && bundle.containsKey("m_show_guide");
		}

		/**
		 * The default is returned both when the bundle is null and when the key is missing.
		 */
		public boolean getShowGuide(boolean defaultValue) {
			return ! isEmpty() ? bundle.getBoolean("m_show_guide", defaultValue) : defaultValue;
		}


		/**
		 * Copies only the arguments whose keys are present. For example, extras holding just
		 * m_member_id change userId and leave communityId, profile, wallImages and showGuide as
		 * they were.
		 */
		public void applyTo(EditProfileActivity activity) {
			if (hasCommunityId()) {
				activity.communityId = getCommunityId();
			}

			if (hasMember()) {
				activity.profile = getMember();
			}

			if (hasBackgrounds()) {
				activity.wallImages = getBackgrounds();
			}

			if (hasMemberId()) {
				activity.userId = getMemberId();
			}

			if (hasShowGuide()) {
				activity.showGuide = getShowGuide(activity.showGuide);
			}
		}
	}
}
