/*
 * Carries the community id into LoginActivity and across its recreation, writing it straight into
 * the activity's communityId field. A caller builds the launch intent with
 * newBuilder().setCommunityId(...) and then toIntent or start. The activity reads it back with
 * readerFromIntent(...).applyTo(this), and saveState/restoreState copy the same field into and out
 * of its instance state. Launch extras and saved state use different keys, so a saved-state bundle
 * cannot be read through a reader, and a launch bundle cannot be read by restoreState.
 */
package com.prirara.tribe.android.module.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LoginExtras {

	// Key of the launch intent extra
	private static final String EXTRA_COMMUNITY_ID = "m_community_id";

	// Key of the saved instance state
	private static final String SAVED_COMMUNITY_ID = "mCommunityId";

	/**
	 * Reuses the given bundle or creates one when it is null. A null communityId writes no key, so
	 * a later restoreState leaves the field untouched.
	 */
	public static Bundle saveState(LoginActivity target, Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		if (target.communityId != null) {
			bundle.putString(SAVED_COMMUNITY_ID, target.communityId);
		}
		return bundle;
	}

	public static void restoreState(LoginActivity target, Bundle bundle) {
		if (bundle != null) {
			if (bundle.containsKey(SAVED_COMMUNITY_ID)) {
				target.communityId = bundle.getString(SAVED_COMMUNITY_ID);
			}
		}
	}

	public static LoginBuilder newBuilder() {
		return new LoginBuilder();
	}

	public static LoginReader readerFromBundle(Bundle bundle) {
		return new LoginReader(bundle);
	}

	public static LoginReader readerFromIntent(Intent intent) {
		// getExtras() is null when the intent carries no extras, so a null intent and an intent
		// without extras both give a reader whose isEmpty() is true.
		return intent == null ? new LoginReader(null) : readerFromBundle(intent.getExtras());
	}

	public static class LoginBuilder {

		private String communityId;

		private Bundle options;
		private int enterAnim = -1;
		private int exitAnim = -1;

		private int flags;

		private LoginBuilder() {
		}

		public LoginBuilder setCommunityId(String communityId) {
			this.communityId = communityId;
			return this;
		}

		public Bundle toBundle() {
			Bundle bundle = new Bundle();
			if (communityId != null) {
				bundle.putString(EXTRA_COMMUNITY_ID, communityId);
			}
			return bundle;
		}

		public Intent toIntent(Context context) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtras(toBundle());
			intent.setFlags(flags);
			return intent;
		}

		/**
		 * Starts the activity first, then overrides the transition. The override happens only for
		 * an Activity context and only when either animation differs from the -1 sentinel.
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

	public static class LoginReader {

		private Bundle bundle;

		private LoginReader(Bundle bundle) {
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

		public void applyTo(LoginActivity target) {
			if (hasCommunityId()) {
				target.communityId = getCommunityId();
			}
		}
	}
}
