/*
 * Broadcast receiver that removes every notification this app currently shows. The food-delivery
 * prompt in FoodDeliveryConfirmation sends its first action here, so tapping it closes the prompt.
 */
package com.app.hamayeshyar.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Clears all notifications of the app
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancelAll();
    }
}
