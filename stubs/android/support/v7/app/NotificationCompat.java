/*
 * Stand-in for android.support.v7.app.NotificationCompat (appcompat-v7, served only outside Maven
 * Central). Its Builder is the framework Notification.Builder.
 */
package android.support.v7.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    public static class Builder extends Notification.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
