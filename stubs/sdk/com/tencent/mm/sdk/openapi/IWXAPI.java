// Stands in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi): it sends nothing anywhere,
// it keeps the requests it was asked to send.
package com.tencent.mm.sdk.openapi;

import java.util.ArrayList;
import java.util.List;

public class IWXAPI {

    /** The requests that sendReq was given, oldest first. */
    public final List<BaseReq> sentRequests = new ArrayList<BaseReq>();
    /** Whether WeChat counts as installed on the device. */
    public boolean installed = true;

    public boolean isWXAppInstalled() {
        return installed;
    }

    public boolean sendReq(BaseReq req) {
        sentRequests.add(req);
        return true;
    }
}
