/*
 * Receives the outcome of a QQ share from the Tencent SDK and answers success, failure and cancel
 * each with its own fixed short toast through ToastUtil.
 */
package com.prirara.tribe.android.util.share;

import com.prirara.tribe.android.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Tells the user how a QQ share ended.
 */
public class ShareUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        ToastUtil.show("分享成功");
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.show("分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtil.show("分享取消");
    }
}
