// Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk.openapi): a plain stand-in; there is no WeChat
// app here, so the api keeps the requests it is given and hands a response found in an Intent to the handler.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    /** The Intent extra that carries a response's error code. */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(appId);
    }

    public static class Api implements IWXAPI {

        public final String appId;
        public final List<BaseReq> sentRequests = new ArrayList<>();

        Api(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            sentRequests.add(req);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
