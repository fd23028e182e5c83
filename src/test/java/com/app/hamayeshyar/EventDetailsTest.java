/*
 * Robolectric tests of the event details screen. The screen loads the event in Vars.TempID, so
 * each test sets that id first, either through joinedEvent or directly. The tests check the loaded
 * fields and the dialogs the screen opens: description, poster, ticket card and info menu. They
 * also check the retry shown after a failed load and the unlocking of the sections when the user
 * joins from this screen.
 */
package com.app.hamayeshyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.hamayeshyar.activity.user_symposium.DetailMeetingActivity;
import com.app.hamayeshyar.activity.user_symposium.info.OratorsActivity;
import com.app.hamayeshyar.util.Vars;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventDetailsTest extends AppTestCase {

    /**
     * mainCont becomes visible only once the event has loaded, so that is the condition the wait
     * uses.
     */
    private DetailMeetingActivity loaded() {
        DetailMeetingActivity activity = launch(DetailMeetingActivity.class);
        waitFor("the event", () -> activity.findViewById(R.id.mainCont).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the tagged dialog fragment has been added and its view created, so callers can
     * look up views inside it.
     */
    private static DialogFragment shown(DetailMeetingActivity activity, String tag) {
        waitFor(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void joinedEventShowsItsDataPosterCardAndSections() throws Exception {
        joinedEvent("AI1403");
        DetailMeetingActivity activity = loaded();
        assertEquals("همایش ملی هوش مصنوعی", text(activity, R.id.txtTitle));
        assertEquals("۱۴۰۳/۱۰/۰۵ | ۰۹:۰۰", text(activity, R.id.txtDate));
        assertEquals("۲۰۰", text(activity, R.id.txtCapacity));
        // For a joined event the join button is hidden and the sections are enabled.
        assertEquals(View.GONE, activity.findViewById(R.id.joinEvent).getVisibility());
        assertTrue(activity.findViewById(R.id.imgReact).isEnabled());

        activity.findViewById(R.id.Description).performClick();
        TextView description = shown(activity, "DescriptionTextDialog").getView().findViewById(R.id.txtDescription);
        String whole = description.getText().toString();
        assertTrue(whole.startsWith("همایش سالانه"));
        // Drawn at a quarter of its width, the text wraps and still comes out word for word.
        List<String> words = new ArrayList<>();
        Set<Float> lines = new HashSet<>();
        // The width is a quarter of the text's full measured width plus padding, so the text must
        // wrap onto several lines. The 2000 px height leaves ample room.
        int width = (int) (description.getPaint().measureText(whole) / 4) + description.getPaddingLeft() + description.getPaddingRight();
        description.layout(0, 0, width, 2000);
        // The canvas records each drawText call instead of drawing it. Each call's y value marks a
        // line, so the number of distinct y values counts the lines.
        description.draw(new Canvas(Bitmap.createBitmap(width, 2000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                words.add(text);
                lines.add(y);
            }
        });
        // Three or more lines prove the text wrapped. Rebuilding the whole text from the drawn
        // pieces, joined by single spaces, shows that no word was lost, split or repeated at a
        // line break.
        assertTrue(lines.size() >= 3);
        assertEquals(whole, String.join(" ", words));

        // The poster download writes to external storage, which needs all-files access and a
        // storage directory to exist first.
        grantAllFilesAccess();
        activity.findViewById(R.id.imageView).performClick();
        DialogFragment poster = shown(activity, "SympoPosterFull");
        ImageView full = poster.getView().findViewById(R.id.imageBack);
        waitFor("the poster", () -> full.getDrawable() != null);
        poster.getView().findViewById(R.id.download).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Hamayeshyar/Posters/ai.png").isFile());

        activity.findViewById(R.id.qrCode).performClick();
        ImageView qr = shown(activity, "sympoCard").getView().findViewById(R.id.image);
        // A GradientDrawable does not count as loaded. The wait lasts until some other drawable,
        // the rendered QR, has been set.
        waitFor("the ticket QR", () -> qr.getDrawable() != null && !(qr.getDrawable() instanceof android.graphics.drawable.GradientDrawable));
        assertEquals("همایش ملی هوش مصنوعی", ((TextView) shown(activity, "sympoCard").getView().findViewById(R.id.txtTitle)).getText().toString());

        activity.findViewById(R.id.imgInfo).performClick();
        // The info menu is an AlertDialog rather than a tagged fragment, so it is reached through
        // ShadowDialog.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.professors).performClick();
        assertEquals(OratorsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void failedLoadOffersARetryThatReloads() throws Exception {
        // Event 101 is requested with no one signed in, and the test expects that load to fail
        // with the error dialog.
        Vars.TempID = "101";
        DetailMeetingActivity activity = launch(DetailMeetingActivity.class);
        dialogMessage(activity, "ServerErrDialog");
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ServerErrDialog")).dismiss();
        TextView retry = activity.findViewById(R.id.noDataText);
        waitFor("the retry text", () -> retry.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.retry), retry.getText().toString());

        // Signing in and joining before the retry lets the reload succeed. joinedEvent sets TempID
        // again.
        joinedEvent("AI1403");
        retry.performClick();
        waitFor("the event", () -> activity.findViewById(R.id.mainCont).getVisibility() == View.VISIBLE);
        assertEquals("همایش ملی هوش مصنوعی", text(activity, R.id.txtTitle));
    }

    @Test
    public void joiningFromTheDetailsUnlocksTheSections() throws Exception {
        signIn();
        // Event 102 has not been joined by this new user, so its sections start disabled and the
        // join button shows.
        Vars.TempID = "102";
        DetailMeetingActivity activity = loaded();
        assertFalse(activity.findViewById(R.id.imgReact).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.joinEvent).getVisibility());

        activity.findViewById(R.id.joinEvent).performClick();
        assertTrue(dialogMessage(activity, "ServerOkDialog").startsWith("ثبت نام شما با موفقیت"));
        assertTrue(activity.findViewById(R.id.imgReact).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.joinEvent).getVisibility());
        // Joining here also sets Vars.isnewJoin, which clearAppState resets before each test.
        assertTrue(Vars.isnewJoin);
    }
}
