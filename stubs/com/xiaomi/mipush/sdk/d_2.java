// Stand-in for the MiPush SDK's logger holder, under the name the code calls; the real SDK is served
// by no registry reached here.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class d_2 {
    public static d.e.a.a.c.a_2 logger;

    /** Sets the logger. */
    public static void a(Context context, d.e.a.a.c.a_2 newLogger) {
        logger = newLogger;
    }
}
