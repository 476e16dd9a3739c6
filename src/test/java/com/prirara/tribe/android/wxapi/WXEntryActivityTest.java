/*
 * Builds WXEntryActivity the way WeChat hands back a share result, with the error code as an
 * Intent extra. It checks the toast shown for a success and for a cancel, and that the screen is
 * finishing after a success. ServerSession.server() runs once for the class, and the test signs in
 * a freshly registered user before building either screen.
 */
package com.prirara.tribe.android.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.prirara.tribe.android.module.ServerSession;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @BeforeClass
    public static void server() {
        ServerSession.server();
    }

    @Test
    public void showsTheShareResultWeChatHandsBack() {
        // register's result goes straight into signIn, so both screens below are built while that
        // user is signed in.
        ServerSession.signIn(ServerSession.register("Wes"));
        // WeChat starts the screen with each result in its Intent; it shows the result and closes
        assertTrue(share(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        share(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }

    private static WXEntryActivity share(int errCode) {
        Intent result = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
        // setup() runs create, start, post-create, resume and visible in turn, so the Intent has
        // been handled and any toast shown by the time it returns.
        return Robolectric.buildActivity(WXEntryActivity.class, result).setup().get();
    }
}
