package com.prirara.tribe.android.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.prirara.tribe.android.module.ServerSession;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @BeforeClass
    public static void server() {
        ServerSession.server();
    }

    @Test
    public void showsTheShareResultWeChatHandsBack() {
        ServerSession.signIn(ServerSession.register("Wes"));
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class).setup();

        controller.newIntent(new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        controller.newIntent(new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }
}
