/*
 * Turns the five share-dialog callbacks into concrete actions: QQ, WeChat timeline, WeChat
 * session, Weibo, and copying the link to the clipboard. The link is built once in the constructor
 * from the activity's page context id and the given url. Every option then shares that link and
 * the title through ShareHelper. The listener, WeChat API and Weibo handler are passed straight
 * through to the matching target.
 */
package com.prirara.tribe.android.util.share;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.AccountUtils;
import com.prirara.tribe.android.util.ToastUtil;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;

public class ShareActionHandler implements ShareDialog.OnShareListener {

    private final MagicTribeActivity activity;
    private final IUiListener listener;
    private final IWXAPI wxApi;
    private final WbShareHandler weiboHandler;
    private final String mTitle;
    private final String url;
    private final String shareUrl;

    public ShareActionHandler(MagicTribeActivity activity, IUiListener listener, IWXAPI wxApi,
                              WbShareHandler weiboHandler, String url, String title) {
        this.activity = activity;
        this.listener = listener;
        this.wxApi = wxApi;
        this.weiboHandler = weiboHandler;
        this.url = url;
        this.mTitle = title;
        // Computed once, so it reflects the page context id at construction time. The activity's
        // page context must already be available here, because later changes to it are not picked
        // up.
        shareUrl = ResourceUtils.getPostUrl(activity.getPageContext().getId(), url);
    }

    @Override
    public void onShareOption1() {
        // The QQ listener is handed on so the Tencent SDK can report the outcome back to it.
        ShareHelper.shareToQQ2(activity, mTitle, shareUrl, listener);
    }

    @Override
    public void onShareOption2() {
        ShareHelper.shareToWeChatTimeline(activity, wxApi, mTitle, shareUrl);
    }

    @Override
    public void onShareOption3() {
        ShareHelper.shareToWeChatSession(activity, wxApi, mTitle, shareUrl);
    }

    @Override
    public void onShareOption4() {
        ShareHelper.shareToWeibo(activity, mTitle, shareUrl, weiboHandler);
    }

    @Override
    public void onShareOption5() {
        // Copies the built share link rather than the raw url, then shows a toast to confirm.
        AccountUtils.copyToClipboard(shareUrl);
        ToastUtil.show(R.string.copied_to_clipboard);
    }

}
