// Stand-in for the Weibo SDK's WeiboMultiMessage (com.sina.weibo.sdk.api): a post with text and media.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public BaseMediaObject mediaObject;
}
