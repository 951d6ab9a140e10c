// Stand-in for the HMS SDK's push API; the real SDK is served by no registry reached here. It sets
// the client's flags; the push state and the token come later from the HMS service, a host that is
// not rebuilt, through PushReceiver.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public class HuaweiPush {
    public static final Object PUSH_API = "HuaweiPush.API";

    public static class HuaweiPushApi {
        public static void getPushState(HuaweiApiClient client) {
        }

        public static void enableReceiveNotifyMsg(HuaweiApiClient client, boolean enable) {
            client.notifyMsgEnabled = enable;
        }

        public static void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
            client.normalMsgEnabled = enable;
        }

        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            client.tokenRequests++;
            // Answers at once with an empty TokenResult, unlike HMS, which replies asynchronously.
            return callback -> callback.onResult(new TokenResult());
        }
    }
}
