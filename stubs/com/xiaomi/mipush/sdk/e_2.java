// Stand-in for the MiPush SDK's client, under the name the code calls; the real SDK is served by no
// registry reached here. It keeps what it was told; the push service itself is a host, not rebuilt.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class e_2 {
    public static String appId;
    public static String appKey;
    public static final Set<String> aliases = new HashSet<>();
    public static boolean paused;
    public static int notificationType;

    /** Registers the app. */
    public static void c(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    /** Sets an alias. */
    public static void f(Context context, String alias, String category) {
        aliases.add(alias);
    }

    /** Unsets an alias. */
    public static void g(Context context, String alias, String category) {
        aliases.remove(alias);
    }

    /** Resumes push. */
    public static void w(Context context) {
        paused = false;
    }

    /** Sets the notification type. */
    public static void a(Context context, int type) {
        notificationType = type;
    }
}
