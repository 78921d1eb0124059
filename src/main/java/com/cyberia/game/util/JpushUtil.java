/*
 * Schedules one local reminder per server-opening id: addLocalJush records the id in a
 * SharedPreferences string set and arms an RTC_WAKEUP alarm whose broadcast reaches
 * ReminderReceiver, which posts a notification that opens GameDetailActivity. The stored set is
 * the shared state: isSetPush reads it, while removeLocalJush and the receiver remove from it, so
 * an id counts as set only until its alarm fires or is cancelled. Every PendingIntent uses request
 * code 0, so the per-id data URI from alarmIntent is what keeps alarms apart and lets removal find
 * the right one.
 */
package com.cyberia.game.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.cyberia.game.R;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * 开服提醒：在开服时间用 AlarmManager 触发 ReminderReceiver，发出本地通知。
 * 已设置提醒的开服 id 保存在 SharedPreferences 中。
 */
public class JpushUtil {

    private static final String PREFS_NAME = "kaifu_local_push";
    private static final String KEY_KAIFU_IDS = "kaifu_ids";
    private static final String CHANNEL_ID = "kaifu_remind";

    private static final String EXTRA_KAIFU_ID = "kaifuId";
    private static final String EXTRA_GAME_ID = "gameId";
    private static final String EXTRA_GAME_NAME = "gameName";
    private static final String EXTRA_CONTENT = "content";

    //设置开服提醒（imageUrl 为游戏图标，通知里不显示图片）
    public static void addLocalJush(Context context, String kaifuId, String gameId, String gameName,
                                    String content, long startTimeMs, String imageUrl) {
        // A copy of the stored set is changed and written back whole; adding an id already present
        // leaves the set as it is but still re-arms the alarm below.
        Set<String> ids = getKaifuIds(context);
        ids.add(kaifuId);
        saveKaifuIds(context, ids);

        Intent intent = alarmIntent(context, kaifuId);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_GAME_NAME, gameName);
        intent.putExtra(EXTRA_CONTENT, content);
        // The intent equals any earlier one for the same id, so FLAG_UPDATE_CURRENT swaps in the
        // new extras and set() replaces the earlier alarm; calling again reschedules instead of
        // adding a second reminder.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // startTimeMs is wall-clock epoch milliseconds, and a time already past makes the alarm go
        // off right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, startTimeMs, pendingIntent);
    }

    //是否已设置该开服的提醒
    public static boolean isSetPush(Context context, String kaifuId) {
        return getKaifuIds(context).contains(kaifuId);
    }

    //取消该开服的提醒
    public static void removeLocalJush(Context context, String kaifuId) {
        Set<String> ids = getKaifuIds(context);
        if (ids.remove(kaifuId)) {
            saveKaifuIds(context, ids);
        }
        // Extras take no part in PendingIntent matching, so this intent with only the id and data
        // URI finds the alarm made by addLocalJush.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent(context, kaifuId),
                PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    //每个开服 id 用不同的 data，闹钟互不覆盖
    private static Intent alarmIntent(Context context, String kaifuId) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        // Data takes part in Intent.filterEquals, so ids "12" and "13" give kaifu:12 and kaifu:13
        // and two separate alarms despite the shared request code 0.
        intent.setData(Uri.fromParts("kaifu", String.valueOf(kaifuId), null));
        intent.putExtra(EXTRA_KAIFU_ID, kaifuId);
        return intent;
    }

    private static int immutableFlag() {
        // FLAG_IMMUTABLE exists from API 23 on, and newer Android versions require a mutability
        // flag; older ones get 0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }

    private static Set<String> getKaifuIds(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified in place, hence the copy; a
        // missing key yields an empty set.
        return new HashSet<>(sp.getStringSet(KEY_KAIFU_IDS, new HashSet<String>()));
    }

    private static void saveKaifuIds(Context context, Set<String> ids) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putStringSet(KEY_KAIFU_IDS, ids).apply();
    }

    /**
     * 开服时间到：发通知（点开进入游戏详情）
     */
    public static class ReminderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String kaifuId = intent.getStringExtra(EXTRA_KAIFU_ID);
            Set<String> ids = getKaifuIds(context);
            // An id that is missing, or no longer stored because removeLocalJush ran, posts
            // nothing; removing it here makes isSetPush false once the reminder has fired.
            if (kaifuId == null || !ids.remove(kaifuId)) {
                return;
            }
            saveKaifuIds(context, ids);
            String gameId = intent.getStringExtra(EXTRA_GAME_ID);
            String gameName = intent.getStringExtra(EXTRA_GAME_NAME);
            String content = intent.getStringExtra(EXTRA_CONTENT);


            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "开服提醒",
                        NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            Intent detail = new Intent(context, GameDetailActivity.class);
            // The data URI keeps each reminder's content PendingIntent distinct, so one
            // notification's extras do not overwrite another's.
            detail.setData(Uri.fromParts("kaifu", kaifuId, null));
            detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            detail.putExtra("gameId", gameId);
            detail.putExtra("gameName", gameName);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, detail,
                    PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag());
            builder.setSmallIcon(R.mipmap.game_icon)
                    .setContentTitle(gameName)
                    .setContentText(content)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            // The notification id is the id string's hash, so a second reminder for the same id
            // replaces the first notification.
            manager.notify(kaifuId.hashCode(), builder.build());
        }
    }
}
