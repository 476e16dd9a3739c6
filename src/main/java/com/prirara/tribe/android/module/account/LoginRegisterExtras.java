/*
 * Passes a community id and a flag into LoginRegisterActivity, where the flag lands in
 * autoOpenPhoneLogin, and keeps both fields across recreation. The builder writes only the values
 * that were set, and the reader's applyTo copies only the keys that are present.
 * saveState/restoreState round-trip the same two fields under their own keys, which are separate
 * from the launch keys.
 */
package com.prirara.tribe.android.module.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LoginRegisterExtras {

	// Keys of the launch intent extras
	private static final String EXTRA_COMMUNITY_ID = "m_community_id";
	private static final String EXTRA_NEED_GOTO_LOGIN = "m_need_goto_login";

	// Keys of the saved instance state
	private static final String SAVED_COMMUNITY_ID = "mCommunityId";
	private static final String SAVED_NEED_GOTO_LOGIN = "mNeedGotoLogin";

	public static Bundle saveState(LoginRegisterActivity target, Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		if (target.communityId != null) {
			bundle.putString(SAVED_COMMUNITY_ID, target.communityId);
		}
		// The flag is written unconditionally, so a bundle from saveState always has it, and
		// restoreState's default only applies to bundles that came from elsewhere.
		bundle.putBoolean(SAVED_NEED_GOTO_LOGIN, target.autoOpenPhoneLogin);
		return bundle;
	}

	public static void restoreState(LoginRegisterActivity target, Bundle bundle) {
		if (bundle != null) {
			if (bundle.containsKey(SAVED_COMMUNITY_ID)) {
				target.communityId = bundle.getString(SAVED_COMMUNITY_ID);
			}
			target.autoOpenPhoneLogin = bundle.getBoolean(SAVED_NEED_GOTO_LOGIN, target.autoOpenPhoneLogin);
		}
	}

	public static LoginRegisterBuilder newBuilder() {
		return new LoginRegisterBuilder();
	}

	public static LoginRegisterReader readerFromBundle(Bundle bundle) {
		return new LoginRegisterReader(bundle);
	}

	public static LoginRegisterReader readerFromIntent(Intent intent) {
		return intent == null ? new LoginRegisterReader(null) : readerFromBundle(intent.getExtras());
	}

	public static class LoginRegisterBuilder {

		private String communityId;
		/**
		 * Boxed so that null means never set: toBundle then omits the key, and the activity keeps
		 * its own default instead of being forced to false.
		 */
		private Boolean needGotoLogin;

		private Bundle options;
		private int enterAnim = -1;
		private int exitAnim = -1;

		private int flags;

		private LoginRegisterBuilder() {
		}

		public LoginRegisterBuilder setCommunityId(String communityId) {
			this.communityId = communityId;
			return this;
		}

		public LoginRegisterBuilder setNeedGotoLogin(boolean needGotoLogin) {
			this.needGotoLogin = needGotoLogin;
			return this;
		}

		public Bundle toBundle() {
			Bundle bundle = new Bundle();
			if (communityId != null) {
				bundle.putString(EXTRA_COMMUNITY_ID, communityId);
			}
			if (needGotoLogin != null) {
				bundle.putBoolean(EXTRA_NEED_GOTO_LOGIN, needGotoLogin);
			}
			return bundle;
		}

		public Intent toIntent(Context context) {
			Intent intent = new Intent(context, LoginRegisterActivity.class);
			intent.putExtras(toBundle());
			intent.setFlags(flags);
			return intent;
		}

		/**
		 * Starts the activity, then overrides the transition only for an Activity context and only
		 * when either animation differs from the -1 sentinel. A non-Activity context skips that
		 * step.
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

	public static class LoginRegisterReader {

		private Bundle bundle;

		private LoginRegisterReader(Bundle bundle) {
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

		public boolean hasNeedGotoLogin() {
			return !isEmpty() && bundle.containsKey(EXTRA_NEED_GOTO_LOGIN);
		}

		/**
		 * Falls back to defValue both for an empty reader and for a missing key.
		 */
		public boolean getNeedGotoLogin(boolean defValue) {
			return !isEmpty() ? bundle.getBoolean(EXTRA_NEED_GOTO_LOGIN, defValue) : defValue;
		}

		/**
		 * Fields without a key keep their values. The flag passes its current value as the
		 * default, so a present key replaces it; for example, m_need_goto_login=true sets
		 * autoOpenPhoneLogin to true.
		 */
		public void applyTo(LoginRegisterActivity target) {
			if (hasCommunityId()) {
				target.communityId = getCommunityId();
			}
			if (hasNeedGotoLogin()) {
				target.autoOpenPhoneLogin = getNeedGotoLogin(target.autoOpenPhoneLogin);
			}
		}
	}
}
