/*
 * Receives the result WeChat sends back after a share. The intent is passed to the app's shared
 * WeChat API object, which calls back onReq or onResp. onResp turns the result code into a toast.
 * The screen finishes right after the first intent is handled.
 */
package com.prirara.tribe.android.wxapi;

import android.databinding.ViewDataBinding;
import android.content.Intent;
import android.os.Bundle;

import app.navigation.ScreenBinder;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信分享
 */
public class WXEntryActivity extends MagicTribeActivity<ViewDataBinding, BasePresenter> implements IWXAPIEventHandler {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected void saveState(Bundle args) {
        ScreenBinder.saveState(
this, args);
    }

    @Override
    protected void initData() {
        // WeChat starts this screen anew with each share result.
        MagicTribeApplication.getWxApi().handleIntent(getIntent(), this);
        // Finishing immediately keeps this invisible screen from staying on top of the app once
        // the result has been handled.
        finish();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MagicTribeApplication.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result = "";
        // Each known result code picks its own toast message. Any other code falls to the default
        // message, so a toast is shown on every response.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "分享取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "不支持错误";
                break;
            default:
                result = "发送返回";
                break;
        }
        ToastUtil.show(result);
    }
}
