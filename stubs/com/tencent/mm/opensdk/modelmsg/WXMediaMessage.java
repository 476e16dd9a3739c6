// Stand-in for the WeChat OpenSDK's WXMediaMessage (com.tencent.mm.opensdk.modelmsg): the shared message.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
