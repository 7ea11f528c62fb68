// Stands in for the WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.openapi): a message's texts,
// thumbnail and media.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {
    }
}
