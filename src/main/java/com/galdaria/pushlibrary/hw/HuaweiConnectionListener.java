/*
 * Holds the HMS client connection callbacks, with one object registered both as the connection
 * listener and as the failure listener. The constructor and onConnected do nothing, and the
 * suspended and failed callbacks each build a message text that includes the code they are given.
 */
package com.galdaria.pushlibrary.hw;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;

public class HuaweiConnectionListener implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener {
    public HuaweiConnectionListener(Context context){
    }
    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectionSuspended(int cause) {
        String msgTip = "消息推送挂起:" + "code=" + cause;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        String msgTip = "连接失败:" + "code=" + connectionResult.getErrorCode();

    }
}
