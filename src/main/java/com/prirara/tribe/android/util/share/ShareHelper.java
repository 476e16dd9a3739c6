/*
 * Builds and sends share messages through the WeChat, Weibo and QQ SDKs. Each message carries the
 * title, the share link, and the community name from the activity's page context. The WeChat and
 * Weibo messages also attach the app icon as a thumbnail. The two WeChat methods are identical
 * except for the scene they set on the request.
 */
package com.prirara.tribe.android.util.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;

import java.io.ByteArrayOutputStream;

public class ShareHelper {

    /**
     * 分享到微信好友
     */
    public static void shareToWeChatSession(MagicTribeActivity activity, IWXAPI wxApi, String title,
                                            String shareUrl) {
        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = shareUrl;

        // The variable name aside, this is a WeChat media message wrapping the web page object.
        WXMediaMessage weiboMessage = new WXMediaMessage(webObject);
        weiboMessage.title = title;
        weiboMessage.description = activity.getPageContext().getCommunityModel().name;

        // The icon is decoded at full size, scaled to 80 by 80 pixels, and the original is
        // released. toPngBytes then encodes the scaled copy and releases it too, so neither bitmap
        // may be used afterwards.
        Bitmap thumb = BitmapFactory.decodeResource(MagicTribeApplication.getContext()
                .getResources(), R.mipmap.icon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 80, 80, true);
        thumb.recycle();
        weiboMessage.thumbData = toPngBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = weiboMessage;
        // The current time in milliseconds, as a string, tags this request so a later response can
        // be matched to it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        wxApi.sendReq(req);
    }

    /**
     * Compresses the bitmap to PNG, where the quality value of 100 has no effect because PNG is
     * lossless. The bytes are already in the stream when the bitmap is recycled, so recycling
     * first does not affect the result. A failure while closing the stream is only printed, and
     * the bytes are returned anyway.
     */
    private static byte[] toPngBytes(Bitmap src, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (needRecycle) {
            src.recycle();
        }

        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 分享到微博
     */
    public static void shareToWeibo(MagicTribeActivity activity, String title, String shareUrl,
                                    WbShareHandler weiboHandler) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        WebpageObject webObject = new WebpageObject();
        // A freshly generated GUID gives each Weibo web page object its own identifier.
        webObject.identify = Utility.generateGUID();
        webObject.title = title;
        webObject.description = activity.getPageContext().getCommunityModel().name;

        Bitmap thumb = BitmapFactory.decodeResource(MagicTribeApplication.getContext()
                .getResources(), R.mipmap.icon);
        // Unlike the WeChat path, the icon is attached at its decoded size, without scaling or
        // recycling.
        webObject.setThumbImage(thumb);
        webObject.actionUrl = shareUrl;
        webObject.defaultText = title;

        weiboMessage.mediaObject = webObject;

        TextObject textObject = new TextObject();
        // The text joins the community name and the title with a colon, e.g. community "Cats" and
        // title "Hi" give "Cats: Hi".
        textObject.text = activity.getPageContext().getCommunityModel().name + ": " + title;
        weiboMessage.textObject = textObject;

        weiboHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 分享到微信朋友圈
     */
    public static void shareToWeChatTimeline(MagicTribeActivity activity, IWXAPI wxApi, String title,
                                             String shareUrl) {
        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = shareUrl;

        WXMediaMessage weiboMessage = new WXMediaMessage(webObject);
        weiboMessage.title = title;
        weiboMessage.description = activity.getPageContext().getCommunityModel().name;

        Bitmap thumb = BitmapFactory.decodeResource(MagicTribeApplication.getContext().getResources(),
                R.mipmap.icon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 80, 80, true);
        thumb.recycle();
        weiboMessage.thumbData = toPngBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The only difference from shareToWeChatSession: the scene is the timeline instead of a
        // single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.message = weiboMessage;
        req.transaction = String.valueOf(System.currentTimeMillis());
        wxApi.sendReq(req);
    }

    /**
     * 分享到QQ好友
     */
    public static void shareToQQ2(MagicTribeActivity activity, String title, String shareUrl,
                                  IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", shareUrl);
        params.putString("title", title);
        // The community name is used as both the summary and the app name shown in QQ.
        params.putString("summary", activity.getPageContext().getCommunityModel().name);
        params.putString("appName", activity.getPageContext().getCommunityModel().name);
        MagicTribeApplication.getTencent().shareToQQ(activity, params, listener);
    }

}
