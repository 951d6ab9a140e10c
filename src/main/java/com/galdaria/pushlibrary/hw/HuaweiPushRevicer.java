/*
 * Handles HMS push broadcasts: notification clicks, pass-through messages, push state and token.
 * Click extras and pass-through bytes are parsed as JSON, and the type field picks the target: "1"
 * goes to the main activity and "2" goes to a URL activity with a title, both reached through
 * PushUtils. Click notices and state changes go out as global action.updateUI broadcasts. The
 * token goes out as a local hw_push_callback broadcast.
 */
package com.galdaria.pushlibrary.hw;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hms.support.api.push.PushReceiver;
import com.galdaria.pushlibrary.PushUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiPushRevicer extends PushReceiver {
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        // 判断event事件是否是通知栏点击或按钮点击事件
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // If the extra is absent, notifyId defaults to 0, and the cancel below is skipped for
            // 0, so only a real id clears the tapped notification.
            int notifyId = extras.getInt("pushNotifyId", 0);
            Intent intent = new Intent();
            intent.setAction("action.updateUI");
            intent.putExtra("log", "收到通知栏消息点击事件,notifyId:" + notifyId);
            context.sendBroadcast(intent);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        // This runs for every event, not only clicks. pushMsg must be a JSON array; anything else,
        // or none, lands in the catch and nothing opens.
        String pushMsg= extras.getString("pushMsg", "");
        try {
            // Later array elements override earlier ones. For example,
            // [{"type":"2"},{"url":"u","title":"t"}] ends with type 2, url u and title t.
            JSONArray array=new JSONArray(pushMsg);
            // type defaults to "1", so "[]" or an array with no type key opens the main activity.
            // A type other than 1 or 2 opens nothing.
            String type = "1";//1.主页   2.url
            String url = "";
            String title = "";
            for (int i=0;i<array.length();i++){
                if (array.getJSONObject(i).has("type")){
                    type = array.getJSONObject(i).getString("type");
                }
                if (array.getJSONObject(i).has("url")){
                    url = array.getJSONObject(i).getString("url");
                }
                if (array.getJSONObject(i).has("title")){
                    title = array.getJSONObject(i).getString("title");
                }
            }
            if (type.equals("1")){
                PushUtils.openMainActivity(context);
            }else if (type.equals("2")){
                PushUtils.openUrlActivity(context,title,url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base handler always runs last, whether the routing above opened a screen or failed
        // to parse.
        super.onEvent(context, event, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // The updateUI broadcast is sent before JSON parsing, so it still goes out for content
            // that then fails to parse.
            String content = new String(msg, "UTF-8");
            Intent intent = new Intent();
            intent.setAction("action.updateUI");

            intent.putExtra("log", "收到PUSH透传消息,消息内容为:"+content);
            context.sendBroadcast(intent);
            PendingIntent pendingIntent = null;
            JSONObject payload = new JSONObject(content);

            // getString throws JSONException when the key is missing, so a payload with no sound
            // is caught and posts nothing. An empty sound returns early instead.
            String sound = payload.getString("sound");
            if (TextUtils.isEmpty(sound)){
                return false;
            }
            // type, title and content are all required keys, while url is read only when type is
            // 2.
            String type = payload.getString("type");//1.主页   2.url
            String title = payload.getString("title");
            String body = payload.getString("content");
            if (type.equals("1")){
                Intent intent1 = PushUtils.intentMainActivity(context);
                // Both targets use request code 0 and flags 0. With any type other than 1 or 2,
                // pendingIntent stays null and is still passed to createNotification.
                pendingIntent = PendingIntent.getActivity(context,0,intent1,0);
            }else if (type.equals("2")){
                String url = payload.getString("url");
                Intent intent1 = PushUtils.intentUrlActivity(context,title,url);
                pendingIntent = PendingIntent.getActivity(context,0,intent1,0);
            }
            // The notification id comes from the bundle's pushNotifyId, with 0 as the default.
            PushUtils.createNotification(context,pendingIntent,bundle.getInt("pushNotifyId", 0),title,body,sound);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every path returns false, including the early return for an empty sound.
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Intent intent = new Intent();
        intent.setAction("action.updateUI");
        intent.putExtra("log", "Push连接状态为:" + pushState);
        context.sendBroadcast(intent);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        Intent intent = new Intent();
        // Sent through LocalBroadcastManager, so only receivers in this process that are
        // registered for hw_push_callback get the token.
        intent.setAction("hw_push_callback");
        intent.putExtra("token",token);
        //发送token回调广播
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
