// Stand-in for the WeChat OpenSDK's BaseResp (com.tencent.mm.opensdk.modelbase): WeChat's answer to a request.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;
    public String transaction;
}
