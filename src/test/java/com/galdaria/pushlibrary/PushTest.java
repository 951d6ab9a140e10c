/*
 * Base for the Robolectric channel tests. Before each test it registers a launcher activity, so
 * the launch intent resolves, and resets the shared PushUtils fields to notifications on, a system
 * icon and the ring "ring". Because those fields are static, this reset keeps one test's settings
 * out of the next. The helpers read results back through shadows: the notification under an id,
 * the next started activity, the log of the last global broadcast, and the local broadcasts
 * caught.
 */
package com.galdaria.pushlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's part around the library: its launcher activity and the settings its init stored.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PushTest {
    protected static final String MAIN = "com.galdaria.pushlibrary.MainActivity";
    protected final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void registerApp() throws Exception {
        ComponentName main = new ComponentName(context, MAIN);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both calls are needed: only an activity with the MAIN action and LAUNCHER category
        // counts as the launch activity.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        PushUtils.isOpen = true;
        PushUtils.iconNotification = android.R.drawable.ic_dialog_info;
        PushUtils.sound = "ring";
    }

    protected Notification posted(int notifyId) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(notifyId);
    }

    protected Intent started() {
        return shadowOf(context).getNextStartedActivity();
    }

    /** The log text of the last global broadcast. */
    protected String lastLog() {
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        // Throws when nothing was broadcast, because the index is then -1.
        return sent.get(sent.size() - 1).getStringExtra("log");
    }

    protected List<Intent> localBroadcasts(String action) {
        // Register before the step that broadcasts. The list fills only when the main looper runs,
        // so callers must call idle() before reading it.
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
