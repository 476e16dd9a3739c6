/*
 * Carries five launch values into RegisterCompleteActivity and saves the same five fields across
 * recreation: community id, nickname and password, the phone into phoneNumber, and the forget flag
 * into isResetPassword. Unlike the other builders in this package, this one stops at
 * toBundle/toIntent, so the caller starts the intent itself. The reader's applyTo and restoreState
 * copy only keys that are present, so absent values leave the activity's fields as they were.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RegisterCompleteExtras {

	// Keys of the launch intent extras
	private static final String EXTRA_COMMUNITY_ID = "m_community_id";
	private static final String EXTRA_NICKNAME = "m_nickname";
	private static final String EXTRA_PASSWORD = "m_password";
	private static final String EXTRA_PHONE = "m_phone";
	private static final String EXTRA_FORGET = "m_forget";

	// Keys of the saved instance state
	private static final String SAVED_COMMUNITY_ID = "mCommunityId";
	private static final String SAVED_NICKNAME = "mNickname";
	private static final String SAVED_PASSWORD = "mPassword";
	private static final String SAVED_PHONE = "mPhone";
	private static final String SAVED_FORGET = "mForget";

	/**
	 * The four strings are stored only when non-null, but isResetPassword is always stored, so a
	 * saved bundle always holds SAVED_FORGET.
	 */
	public static Bundle saveState(RegisterCompleteActivity target, Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		if (target.communityId != null) {
			bundle.putString(SAVED_COMMUNITY_ID, target.communityId);
		}
		if (target.nickname
 != null) {
			bundle.putString(SAVED_NICKNAME, target.nickname
);
		}
		if (target.password != null) {
			bundle.putString(SAVED_PASSWORD, target.password);
		}
		if (target.phoneNumber != null) {
			bundle.putString(SAVED_PHONE, target.phoneNumber);
		}
		bundle.putBoolean(SAVED_FORGET, target.isResetPassword);
		return bundle;
	}

	/**
	 * Mirrors saveState key for key. With a null bundle, as on a first launch, the activity keeps
	 * the values it already has.
	 */
	public static void restoreState(RegisterCompleteActivity target, Bundle bundle) {
		if (bundle != null) {
			if (bundle.containsKey(SAVED_COMMUNITY_ID)) {
				target.communityId = bundle.getString(SAVED_COMMUNITY_ID);
			}
			if (bundle.containsKey(SAVED_NICKNAME)) {
				target.nickname
 = bundle.getString(SAVED_NICKNAME);
			}
			if (bundle.containsKey(SAVED_PASSWORD)) {
				target.password = bundle.getString(SAVED_PASSWORD);
			}
			if (bundle.containsKey(SAVED_PHONE)) {
				target.phoneNumber = bundle.getString(SAVED_PHONE);
			}
			target.isResetPassword = bundle.getBoolean(SAVED_FORGET, target.isResetPassword);
		}
	}

	public static RegisterCompleteBuilder newBuilder() {
		return new RegisterCompleteBuilder();
	}

	public static RegisterCompleteReader readerFromBundle(Bundle bundle) {
		return new RegisterCompleteReader(bundle);
	}

	/**
	 * A null intent and an intent without extras both give an empty reader, whose getters return
	 * null or the supplied default.
	 */
	public static RegisterCompleteReader readerFromIntent(Intent intent) {
		return intent == null ? new RegisterCompleteReader(null) : readerFromBundle(intent.getExtras());
	}

	public static class RegisterCompleteBuilder {

		private String communityId;
		private String nickname;
		private String password;
		private String phone;
		/**
		 * Stays null until setForget is called. That keeps EXTRA_FORGET out of toBundle, so the
		 * reader's hasForget() stays false and isResetPassword is not touched.
		 */
		private Boolean forget;

		private int enterAnim = -1;
		private int exitAnim = -1;

		private int flags;

		private RegisterCompleteBuilder() {
		}

		public RegisterCompleteBuilder setCommunityId(String communityId) {
			this.communityId = communityId;
			return this;
		}

		public RegisterCompleteBuilder setNickname(String nickname) {
			this.nickname = nickname;
			return this;
		}

		public RegisterCompleteBuilder setPassword(String password) {
			this.password = password;
			return this;
		}

		public RegisterCompleteBuilder setPhone(String phone) {
			this.phone = phone;
			return this;
		}

		public RegisterCompleteBuilder setForget(boolean forget) {
			this.forget = forget;
			return this;
		}

		/**
		 * Only non-null values become keys. For example, setPhone("p").setForget(false) gives
		 * m_phone and m_forget=false, and applyTo would then set phoneNumber and write false into
		 * isResetPassword while leaving the other three fields alone.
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
			if (phone != null) {
				bundle.putString(EXTRA_PHONE, phone);
			}
			if (forget != null) {
				bundle.putBoolean(EXTRA_FORGET, forget);
			}
			return bundle;
		}

		/**
		 * setFlags overwrites, rather than adds to, the flags on the new intent.
		 */
		public Intent toIntent(Context context) {
			Intent intent = new Intent(context, RegisterCompleteActivity.class);
			intent.putExtras(toBundle());
			intent.setFlags(flags);
			return intent;
		}
	}

	public static class RegisterCompleteReader {

		private Bundle bundle;

		private RegisterCompleteReader(Bundle bundle) {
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

		public boolean hasPhone() {
			return !isEmpty() && bundle.containsKey(EXTRA_PHONE);
		}

		public String getPhone() {
			return isEmpty() ? null : bundle.getString(EXTRA_PHONE);
		}

		public boolean hasForget() {
			return !isEmpty() && bundle.containsKey(EXTRA_FORGET);
		}

		/**
		 * defValue covers an empty reader as well as a missing or non-boolean value.
		 */
		public boolean getForget(boolean defValue) {
			return !isEmpty() ? bundle.getBoolean(EXTRA_FORGET, defValue) : defValue;
		}

		/**
		 * Each assignment is gated by its has-check, so a key missing from the intent never
		 * overwrites a field with null. The flag passes the current isResetPassword as its
		 * fallback.
		 */
		public void applyTo(RegisterCompleteActivity target) {
			if (hasCommunityId()) {
				target.communityId = getCommunityId();
			}
			if (hasNickname()) {
				target.nickname
 = getNickname();
			}
			if (hasPassword()) {
				target.password = getPassword();
			}
			if (hasPhone()) {
				target.phoneNumber = getPhone();
			}
			if (hasForget()) {
				target.isResetPassword = getForget(target.isResetPassword);
			}
		}
	}
}
