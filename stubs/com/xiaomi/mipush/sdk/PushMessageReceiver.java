// Stand-in for the MiPush SDK's receiver; the real SDK is served by no registry reached here. The
// SDK's own delivery to the callbacks is the host, not rebuilt: they do nothing by default.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** A pass-through message arrived. */
    public void d(Context context, i_2 message) {
    }

    /** A notification arrived. */
    public void a(Context context, i_2 message) {
    }

    /** A notification was clicked. */
    public void b(Context context, i_2 message) {
    }

    /** The register result. */
    public void b(Context context, h_2 message) {
    }

    /** A command result. */
    public void a(Context context, h_2 message) {
    }
}
