/*
 * Firebase messaging service that turns data messages into system notifications and stores
 * refreshed tokens. The "type" key of the data map picks one of three cases: message, question or
 * survey. Each case parses the JSON in "content", stores "sympoid" in the static Vars.TempID, and
 * builds the intent for the matching activity. It then fills a title/text/channel/type map and
 * passes it to ShowNotif, which wraps the intent in a PendingIntent and posts a high-priority
 * notification under a random id. Unknown or missing types produce nothing.
 */
package com.app.hamayeshyar.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.user_symposium.MessageActivity;
import com.app.hamayeshyar.activity.user_symposium.react.Q_AActivity;
import com.app.hamayeshyar.activity.user_symposium.react.SurveyActivity;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Utils;
import com.app.hamayeshyar.util.Vars;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage msg) {
        super.onMessageReceived(msg);


        // Only the data payload is read. A message without a "type" entry is ignored, and so is a
        // type not matched by a case below.
        Map<String,String> notifMap = msg.getData();
        if (notifMap.size() != 0 && notifMap.get("type") != null)
        switch (notifMap.get("type")) {
            case "sympoMess":
                try {
                    // A missing key or malformed JSON throws JSONException. That aborts only this
                    // case, so no notification is shown.
                    JSONObject jsObj = new JSONObject(notifMap.get("content"));
                    // The symposium id goes into the shared static field rather than into the
                    // intent extras.
                    Vars.TempID = jsObj.getString("sympoid");
                    Intent intent = new Intent(getApplicationContext(), MessageActivity.class);
                    // SINGLE_TOP | CLEAR_TOP makes the system reuse an existing MessageActivity,
                    // removing activities above it, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Map<String, String> notifParams = new HashMap<>();
                    // Title format: the app name, a vertical bar, then the notification title from
                    // the payload.
                    notifParams.put("title", Utils.appName + " | " + jsObj.getString("notif_title"));
                    notifParams.put("text", jsObj.getString("sympo_title"));
                    // Used only as the display name of the notification channel; the channel id
                    // itself is always Utils.appName.
                    notifParams.put("channel", jsObj.getString("sympo_code"));
                    notifParams.put("type", "normal");
                    ShowNotif(notifParams, intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "sympoQuestion":
                try {
                    JSONObject jsObj = new JSONObject(notifMap.get("content"));
                    Vars.TempID = jsObj.getString("sympoid");
                    Intent intent = new Intent(getApplicationContext(), Q_AActivity.class);
                    // These extras tell Q_AActivity that it was opened from a notification and
                    // which orator's questions to show.
                    intent.putExtra("runType", "notifService");
                    intent.putExtra("oratorId", jsObj.getString("oratorId"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    Map<String, String> notifParams = new HashMap<>();
                    notifParams.put("title", Utils.appName + " | " + getResources().getString(R.string.qanswTitle) + " " + jsObj.getString("oratorName"));
                    notifParams.put("text", jsObj.getString("notif_body"));
                    // For questions, the channel name comes from the orator's name rather than a
                    // symposium code.
                    notifParams.put("channel", jsObj.getString("oratorName"));
                    notifParams.put("type", "normal");
                    ShowNotif(notifParams, intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "sympoSurvey":
                try {
                    JSONObject jsObj = new JSONObject(notifMap.get("content"));
                    Vars.TempID = jsObj.getString("sympoid");
                    Intent intent = new Intent(getApplicationContext(), SurveyActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    Map<String, String> notifParams = new HashMap<>();
                    notifParams.put("title", Utils.appName + " | " + jsObj.getString("sympo_title"));
                    notifParams.put("text", jsObj.getString("notif_body"));
                    notifParams.put("channel", jsObj.getString("sympo_code"));
                    // "big" makes ShowNotif apply BigTextStyle, so the survey text can expand past
                    // one line.
                    notifParams.put("type", "big");
                    ShowNotif(notifParams, intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The refreshed token is saved in preferences for later use.
        Pref.Instance(this).setFirebaseToken(token);
    }

    /**
     * Expects "title", "text", "channel" and "type" keys in the map; each caller fills all four.
     */
    private void ShowNotif(Map<String, String> notifParams, Intent actIntent) throws JSONException {
        // Truncating the current millis to int gives a different request code per call. With
        // FLAG_UPDATE_CURRENT, reusing a code would overwrite the extras of an earlier pending
        // intent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this,
                (int) System.currentTimeMillis(),
                actIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // Every notification shares the single channel id Utils.appName, whatever the message
        // type.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, Utils.appName)
                        .setSmallIcon(R.drawable.logo_notif)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.logo_final))
                        .setAutoCancel(true)

                        .setContentTitle(notifParams.get("title"))
                        .setContentText(notifParams.get("text"))
                        .setContentIntent(resultPendingIntent);
        // Any value other than "big" keeps the default single-line layout.
        if (notifParams.get("type").equals("big"))
            mBuilder.setStyle(new NotificationCompat.BigTextStyle());
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Re-creating the channel with the same id updates its display name to this message's
        // "channel" value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(Utils.appName, notifParams.get("channel"), NotificationManager.IMPORTANCE_DEFAULT);
            Objects.requireNonNull(mNotificationManager).createNotificationChannel(notificationChannel);
        }

        if (mNotificationManager != null) {
            // A random id per notification, so a new one does not replace an earlier one.
            mNotificationManager.notify((int) (Math.random() * Integer.MAX_VALUE), mBuilder.build());
        }
    }
}
