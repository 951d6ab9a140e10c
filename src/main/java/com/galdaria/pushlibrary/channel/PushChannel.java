/*
 * Contract for a channel that stores notification settings on init and asks for a device token.
 */
package com.galdaria.pushlibrary.channel;

import android.content.Context;

/**
 * A push channel that delivers a token, such as Huawei's.
 */
public interface PushChannel {
    void init(Context context, int smallIcon, boolean isOpenNotify, String notifyRing);

    void requestToken();
}
