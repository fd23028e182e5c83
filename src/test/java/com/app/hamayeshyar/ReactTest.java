/*
 * Exercises the interaction screens: suggestions sent to the organisers, questions to a speaker
 * answered live over a socket, and evaluation and survey answers. Every screen loads its list
 * after launch, so loaded waits for both the expected count and the progress bar to leave before
 * anything is read. The question test plays the speaker itself with a second Socket.IO client,
 * passing messages in both directions through the server.
 */
package com.app.hamayeshyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.activity.user_symposium.react.EvaluateActivity;
import com.app.hamayeshyar.activity.user_symposium.react.OfferActivity;
import com.app.hamayeshyar.activity.user_symposium.react.Q_AActivity;
import com.app.hamayeshyar.activity.user_symposium.react.Q_AChatsActivity;
import com.app.hamayeshyar.activity.user_symposium.react.SurveyActivity;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;

public class ReactTest extends AppTestCase {

    /**
     * The progress check matters for a count of 0, because an adapter that has not loaded yet
     * already reports 0 items.
     */
    private static RecyclerView loaded(FragmentActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count
                && activity.findViewById(R.id.loadingPG).getVisibility() != View.VISIBLE);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void suggestionIsSentAndTheOrganisersReplyShowsOnRefresh() throws Exception {
        joinedEvent("AI1403");
        OfferActivity activity = launch(OfferActivity.class);
        loaded(activity, 0);
        // An empty message sends nothing, so no success dialog appears.
        activity.SEND(null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ServerOkDialog"));

        ((EditText) activity.findViewById(R.id.edtMessage)).setText("ناهار زودتر سرو شود");
        activity.SEND(null);
        assertEquals(activity.getString(R.string.okInserEval), dialogMessage(activity, "ServerOkDialog"));
        // The sent line appears at once as the user's own row and replaces the no-data text.
        assertEquals("ناهار زودتر سرو شود", text(row(activity.findViewById(R.id.recyclerView), 0), R.id.txtFromME));
        assertEquals(View.GONE, activity.findViewById(R.id.noDataText).getVisibility());

        OfferActivity again = launch(OfferActivity.class);
        // A fresh launch reloads from the server: the suggestion, plus the organisers' reply as
        // row 1.
        RecyclerView refreshed = loaded(again, 2);
        assertEquals("از پیشنهاد شما سپاسگزاریم؛ دبیرخانه همایش آن را بررسی می‌کند.", text(row(refreshed, 1), R.id.txtFromOther));
        // Sending rebinds every row: the day's header stays on its first line only.
        ((EditText) again.findViewById(R.id.edtMessage)).setText("پارکینگ بیشتری لازم است");
        again.SEND(null);
        waitFor("the sent line", () -> refreshed.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, row(refreshed, 0).findViewById(R.id.txtdate).getVisibility());
        assertEquals(View.GONE, row(refreshed, 1).findViewById(R.id.txtdate).getVisibility());
    }

    @Test
    public void questionReachesTheSpeakerAndTheAnswerComesBackLive() throws Exception {
        joinedEvent("AI1403");
        BlockingQueue<JSONObject> atSpeaker = new LinkedBlockingQueue<>();
        IO.Options options = new IO.Options();
        // The speaker's client authenticates with an orator token in the auth map and uses only
        // the websocket transport.
        options.auth = Collections.singletonMap("Tok", "orator-11-token");
        options.transports = new String[]{"websocket"};
        Socket speaker = IO.socket(SERVER, options);
        // Socket callbacks run on the client's own thread, so received messages are handed over
        // through a blocking queue.
        speaker.on("messFROM", args -> atSpeaker.add((JSONObject) args[0]));
        speaker.connect();
        try {
            Q_AActivity speakers = launch(Q_AActivity.class);
            RecyclerView list = loaded(speakers, 2);
            assertEquals("دکتر مریم احمدی", text(row(list, 0), R.id.txtTitle));
            row(list, 0).performClick();
            Intent chat = nextStarted(speakers);

            // Built through a controller so the chat can be paused, stopped and destroyed later in
            // the test.
            ActivityController<Q_AChatsActivity> chatScreen = Robolectric.buildActivity(Q_AChatsActivity.class, chat).setup();
            Q_AChatsActivity chats = chatScreen.get();
            RecyclerView lines = loaded(chats, 0);
            assertEquals(chats.getString(R.string.noMssage), text(chats.getWindow().getDecorView(), R.id.noDataText));
            ((EditText) chats.findViewById(R.id.edtMessage)).setText("مدل‌ها روی چه داده‌ای آموزش دیدند؟");
            chats.SEND(null);
            // Waits up to ten seconds for the question to reach the speaker; on timeout poll
            // returns null and the next line fails.
            JSONObject question = atSpeaker.poll(10, TimeUnit.SECONDS);
            assertEquals("مدل‌ها روی چه داده‌ای آموزش دیدند؟", question.getString("body"));

            // The answer is addressed to the question's sender field under event 101, so it
            // reaches this user.
            speaker.emit("addMess", new JSONObject().put("sympoid", "101").put("usrid", question.getString("sender"))
                    .put("message", "روی پیکره‌های فارسی"));
            waitFor("the answer", () -> lines.getAdapter().getItemCount() == 2);
            assertEquals("روی پیکره‌های فارسی", text(row(lines, 1), R.id.txtFromOther));
            // The speakers list, still alive behind the chat, counts each answer in the speaker's
            // badge: 1 after the first and 2 after the second.
            assertEquals("1", text(row(list, 0), R.id.notifCount));
            speaker.emit("addMess", new JSONObject().put("sympoid", "101").put("usrid", question.getString("sender"))
                    .put("message", "و داده‌های عمومی"));
            waitFor("the second answer", () -> lines.getAdapter().getItemCount() == 3);
            assertEquals("و داده‌های عمومی", text(row(lines, 2), R.id.txtFromOther));
            assertEquals("2", text(row(list, 0), R.id.notifCount));

            // Closed, the chat no longer takes the speaker's answers; the speakers list still counts them.
            chatScreen.pause().stop().destroy();
            speaker.emit("addMess", new JSONObject().put("sympoid", "101").put("usrid", question.getString("sender"))
                    .put("message", "سپاس"));
            waitFor("the third answer", () -> "3".equals(text(row(list, 0), R.id.notifCount)));
            // The short sleep and the idle let any late delivery to the closed chat land before
            // the count is checked, so 3 shows that none was added.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, lines.getAdapter().getItemCount());

            // A row recycled for the speaker without a photo shows the placeholder, not the last photo.
            ImageView photo = row(list, 0).findViewById(R.id.image);
            waitFor("the photo", () -> photo.getDrawable() instanceof RoundedDrawable);
            bind(list, row(list, 0), 1);
            assertFalse(photo.getDrawable() instanceof RoundedDrawable);
        } finally {
            // Disconnecting in finally keeps the speaker's socket from outliving a failed test.
            speaker.disconnect();
        }
    }

    @Test
    public void evaluationNeedsAnAnswerThenSendsTheChosenOptions() throws Exception {
        joinedEvent("AI1403");
        EvaluateActivity activity = launch(EvaluateActivity.class);
        RecyclerView list = loaded(activity, 2);
        // Sending with nothing chosen is refused locally with a toast.
        activity.Send(null);
        assertEquals("پاسخی ثبت نشده است", ShadowToast.getTextOfLatestToast());

        ((RadioGroup) row(list, 0).findViewById(R.id.options)).check(12);
        ((RadioGroup) row(list, 1).findViewById(R.id.options)).check(21);
        // With an option checked in each of the two questions, the answers are sent and confirmed.
        activity.Send(null);
        assertEquals(activity.getString(R.string.okInserEval), dialogMessage(activity, "ServerOkDialog"));
        // After a successful send the list reloads empty and shows the no-data text.
        loaded(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataText).getVisibility());
    }

    @Test
    public void surveyAnswerIsSent() throws Exception {
        joinedEvent("AI1403");
        SurveyActivity activity = launch(SurveyActivity.class);
        View question = row(loaded(activity, 1), 0);
        ((RadioGroup) question.findViewById(R.id.options)).check(32);
        // Each survey question has its own send button inside its row.
        question.findViewById(R.id.btnSend).performClick();
        assertEquals(activity.getString(R.string.okInserEval), dialogMessage(activity, "ServerOkDialog"));
        // Once answered, the question is no longer listed.
        loaded(activity, 0);
    }
}
