/*
 * Implements PushAliasManager over the Xiaomi push SDK. init copies the notification settings into
 * PushUtils' static fields and calls e_2.c with appId and appKey only when the current process is
 * the app's main process. After that it registers a callback object with d_2.a whatever process it
 * runs in. The alias, resume and notification-type methods each forward their arguments to a
 * single e_2 call, and the two alias calls pass null as the third argument.
 */
package com.galdaria.pushlibrary.mi;

import android.app.ActivityManager;
import android.content.Context;

import com.galdaria.pushlibrary.PushUtils;
import com.galdaria.pushlibrary.channel.PushAliasManager;
import com.xiaomi.mipush.sdk.d_2;
import com.xiaomi.mipush.sdk.e_2;

import java.util.List;

public class MiPushChannel implements PushAliasManager {

    /**
     * 判断是否是主进程.得到进程list
     */
    private static boolean isMainProcess(Context context) {
        // The main process is the one named exactly like the package. Matching on myPid picks this
        // process's entry, so a secondary process such as "pkg:remote" yields false.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();

        for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
            if (process.pid == myPid && mainProcessName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void init(Context context, String appId, String appKey, boolean isOpen,int smallIcon, String notifyRing){
        PushUtils.isOpen = isOpen;
        PushUtils.iconNotification = smallIcon;
        PushUtils.sound = notifyRing;
        //使用当前进程判断是否是主进程，否则不在主进程初始化小米SDK
        if (isMainProcess(context)) {
            e_2.c(context,appId,appKey);
        }
        // Both overridden callback methods have empty bodies, so the messages and throwables
        // handed to them are dropped.
        d_2.a(context, new d.e.a.a.c.a_2() {
            @Override
            public void a(String msg) {
            }

            @Override
            public void a(String content, Throwable t) {
            }
        });
    }

    @Override
    public void setAlias(Context context, String alias) {
        e_2.f(context, alias, null);
    }

    @Override
    public void resumePush(Context context) {
        e_2.w(context);
    }

    @Override
    public void setNotificationType(Context context, int type) {
        e_2.a(context,type);
    }

    @Override
    public void unsetAlias(Context context, String alias){
        e_2.g(context, alias, null);
    }
}
