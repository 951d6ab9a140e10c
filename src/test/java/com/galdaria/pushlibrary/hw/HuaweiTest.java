/*
 * Tests the HMS channel and receiver against the HMS stubs. Init must store the settings and
 * build, connect and enable one client on a thread of its own. requestToken must reach HMS only
 * after init. The receiver must turn tokens into local broadcasts and push JSON into
 * notifications. An opened notification must be cancelled and its screen started. As the asserts
 * show, type "1" leads to the main screen, "2" to a URL view and "3" to no tap action.
 */
package com.galdaria.pushlibrary.hw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdaria.pushlibrary.PushTest;
import com.galdaria.pushlibrary.PushUtils;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.PushReceiver.Event;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class HuaweiTest extends PushTest {
    private final HuaweiPushChannel channel = new HuaweiPushChannel();
    private final HuaweiPushRevicer receiver = new HuaweiPushRevicer();
    /**
     * A real activity, so the tests can see init pass it to connect; the Application context gives
     * null there.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Waits for the thread that init starts to enable the messages. */
    private HuaweiApiClient initClient(Context context) throws Exception {
        channel.init(context, 7, true, "ring");
        HuaweiApiClient client = ReflectionHelpers.getField(channel, "apiClient");
        // Init enables the messages on another thread. This polls every 10 ms for at most 500
        // tries, about five seconds, and returns the client either way; a timeout then fails the
        // asserts.
        for (int i = 0; i < 500 && !client.normalMsgEnabled; i++) {
            Thread.sleep(10);
        }
        return client;
    }

    @Test
    public void initBuildsAndConnectsTheClientOnce() throws Exception {
        // Cleared first, so the assert proves init set it from isOpenNotify.
        PushUtils.isOpen = false;
        HuaweiApiClient client = initClient(activity);
        assertTrue(PushUtils.isOpen);
        assertEquals(7, PushUtils.iconNotification);
        assertSame(HuaweiPush.PUSH_API, client.api);
        // The same object must serve as both callbacks and failure listener.
        assertSame(client.connectionCallbacks, client.failedListener);
        assertSame(activity, client.connectedWith);
        assertTrue(client.notifyMsgEnabled && client.normalMsgEnabled);

        // A second init must keep the first client but still overwrite icon and ring; a null ring
        // clears PushUtils.sound.
        channel.init(activity, 8, false, null);
        assertSame(client, ReflectionHelpers.getField(channel, "apiClient"));
        assertEquals(8, PushUtils.iconNotification);
        assertNull(PushUtils.sound);
    }

    @Test
    public void initWithApplicationContextStillConnects() throws Exception {
        HuaweiApiClient client = initClient(context);
        assertNull(client.connectedWith);
        assertTrue(client.notifyMsgEnabled && client.normalMsgEnabled);
    }

    @Test
    public void requestTokenAsksHmsOnlyAfterInit() throws Exception {
        // There is no client yet, so this call must not count; only the call after init makes the
        // 1.
        channel.requestToken();
        HuaweiApiClient client = initClient(activity);
        channel.requestToken();
        assertEquals(1, client.tokenRequests);
    }

    @Test
    public void tokenLeavesAsLocalBroadcast() {
        List<Intent> received = localBroadcasts("hw_push_callback");
        receiver.onToken(context, "token-1", new Bundle());
        // LocalBroadcastManager delivers on the main looper, so nothing arrives before idle.
        idle();
        assertEquals("token-1", received.get(0).getStringExtra("token"));
    }

    private Bundle notifyId(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("pushNotifyId", id);
        return bundle;
    }

    private void push(int id, String sound, String type, String more) {
        // With more ",\"content\":\"C\"" this gives
        // {"sound":"s","type":"1","title":"T","content":"C"}. more must be empty or start with a
        // comma.
        String json = "{\"sound\":\"" + sound + "\",\"type\":\"" + type + "\",\"title\":\"T\"" + more + "}";
        // The id rides in the bundle under pushNotifyId, not in the JSON.
        receiver.onPushMsg(context, json.getBytes(), notifyId(id));
    }

    @Test
    public void pushMessageBecomesNotification() {
        push(5, "default", "2", ",\"content\":\"C\",\"url\":\"http://a.b\"");
        Notification notification = posted(5);
        assertEquals("C", shadowOf(notification).getContentText());
        // "default" resolves to registerApp's ring "ring" under the test package's raw folder.
        assertEquals(Uri.parse("android.resource://com.galdaria.pushlibrary/raw/ring"), notification.sound);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("http://a.b", intent.getDataString());
        assertEquals("T", intent.getStringExtra("title"));
        assertTrue(lastLog().contains("http://a.b"));
    }

    @Test
    public void pushMessageBranches() {
        // An empty sound, or a message with no content, must post nothing.
        push(1, "", "1", ",\"content\":\"C\"");
        push(2, "s", "1", "");
        assertNull(posted(1));
        assertNull(posted(2));
        push(3, "s", "1", ",\"content\":\"C\"");
        assertEquals(MAIN, shadowOf(posted(3).contentIntent).getSavedIntent().getComponent().getClassName());
        push(4, "s", "3", ",\"content\":\"C\"");
        // Type "3" still posts, but its tap does nothing.
        assertNull(posted(4).contentIntent);
    }

    @Test
    public void openedNotificationIsCancelledAndOpensItsScreen() {
        push(5, "s", "1", ",\"content\":\"C\"");
        Bundle extras = notifyId(5);
        // pushMsg is a JSON array: type in the first object, url and title in the second.
        extras.putString("pushMsg", "[{\"type\":\"2\"},{\"url\":\"http://a.b\",\"title\":\"T\"}]");
        // No pushMsg, so no screen may open.
        receiver.onEvent(context, Event.NOTIFICATION_OPENED, notifyId(5));
        assertNull(started());
        receiver.onEvent(context, Event.NOTIFICATION_OPENED, extras);
        assertNull(posted(5));
        // The log ends with the notify id, here 5.
        assertTrue(lastLog().endsWith("5"));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://a.b", intent.getDataString());
        assertEquals("T", intent.getStringExtra("title"));
    }

    @Test
    public void eventWithoutNotifyIdCancelsNothingAndOpensMain() {
        // Posted under 0 on purpose: a missing pushNotifyId must cancel nothing, not the 0 that
        // Bundle.getInt defaults to.
        push(0, "s", "1", ",\"content\":\"C\"");
        Bundle extras = new Bundle();
        extras.putString("pushMsg", "[{\"type\":\"1\"}]");
        receiver.onEvent(context, Event.NOTIFICATION_CLICK_BTN, extras);
        assertNotNull(posted(0));
        assertEquals(MAIN, started().getComponent().getClassName());
    }

    @Test
    public void pushStateIsLogged() {
        receiver.onPushState(context, true);
        assertTrue(lastLog().endsWith("true"));
    }

    @Test
    public void detailScreenOpensWithCustomHw() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.b"));
        Activity detail = Robolectric.buildActivity(HuaweiNotityDetailActivity.class, intent).setup().get();
        // The detail screen's content root must be a LinearLayout.
        assertTrue(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
    }
}
