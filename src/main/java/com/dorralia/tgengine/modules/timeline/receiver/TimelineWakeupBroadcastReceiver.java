/*
 * Handles a timeline wake-up broadcast for one game. If the launcher activity is in front and that
 * same game is loaded, it posts a wake-up event on the event bus with the scene id. Otherwise it
 * shows a system notification that reopens the launcher activity for that game. The intent carries
 * its data in the extras arg_game_id, arg_title, arg_content and arg_scene_id. The application
 * context must be a TGApplication, which reports the activity in front.
 */
package com.dorralia.tgengine.modules.timeline.receiver;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.dorralia.tgengine.base.TGApplication;
import com.dorralia.tgengine.config.GameConfig;
import com.dorralia.tgengine.event.type.TimelineEventType;
import com.dorralia.tgengine.event.bus.EventBusHelper;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

/**
 * 时间线本地化通知接收 BroadcastReceiver
 */
public class TimelineWakeupBroadcastReceiver extends BroadcastReceiver {

    /**
     * Builds the notification from the title and content extras. The small icon is the app's
     * ic_launcher mipmap, looked up by name. Tapping it opens the launcher activity with the game
     * id, and auto-cancel then removes it.
     */
    private void showWakeupNotification(Context context, Intent intent) {
        String title = intent.getStringExtra("arg_title");
        String content = intent.getStringExtra("arg_content");
        String gameId = intent.getStringExtra("arg_game_id");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setTicker(content);
        int drawableId = context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
        builder.setSmallIcon(drawableId);
        builder.setAutoCancel(true);

        Intent piIntent = new Intent(context, GameConfig.getLauncherActivityClass());
        piIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        piIntent.putExtra("arg_game_id", gameId);
        // The request code comes from the game id, so each game keeps its own pending intent;
        // FLAG_UPDATE_CURRENT only refreshes the extras of the same game's earlier one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, gameId.hashCode(), piIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        Notification notification = builder.build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is also the game id's hash. A newer wake-up for the same game
        // replaces that game's earlier notification, while different games show side by side.
        nm.notify(gameId.hashCode(), notification);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each branch below uses the game id: the comparison with the loaded game, and the request
        // code and notification id in the notification path.
        String gameId = intent.getStringExtra("arg_game_id");
        Activity currentActivity = null;
        // The receiver may be given the application itself or another context. Both cases reach
        // the same TGApplication to ask which activity is in front.
        if (!(context instanceof Application)) {
            TGApplication application = (TGApplication) context.getApplicationContext();
            currentActivity = application.getCurrentActivity();
        } else {
            TGApplication application = (TGApplication) context;
            currentActivity = application.getCurrentActivity();
        }

        Class launcherActivityClass = GameConfig.getLauncherActivityClass();
        // The in-game event is used only when the launcher activity is in front; any other
        // activity, or none, leads to a notification.
        if (currentActivity != null && currentActivity.getClass().equals(launcherActivityClass)) {
            GameModel currentGame = GameRuntime.getInstance().getCurrentGame();
            // The event goes only to the game it names; an unloaded or different game gets a
            // notification instead.
            if (currentGame != null && currentGame.getObjectId().equals(gameId)) {
                String timelineId = intent.getStringExtra("arg_scene_id");
                EventBusHelper.post(TimelineEventType.TimelineGameDidWakeUp, timelineId);
            } else {
                showWakeupNotification(context, intent);
            }
        } else {
            showWakeupNotification(context, intent);
        }
    }
}
