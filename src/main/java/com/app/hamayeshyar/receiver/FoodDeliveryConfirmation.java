/*
 * Broadcast receiver that posts a food-delivery question notification with two actions. The first
 * action broadcasts to DismissReceiver, which clears the app's notifications. The second action
 * opens FoodActivity with "foodDelay" set to "0" and with the "reserveId" and "sympoid" extras
 * copied from the triggering intent. Because it always posts under notification id 1, a repeated
 * trigger replaces the earlier prompt instead of stacking a new one.
 */
package com.app.hamayeshyar.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.user_symposium.FoodActivity;

public class FoodDeliveryConfirmation extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent yesIntent = new Intent(context, FoodActivity.class);
        yesIntent.putExtra("foodDelay","0");
        // These extras are passed through unchanged; if the incoming intent lacks them,
        // FoodActivity receives null for them.
        yesIntent.putExtra("reserveId",intent.getStringExtra("reserveId"));
        yesIntent.putExtra("sympoid",intent.getStringExtra("sympoid"));
        // A time-based request code makes this PendingIntent distinct from any earlier one, so it
        // carries the current reserveId and sympoid rather than an older intent's extras.
        PendingIntent yesPendingIntent = PendingIntent.getActivity(context, getUniqueRequestCode(), yesIntent, PendingIntent.FLAG_IMMUTABLE);
        //Dismiss Notification if Yes pressed.
        Intent dismissIntent = new Intent(context,DismissReceiver.class);
        // The constant request code 1 is enough here because the dismiss intent carries no extras.
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(context,1,dismissIntent,PendingIntent.FLAG_IMMUTABLE);
        // Notification channels exist only from API 26. Creating the same channel id again on each
        // broadcast is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            NotificationChannel notificationChannel = new NotificationChannel("HamayeshYar_Food","HamayeshYar_Food",NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification builder = new NotificationCompat.Builder(context, "HamayeshYar_Food")
                .setSmallIcon(R.drawable.logo_notif)
                .setContentTitle("غذای خود را تحویل گرفتید؟")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .addAction(0,"بله",dismissPendingIntent)
                .addAction(0,"خیر",yesPendingIntent)
                .build();
        // Fixed id 1: each new prompt replaces the previous one.
        notificationManager.notify(1,builder);


    }

    /**
     * Masks the current time to its low 28 bits, so the result is always non-negative. The range
     * is 0 to 268435455, and the value repeats roughly every 74.5 hours.
     */
    public int getUniqueRequestCode() {
        long time = System.currentTimeMillis();
        return (int) (time & 0xfffffffL);
    }
}
