/*
 * Carries a community id, phone number and code into ResetPasswordActivity, landing in
 * communityId, phoneNumber and verifyCode, and keeps those fields across recreation. All three
 * values are strings, so each one is written only when non-null and read back only when its key is
 * present. Unlike the other helpers, there is no flag that is always saved. Launch extras use the
 * m_ keys and saved state uses the m-prefixed ones, so the two kinds of bundle are not
 * interchangeable.
 */
package com.prirara.tribe.android.module.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ResetPasswordExtras {

	// Keys of the launch intent extras
	private static final String EXTRA_COMMUNITY_ID = "m_community_id";
	private static final String EXTRA_PHONE = "m_phone";
	private static final String EXTRA_CODE = "m_code";

	// Keys of the saved instance state
	private static final String SAVED_COMMUNITY_ID = "mCommunityId";
	private static final String SAVED_PHONE = "mPhone";
	private static final String SAVED_CODE = "mCode";

	/**
	 * Reuses the caller's bundle if one is given. With all three fields null, this method adds no
	 * keys, and restoreState then changes nothing.
	 */
	public static Bundle saveState(ResetPasswordActivity target, Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		if (target.communityId != null) {
			bundle.putString(SAVED_COMMUNITY_ID, target.communityId);
		}
		if (target.phoneNumber != null) {
			bundle.putString(SAVED_PHONE, target.phoneNumber);
		}
		if (target.verifyCode != null) {
			bundle.putString(SAVED_CODE, target.verifyCode);
		}
		return bundle;
	}

	public static void restoreState(ResetPasswordActivity target, Bundle bundle) {
		if (bundle != null) {
			if (bundle.containsKey(SAVED_COMMUNITY_ID)) {
				target.communityId = bundle.getString(SAVED_COMMUNITY_ID);
			}
			if (bundle.containsKey(SAVED_PHONE)) {
				target.phoneNumber = bundle.getString(SAVED_PHONE);
			}
			if (bundle.containsKey(SAVED_CODE)) {
				target.verifyCode = bundle.getString(SAVED_CODE);
			}
		}
	}

	public static ResetPasswordBuilder newBuilder() {
		return new ResetPasswordBuilder();
	}

	public static ResetPasswordReader readerFromBundle(Bundle bundle) {
		return new ResetPasswordReader(bundle);
	}

	/**
	 * getExtras() yields null when the intent has no extras, so a null intent and an intent
	 * without extras both give a reader whose has-checks are all false.
	 */
	public static ResetPasswordReader readerFromIntent(Intent intent) {
		return intent == null ? new ResetPasswordReader(null) : readerFromBundle(intent.getExtras());
	}

	public static class ResetPasswordBuilder {

		private String communityId;
		private String phone;
		private String code;

		private Bundle options;
		private int enterAnim = -1;
		private int exitAnim = -1;

		private int flags;

		private ResetPasswordBuilder() {
		}

		public ResetPasswordBuilder setCommunityId(String communityId) {
			this.communityId = communityId;
			return this;
		}

		public ResetPasswordBuilder setPhone(String phone) {
			this.phone = phone;
			return this;
		}

		public ResetPasswordBuilder setCode(String code) {
			this.code = code;
			return this;
		}

		/**
		 * For example, setPhone("p").setCode("c") gives a bundle with only m_phone and m_code. The
		 * reader's hasCommunityId() is then false, and applyTo leaves communityId as the activity
		 * set it.
		 */
		public Bundle toBundle() {
			Bundle bundle = new Bundle();
			if (communityId != null) {
				bundle.putString(EXTRA_COMMUNITY_ID, communityId);
			}
			if (phone != null) {
				bundle.putString(EXTRA_PHONE, phone);
			}
			if (code != null) {
				bundle.putString(EXTRA_CODE, code);
			}
			return bundle;
		}

		public Intent toIntent(Context context) {
			Intent intent = new Intent(context, ResetPasswordActivity.class);
			intent.putExtras(toBundle());
			intent.setFlags(flags);
			return intent;
		}

		/**
		 * options chooses between the two startActivity overloads. The transition override runs
		 * after startActivity, and only for an Activity context with at least one animation other
		 * than -1.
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

	public static class ResetPasswordReader {

		private Bundle bundle;

		private ResetPasswordReader(Bundle bundle) {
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

		public boolean hasPhone() {
			return !isEmpty() && bundle.containsKey(EXTRA_PHONE);
		}

		public String getPhone() {
			return isEmpty() ? null : bundle.getString(EXTRA_PHONE);
		}

		public boolean hasCode() {
			return !isEmpty() && bundle.containsKey(EXTRA_CODE);
		}

		public String getCode() {
			return isEmpty() ? null : bundle.getString(EXTRA_CODE);
		}

		/**
		 * Each field is independent, so the order does not matter. A key that is absent leaves its
		 * field unchanged rather than clearing it.
		 */
		public void applyTo(ResetPasswordActivity target) {
			if (hasCommunityId()) {
				target.communityId = getCommunityId();
			}
			if (hasPhone()) {
				target.phoneNumber = getPhone();
			}
			if (hasCode()) {
				target.verifyCode = getCode();
			}
		}
	}
}
