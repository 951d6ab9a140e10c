/*
 * Handles Xiaomi SDK receiver callbacks through overridden one-letter methods, each taking a
 * context and either an i_2 or an h_2 object. For i_2 messages, the extra map's type value picks
 * the target: "1" for the main activity and "2" for a URL activity, both via PushUtils. On arrival
 * that target is wrapped in a PendingIntent for a local notification, and on click it is opened
 * directly. For h_2 results, the command name and whether e() is 0 select a string resource.
 * Several commands also store their first one or two arguments in the fields, and topic commands
 * send a local broadcast with a code extra.
 */
package com.galdaria.pushlibrary.mi;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdaria.pushlibrary.PushUtils;
import com.galdaria.pushlibrary.R;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.h_2;
import com.xiaomi.mipush.sdk.i_2;

import java.util.List;
import java.util.Map;

public class MiReceiver extends PushMessageReceiver {

    /**
     * These fields hold arguments from successful results in a(Context, h_2): topic, alias,
     * account, and the accept-time start and end. Each is overwritten on success and never
     * cleared, and an unset command also stores its argument.
     */
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    //透传
    @Override
    public void d(Context context, i_2 message) {
        String callbackLog = "onReceivePassThroughMessage is called. " + message.toString();
        // Only formats two strings from the message, using recv_passthrough_message with c(). No
        // notification is posted and no broadcast is sent here.
        String log = context.getString(R.string.recv_passthrough_message, message.c());

    }

    //接收 onNotificationMessageArrived 消息
    @Override
    public void a(Context context, i_2 message) {
        String callbackLog = "onNotificationMessageArrived is called. " + message.toString();
        String log = context.getString(R.string.arrive_notification_message, message.c());
        String title = message.j();
        String description = message.d();
        Map<String, String> extra = message.e();
        // A null extra map ends the method with nothing posted. An empty or missing sound does the
        // same, and is checked before any notification is cleared.
        if (extra != null) {
            String sound = extra.get("sound");
            if (TextUtils.isEmpty(sound)){
                return;
            }
            // Clearing happens before the type check, so a message with sound but no type removes
            // notification g() and posts nothing new.
            PushUtils.clearNotification(context,message.g());//清除已经推送的消息
            PendingIntent pendingIntent = null;
            String type = extra.get("type");
            int notifycationId = message.g();
            if (!TextUtils.isEmpty(type)){
                int requestCode = 0;
                if (type.equals("1")){
                    Intent intent1 = PushUtils.intentMainActivity(context);
                    pendingIntent = PendingIntent.getActivity(context,requestCode,intent1,0);
                }else if (type.equals("2")){
                    String url = extra.get("url");
                    // Type 2 without a url returns after the clear, which leaves no notification
                    // for this id.
                    if (TextUtils.isEmpty(url)){
                        return;
                    }
                    Intent intent1 = PushUtils.intentUrlActivity(context,title,url);
                    pendingIntent = PendingIntent.getActivity(context,requestCode,intent1,0);
                }
                // Any non-empty type other than 1 or 2 still reaches this call, with a null
                // pendingIntent.
                PushUtils.createNotification(context,pendingIntent,notifycationId,title,description,sound);
            }
        }
    }

    //点击消息
    @Override
    public void b(Context context, i_2 message) {
        String callbackLog = "onNotificationMessageClicked is called. " + message.toString();
        String log = context.getString(R.string.click_notification_message, message.c());
        // Unlike the arrival path, the title comes from the extra map here. A null map, an empty
        // type or a type 2 click without url opens nothing.
        Map<String, String> extra = message.e();
        //点击通知栏跳转
        if (extra != null) {
            String type = extra.get("type");
            if (!TextUtils.isEmpty(type)){
                if (type.equals("1")){
                    PushUtils.openMainActivity(context);
                }else if (type.equals("2")){
                    String url = extra.get("url");
                    String title = extra.get("title");
                    if (TextUtils.isEmpty(url)){
                        return;
                    }
                    PushUtils.openUrlActivity(context,title,url);
                }
            }

        }
    }

    @Override
    public void b(Context context, h_2 message) {
        String callbackLog = "onReceiveRegisterResult is called. " + message.toString();
        String command = message.b();
        List<String> arguments = message.c();
        // cmdArg1 is null when the argument list is null or empty, so get(0) is never reached on
        // an empty list.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            // A status e() of 0 picks the success string here and in every branch of a(Context,
            // h_2). A command other than register uses d() as its text.
            if (message.e() == 0) {
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else {
            log = message.d();
        }
        Message.obtain().obj = log;
    }

    @Override
    public void a(Context context, h_2 message) {
        String callbackLog = "onCommandResult is called. " + message.toString();
        String command = message.b();
        List<String> arguments = message.c();
        // Each argument is read only when the list is long enough. For example, a one-element list
        // gives cmdArg1 its value and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if ("register".equals(command)) {

            if (message.e() == 0) {
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            // On success the alias field takes the first argument and is formatted into the
            // success string. On failure d() is formatted into the failure string, and the field
            // keeps its old value.
            if (message.e() == 0) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                log = context.getString(R.string.set_alias_fail, message.d());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.e() == 0) {
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.d());
            }

        } else if ("set-account".equals(command)) {
            if (message.e() == 0) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, mAccount);
            } else {
                log = context.getString(R.string.set_account_fail, message.d());
            }

        } else if ("unset-account".equals(command)) {
            if (message.e() == 0) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail, message.d());
            }

        } else if ("subscribe-topic".equals(command)) {
            // Topic results are also posted through LocalBroadcastManager, so only receivers in
            // this process see them. The code extra is "0" when e() is 0 and "1" otherwise.
            Intent intent = new Intent();
            intent.setAction("com.bslyun.app.activity.MainActivity.Mi");
            if (message.e() == 0) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);
                intent.putExtra("code","0");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.d());
                intent.putExtra("code","1");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }

        } else if ("unsubscibe-topic".equals(command)) {
            // Sends the same action and code values as the subscribe branch, so a listener cannot
            // tell the two results apart from the intent alone.
            Intent intent = new Intent();
            intent.setAction("com.bslyun.app.activity.MainActivity.Mi");
            if (message.e() == 0) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);

                intent.putExtra("code","0");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.d());
                intent.putExtra("code","1");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            }

        } else if ("accept-time".equals(command)) {
            if (message.e() == 0) {
                // accept-time is the only command that uses both arguments, storing them as the
                // start and end fields.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;

                log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);

            } else {
                log = context.getString(R.string.set_accept_time_fail, message.d());

            }

        } else {
            // Any unmatched command falls back to d() as its text, and no field changes.
            log = message.d();

        }
    }
}
