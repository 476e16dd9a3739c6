// Stand-in for the QQ SDK's Tencent (com.tencent.tauth): a plain stand-in; there is no QQ app here, so it keeps the
// share requests it is given and, when a share result comes back to an Activity, tells the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    public static final int REQUEST_QQ_SHARE = 10103;
    /** The Intent extra that carries a share result: "complete", "cancel" or an error message. */
    public static final String EXTRA_RESULT = "key_action_result";

    public final String appId;
    public final List<Bundle> sharedParams = new ArrayList<>();

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        sharedParams.add(params);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE || listener == null) {
            return false;
        }
        String result = data == null ? null : data.getStringExtra(EXTRA_RESULT);
        if (result == null || "cancel".equals(result)) {
            listener.onCancel();
        } else if ("complete".equals(result)) {
            listener.onComplete(result);
        } else {
            listener.onError(new UiError(resultCode, result, null));
        }
        return true;
    }
}
