/*
 * Contract for a channel that registers with an app id and key, then targets the device by an
 * alias it sets and unsets.
 */
package com.galdaria.pushlibrary.channel;

import android.content.Context;

/**
 * A push channel that addresses the device by alias, such as Xiaomi's.
 */
public interface PushAliasManager {
    void init(Context context, String appId, String appKey, boolean isOpen, int smallIcon, String notifyRing);

    void setAlias(Context context, String alias);

    void unsetAlias(Context context, String alias);

    void resumePush(Context context);

    void setNotificationType(Context context, int type);
}
