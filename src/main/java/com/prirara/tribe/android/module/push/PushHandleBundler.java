/*
 * Copies the communityId and pushData fields of a PushHandleActivity into a Bundle and back,
 * creating the Bundle when none is passed. Null fields are not written. Restore assigns a field
 * only when its key is present, so an absent key leaves the current value untouched.
 */
package com.prirara.tribe.android.module.push;

import android.os.Bundle;

import com.prirara.tribe.android.model.message.NotificationMessage;

public class PushHandleBundler {
    public static Bundle saveState(PushHandleActivity page, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        if (page.communityId != null) {
            outState.putString("mCommunityId", page.communityId);
        }
        if (page.pushData != null) {
            // putParcelable requires NotificationMessage to be Parcelable.
            outState.putParcelable("mPushData", page.pushData);
        }
        return outState;
    }

    public static void restoreState(PushHandleActivity page, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mCommunityId")) {
                page.communityId = savedInstanceState.getString("mCommunityId");
            }
            if (savedInstanceState.containsKey("mPushData")) {
                page.pushData = savedInstanceState.getParcelable("mPushData");
            }
        }
    }
}
