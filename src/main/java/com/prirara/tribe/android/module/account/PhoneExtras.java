/*
 * Carries four launch values into PhoneActivity and saves the same four fields across recreation.
 * The builder's nickname and community id go to the like-named fields. Its password extra fills
 * inviteCode and its forget flag fills isVerifyMode, both in applyTo and in the saved-state pair.
 * Strings are written only when non-null and the reader copies only keys that are present, so
 * unset values leave the activity's own defaults in place.
 */
package com.prirara.tribe.android.module.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PhoneExtras {

	// Keys of the launch intent extras
	private static final String EXTRA_COMMUNITY_ID = "m_community_id";
	private static final String EXTRA_NICKNAME = "m_nickname";
	private static final String EXTRA_PASSWORD = "m_password";
	private static final String EXTRA_FORGET = "m_forget";

	// Keys of the saved instance state
	private static final String SAVED_COMMUNITY_ID = "mCommunityId";
	private static final String SAVED_NICKNAME = "mNickname";
	private static final String SAVED_PASSWORD = "mPassword";
	private static final String SAVED_FORGET = "mForget";

	/**
	 * Null strings are skipped while isVerifyMode is always stored. A null inviteCode therefore
	 * leaves no SAVED_PASSWORD key, and restoreState keeps whatever inviteCode holds at that time.
	 */
	public static Bundle saveState(PhoneActivity target, Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		if (target.communityId != null) {
			bundle.putString(SAVED_COMMUNITY_ID, target.communityId);
		}
		if (target.nickname != null) {
			bundle.putString(SAVED_NICKNAME, target.nickname);
		}
		if (target.inviteCode != null) {
			bundle.putString(SAVED_PASSWORD, target.inviteCode);
		}
		bundle.putBoolean(SAVED_FORGET, target.isVerifyMode);
		return bundle;
	}

	/**
	 * A null bundle, as on first creation, changes nothing. Each string is replaced only when its
	 * key was saved, and isVerifyMode keeps its value if the flag key is absent.
	 */
	public static void restoreState(PhoneActivity target, Bundle bundle) {
		if (bundle != null) {
			if (bundle.containsKey(SAVED_COMMUNITY_ID)) {
				target.communityId = bundle.getString(SAVED_COMMUNITY_ID);
			}
			if (bundle.containsKey(SAVED_NICKNAME)) {
				target.nickname = bundle.getString(SAVED_NICKNAME);
			}
			if (bundle.containsKey(SAVED_PASSWORD)) {
				target.inviteCode = bundle.getString(SAVED_PASSWORD);
			}
			target.isVerifyMode = bundle.getBoolean(SAVED_FORGET, target.isVerifyMode);
		}
	}

	public static PhoneBuilder newBuilder() {
		return new PhoneBuilder();
	}

	public static PhoneReader readerFromBundle(Bundle bundle) {
		return new PhoneReader(bundle);
	}

	public static PhoneReader readerFromIntent(Intent intent) {
		return intent == null ? new PhoneReader(null) : readerFromBundle(intent.getExtras());
	}

	public static class PhoneBuilder {

		private String communityId;
		private String nickname;
		private String password;
		/**
		 * Boxed so that setForget is optional: null leaves EXTRA_FORGET out of the bundle rather
		 * than writing false.
		 */
		private Boolean forget;

		private Bundle options;
		private int enterAnim = -1;
		private int exitAnim = -1;

		private int flags;

		private PhoneBuilder() {
		}

		public PhoneBuilder setCommunityId(String communityId) {
			this.communityId = communityId;
			return this;
		}

		public PhoneBuilder setNickname(String nickname) {
			this.nickname = nickname;
			return this;
		}

		public PhoneBuilder setPassword(String password) {
			this.password = password;
			return this;
		}

		public PhoneBuilder setForget(boolean forget) {
			this.forget = forget;
			return this;
		}

		/**
		 * Builds a fresh bundle on each call. For example, setNickname("a").setForget(true) yields
		 * exactly the keys m_nickname and m_forget, with nothing for community id or password.
		 */
		public Bundle toBundle() {
			Bundle bundle = new Bundle();
			if (communityId != null) {
				bundle.putString(EXTRA_COMMUNITY_ID, communityId);
			}
			if (nickname != null) {
				bundle.putString(EXTRA_NICKNAME, nickname);
			}
			if (password != null) {
				bundle.putString(EXTRA_PASSWORD, password);
			}
			if (forget != null) {
				bundle.putBoolean(EXTRA_FORGET, forget);
			}
			return bundle;
		}

		/**
		 * setFlags replaces any flags the intent had with the builder's flags value, and the
		 * extras are copied in from a new toBundle() each time.
		 */
		public Intent toIntent(Context context) {
			Intent intent = new Intent(context, PhoneActivity.class);
			intent.putExtras(toBundle());
			intent.setFlags(flags);
			return intent;
		}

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

	public static class PhoneReader {

		private Bundle bundle;

		private PhoneReader(Bundle bundle) {
			this.bundle = bundle;
		}

		public boolean isEmpty() {
			return bundle == null;
		}

		public boolean hasCommunityId() {
			return !isEmpty() && bundle.containsKey(EXTRA_COMMUNITY_ID);
		}

		public String getCommunityId() {
			return isEmpty() ? null : bundle.getString(EXTRA_COMMUNITY_ID);
		}

		public boolean hasNickname() {
			return !isEmpty() && bundle.containsKey(EXTRA_NICKNAME);
		}

		public String getNickname() {
			return isEmpty() ? null : bundle.getString(EXTRA_NICKNAME);
		}

		public boolean hasPassword() {
			return !isEmpty() && bundle.containsKey(EXTRA_PASSWORD);
		}

		public String getPassword() {
			return isEmpty() ? null : bundle.getString(EXTRA_PASSWORD);
		}

		public boolean hasForget() {
			return !isEmpty() && bundle.containsKey(EXTRA_FORGET);
		}

		/**
		 * Returns defValue when the reader is empty or the key is missing; otherwise returns the
		 * stored flag.
		 */
		public boolean getForget(boolean defValue) {
			return !isEmpty() ? bundle.getBoolean(EXTRA_FORGET, defValue) : defValue;
		}

		/**
		 * Each field is assigned only when its key is present, so a partial bundle updates just
		 * those fields. getForget is passed the current isVerifyMode, so the value stays as it is
		 * if the stored value is not a boolean.
		 */
		public void applyTo(PhoneActivity target) {
			if (hasCommunityId()) {
				target.communityId = getCommunityId();
			}
			if (hasNickname()) {
				target.nickname = getNickname();
			}
			if (hasPassword()) {
				target.inviteCode = getPassword();
			}
			if (hasForget()) {
				target.isVerifyMode = getForget(target.isVerifyMode);
			}
		}
	}
}
