/*
 * Builds and posts status-bar notifications through the application object held by ZTConfig.
 * getNotification sets ticker, title, text, small icon, timestamp and tap intent; sendNotification
 * takes that result, adds optional sound and vibration plus light and auto-cancel settings, then
 * posts it under the caller's id.
 */
package com.zt.train.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.zt.base.config.ZTConfig;
import com.zt.train.R;

public class NotifycationUtil {
    
    public static Notification getNotification(String ticker,String title,String content,PendingIntent intent){
        
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ZTConfig.getApplication()).setTicker(ticker)
                .setContentTitle(title).setContentText(content)
                .setSmallIcon(R.drawable.notification_logo).setWhen(System.currentTimeMillis())
                .setContentIntent(intent);
        return builder.build();
    }
    
    /**
     * Posting with an id already on screen replaces that notification instead of adding a second
     * one.
     */
    public static void sendNotification(int id,String ticker,String title,String content,boolean openSound,boolean openVibrator,PendingIntent intent){
        Context context = (Context)ZTConfig.getApplication();
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
        // If the system service is unavailable, nothing is posted and no error is raised.
        if(nManager!=null){
            Notification notification = getNotification(ticker,title,content,intent);
            if(openSound){
                notification.sound = Uri.parse("android.resource://"
                        + ZTConfig.getApplication().getPackageName() + "/" + R.raw.dudu);
            }
            if(openVibrator){
                // The pattern alternates off and on durations in milliseconds: no delay, then
                // three one-second vibrations separated by half-second pauses.
                notification.vibrate = new long[] { 0, 1000, 500, 1000, 500, 1000 };
            }
            
            // 绿色指示灯闪烁，点击通知后自动取消
            notification.ledOnMS = 2;
            notification.ledOffMS= 1;
            notification.ledARGB = 0xff00ff00;
            // OR keeps the flags the builder already set; without FLAG_SHOW_LIGHTS the led fields
            // above would not be used.
            notification.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
            nManager.notify(id, notification);
        }
    }



}
