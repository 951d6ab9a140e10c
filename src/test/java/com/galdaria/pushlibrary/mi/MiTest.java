/*
 * Tests the MiPush channel and receiver against stubs whose static fields record what was passed
 * on. Init must store the settings and register only in the main process; alias, resume and
 * notification type calls must hand straight through. Arrived notifications are reposted under
 * their own id with the title and description, and clicks open a URL or the main screen. Topic
 * results are broadcast locally, and each command's arguments are kept. The stub statics outlive a
 * test, so tests that read them clear them first.
 */
package com.galdaria.pushlibrary.mi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Process;

import com.galdaria.pushlibrary.PushTest;
import com.galdaria.pushlibrary.PushUtils;
import com.xiaomi.mipush.sdk.d_2;
import com.xiaomi.mipush.sdk.e_2;
import com.xiaomi.mipush.sdk.h_2;
import com.xiaomi.mipush.sdk.i_2;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiTest extends PushTest {
    private final MiPushChannel channel = new MiPushChannel();
    private final MiReceiver receiver = new MiReceiver();

    @Test
    public void initStoresSettingsAndRegisters() {
        e_2.appId = null;
        d_2.logger = null;
        // isOpen false and a null ring, so the asserts prove registerApp's true and "ring" were
        // overwritten.
        channel.init(context, "id", "key", false, 7, null);
        assertFalse(PushUtils.isOpen);
        assertEquals(7, PushUtils.iconNotification);
        assertNull(PushUtils.sound);
        assertEquals("id", e_2.appId);
        assertEquals("key", e_2.appKey);
        assertNotNull(d_2.logger);
    }

    @Test
    public void initOutsideTheMainProcessDoesNotRegister() {
        e_2.appId = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The only process with our pid is the :pushservice one, so the channel must see itself
        // outside the main process.
        shadowOf(manager).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo(
                context.getPackageName() + ":pushservice", Process.myPid(), null)));
        channel.init(context, "id", "key", false, 7, null);
        // Registration is skipped, yet the settings are still stored, since isOpen became false.
        assertNull(e_2.appId);
        assertFalse(PushUtils.isOpen);
    }

    @Test
    public void aliasIsSetAndUnset() {
        channel.setAlias(context, "alias");
        assertTrue(e_2.aliases.contains("alias"));
        channel.unsetAlias(context, "alias");
        assertFalse(e_2.aliases.contains("alias"));
    }

    @Test
    public void resumeAndNotificationTypeHandOn() {
        e_2.paused = true;
        channel.resumePush(context);
        channel.setNotificationType(context, 3);
        assertFalse(e_2.paused);
        assertEquals(3, e_2.notificationType);
    }

    /** A message with the title "T", the description "D" and the given extras. */
    private i_2 message(int notifyId, String... extras) {
        Map<String, String> extra = new HashMap<>();
        // Extras alternate key and value: ("type","1","url","x") gives {type=1, url=x}. An odd
        // count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            extra.put(extras[i], extras[i + 1]);
        }
        return new i_2("content", "T", "D", extra, notifyId);
    }

    @Test
    public void arrivedNotificationIsPostedAgain() {
        // An old notification under 9 that the receiver's post must replace.
        PushUtils.createNotification(context, null, 9, "old", "old", "s");
        receiver.a(context, message(9, "sound", "default", "type", "1"));
        Notification notification = posted(9);
        assertEquals("T", shadowOf(notification).getContentTitle());
        assertEquals("D", shadowOf(notification).getContentText());
        assertEquals(MAIN, shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void arrivedBranches() {
        // Null extras, like an empty sound, must post nothing and must not throw.
        receiver.a(context, new i_2("content", "T", "D", null, 1));
        receiver.a(context, message(2, "sound", "", "type", "1"));
        assertNull(posted(1));
        assertNull(posted(2));
        PushUtils.createNotification(context, null, 3, "old", "old", "s");
        // Type "2" must leave nothing under 3, not even the old notification.
        receiver.a(context, message(3, "sound", "s", "type", "2"));
        assertNull(posted(3));
    }

    @Test
    public void notificationSettings() {
        PushUtils.sound = null;
        receiver.a(context, message(1, "sound", "default", "type", "1"));
        // With no stored ring, "default" falls back to the system notification sound.
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), posted(1).sound);
        PushUtils.isOpen = false;
        receiver.a(context, message(2, "sound", "s", "type", "1"));
        assertNull(posted(2));
    }

    @Test
    public void clickedNotificationOpensItsScreen() {
        // Type "2" views the url with the title extra; type "1" starts the launcher activity.
        receiver.b(context, message(1, "type", "2", "url", "http://a.b", "title", "T"));
        Intent intent = started();
        assertEquals("http://a.b", intent.getDataString());
        assertEquals("T", intent.getStringExtra("title"));
        receiver.b(context, message(1, "type", "1"));
        assertEquals(MAIN, started().getComponent().getClassName());
    }

    @Test
    public void passThroughAndRegisterResultsFormatTheirLogs() {
        // These asserts check nothing: they pass only if logging a success with one argument, and
        // a failure with null arguments and a reason, does not throw.
        receiver.d(context, message(1));
        receiver.b(context, new h_2("register", Arrays.asList("id"), 0, null));
        receiver.b(context, new h_2("register", null, 1, "no"));
    }

    @Test
    public void commandResultsKeepArgumentsAndBroadcastTopics() {
        List<Intent> received = localBroadcasts("com.bslyun.app.activity.MainActivity.Mi");
        receiver.a(context, new h_2("subscribe-topic", Arrays.asList("news"), 0, null));
        // A failed subscribe still broadcasts, carrying its result code as the text "1".
        receiver.a(context, new h_2("subscribe-topic", Arrays.asList("sport"), 1, "no"));
        receiver.a(context, new h_2("accept-time", Arrays.asList("08:00", "22:00"), 0, null));
        receiver.a(context, new h_2("set-alias", Arrays.asList("alias"), 0, null));
        idle();
        assertEquals("0", received.get(0).getStringExtra("code"));
        assertEquals("1", received.get(1).getStringExtra("code"));
        // The topic stays "news", so the failed "sport" result must not replace it. mEndTime takes
        // the second accept-time argument.
        assertEquals("news", ReflectionHelpers.getField(receiver, "mTopic"));
        assertEquals("22:00", ReflectionHelpers.getField(receiver, "mEndTime"));
        assertEquals("alias", ReflectionHelpers.getField(receiver, "mAlias"));
    }
}
