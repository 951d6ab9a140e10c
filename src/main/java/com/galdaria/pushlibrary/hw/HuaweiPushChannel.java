/*
 * Sets up HMS push. init copies the notification settings into PushUtils' static fields. It then
 * builds a single HuaweiApiClient with PUSH_API and a HuaweiConnectionListener, and connects it on
 * a background thread. requestToken needs init to have run first, because it returns silently
 * while apiClient is null. The ResultCallback it registers has an empty body.
 */
package com.galdaria.pushlibrary.hw;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.galdaria.pushlibrary.PushUtils;
import com.galdaria.pushlibrary.channel.PushChannel;

public class HuaweiPushChannel implements PushChannel {
    /**
     * Built by the first init call and then reused. Later init calls still overwrite the PushUtils
     * settings but skip building the client.
     */
    private HuaweiApiClient apiClient;
    @Override
    public void init(final Context context,int smallIcon,boolean isOpenNotify,String notifyRing) {
        PushUtils.isOpen = isOpenNotify;
        PushUtils.iconNotification = smallIcon;
        PushUtils.sound = notifyRing;
        if (apiClient==null){
            HuaweiConnectionListener listener =  new HuaweiConnectionListener(context);
            apiClient = new HuaweiApiClient.Builder(context)
                    .addApi(HuaweiPush.PUSH_API)
                    .addConnectionCallbacks(listener)
                    .addOnConnectionFailedListener(listener).build();
            // Connect and enable run on a new thread. connect gets context when it is an Activity,
            // else null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // All four calls run in this order on one worker thread, so the caller of init
                    // does not block while the client connects.
                    HuaweiPush.HuaweiPushApi.getPushState(apiClient);
                    apiClient.connect(context instanceof Activity ? (Activity) context : null);
                    HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(apiClient, true);
                    HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(apiClient, true);
                }
            }).start();

        }
    }

    @Override
    public void requestToken() {
        if (apiClient!=null){
            // Only a client created by init can ask for a token. Before init, this method returns
            // without doing anything.
            HuaweiPush.HuaweiPushApi.getToken(apiClient).setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {
                }
            });

        }
    }

}
