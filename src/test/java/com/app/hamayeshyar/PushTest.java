/*
 * Feeds data messages straight into NotificationService.onMessageReceived and checks the
 * notification each type posts, the screen its tap opens, and the event id left in the static Vars
 * fields. deliver clears all notifications and resets Vars.TempID before each message, so every
 * assertion sees only what the latest push produced. The last test checks that a new push token is
 * kept in Pref.
 */
package com.app.hamayeshyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.hamayeshyar.activity.user_symposium.MessageActivity;
import com.app.hamayeshyar.activity.user_symposium.react.Q_AActivity;
import com.app.hamayeshyar.activity.user_symposium.react.Q_AChatsActivity;
import com.app.hamayeshyar.activity.user_symposium.react.SurveyActivity;
import com.app.hamayeshyar.service.NotificationService;
import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Vars;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTestCase {

    /**
     * This is the application's notification manager, so notifications posted by every service
     * instance land here and can be read or cleared by the tests.
     */
    private final NotificationManager notifications = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /** The notification a data message gives, or null. */
    private Notification deliver(String type, String content) {
        // Clearing first lets the method return the newest message's notification as the only one
        // posted.
        notifications.cancelAll();
        Vars.TempID = null;
        // A fresh service instance is created for each message, so nothing carries over inside the
        // service object.
        Robolectric.setupService(NotificationService.class).onMessageReceived(
                new RemoteMessage.Builder("server@fcm.example").addData("type", type).addData("content", content).build());
        return shadowOf(notifications).getAllNotifications().isEmpty() ? null : shadowOf(notifications).getAllNotifications().get(0);
    }

    private static Intent tap(Notification notification) {
        // The saved intent of the content PendingIntent is the one a tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messageAnswerAndSurveyNotificationsOpenTheirScreens() throws Exception {
        joinedEvent("AI1403");
        Notification message = deliver("sympoMess",
                "{\"sympoid\":\"101\",\"notif_title\":\"پیام تازه\",\"sympo_title\":\"همایش ملی هوش مصنوعی\",\"sympo_code\":\"AI1403\"}");
        assertEquals("همایشیار | پیام تازه", message.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MessageActivity.class.getName(), tap(message).getComponent().getClassName());
        // The message push also records its event id in Vars.TempID for the screen it opens.
        assertEquals("101", Vars.TempID);

        Notification answer = deliver("sympoQuestion",
                "{\"sympoid\":\"101\",\"oratorId\":\"11\",\"oratorName\":\"دکتر مریم احمدی\",\"notif_body\":\"پاسخ داده شد\"}");
        Q_AActivity speakers = launch(Q_AActivity.class, tap(answer));
        // A tapped answer opens the speakers screen, which goes straight on to the chat with the
        // speaker named in the push, held in Vars.tempQA.
        assertEquals(Q_AChatsActivity.class.getName(), nextStarted(speakers).getComponent().getClassName());
        assertEquals("11", Vars.tempQA.getOratorID());

        Notification survey = deliver("sympoSurvey",
                "{\"sympoid\":\"101\",\"sympo_title\":\"همایش ملی هوش مصنوعی\",\"notif_body\":\"نظرسنجی تازه\",\"sympo_code\":\"AI1403\"}");
        assertEquals(SurveyActivity.class.getName(), tap(survey).getComponent().getClassName());
        assertEquals("101", Vars.TempID);

        // An unknown type posts nothing, which deliver reports as null.
        assertEquals(null, deliver("sympoOther", "{\"sympoid\":\"101\"}"));

        // Each push keeps its own notification.
        for (int i = 0; i < 3; i++)
            Robolectric.setupService(NotificationService.class).onMessageReceived(new RemoteMessage.Builder("server@fcm.example")
                    .addData("type", "sympoSurvey").addData("content", "{\"sympoid\":\"101\",\"sympo_title\":\"همایش\",\"notif_body\":\"نظرسنجی " + i + "\",\"sympo_code\":\"AI1403\"}").build());
        // The count starts from zero because the previous deliver cleared the manager, and three
        // surveys that differ only in body stay three separate notifications.
        assertEquals(3, shadowOf(notifications).size());
    }

    @Test
    public void newPushTokenIsStoredForTheNextSignIn() {
        Robolectric.setupService(NotificationService.class).onNewToken("push-token-1");
        // The token is stored without any sign-in, ready for the next one.
        assertTrue(Pref.Instance(null).hasFirebaseToken());
        assertEquals("push-token-1", Pref.Instance(null).getFirebaseToken());
    }
}
