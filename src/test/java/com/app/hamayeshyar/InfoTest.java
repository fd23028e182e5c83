/*
 * Checks the event information screens: the speakers list with its details dialog and social
 * links, the schedule grouped under hall headers that lead to a venue screen, the venue screen
 * itself, and the organisers list. Each test joins an event, or for the venue only signs in, and
 * launches one activity. It then waits through rows for the list to reach the expected size before
 * reading any row.
 */
package com.app.hamayeshyar;

import static com.app.hamayeshyar.EventListsTest.rowTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.activity.user_symposium.info.OfficeActivity;
import com.app.hamayeshyar.activity.user_symposium.info.OratorsActivity;
import com.app.hamayeshyar.activity.user_symposium.info.OrganizationActivity;
import com.app.hamayeshyar.activity.user_symposium.info.ScheduleActivity;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class InfoTest extends AppTestCase {

    /**
     * The list is found only once, so it must already be in the layout when launch returns; the
     * wait then needs the adapter to report exactly count items.
     */
    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        row(list, 0);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void speakersListAndDetailsWithLinks() throws Exception {
        joinedEvent("AI1403");
        RecyclerView list = rows(launch(OratorsActivity.class), 2);
        assertEquals("دکتر مریم احمدی", rowTitle(list, 0));

        row(list, 0).performClick();
        // The details open in a plain Dialog rather than a fragment, so the latest dialog is
        // fetched from the shadow.
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("سخنران کلیدی", text(details.getWindow().getDecorView(), R.id.profSpeech));
        details.findViewById(R.id.linkedin).performClick();
        // A link opens through an intent started on the application, whose data is the speaker's
        // profile address.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.linkedin.com/in/ahmadi", link.getDataString());

        row(list, 1).performClick();
        Dialog noLinks = ShadowDialog.getLatestDialog();
        // The second speaker has no links, so tapping one shows the not-found notice.
        noLinks.findViewById(R.id.twitter).performClick();
        assertEquals(View.VISIBLE, noLinks.findViewById(R.id.linkNotF).getVisibility());

        // A row recycled for the speaker without a photo shows the placeholder, not the last photo.
        ImageView photo = row(list, 0).findViewById(R.id.image);
        // The first photo must have finished loading as a rounded drawable before the rebind, or
        // the check after it would pass without testing anything.
        waitFor("the photo", () -> photo.getDrawable() instanceof RoundedDrawable);
        bind(list, row(list, 0), 1);
        assertFalse(photo.getDrawable() instanceof RoundedDrawable);
    }

    @Test
    public void scheduleIsGroupedByHallAndAHallOpensTheVenue() throws Exception {
        joinedEvent("AI1403");
        ScheduleActivity activity = launch(ScheduleActivity.class);
        RecyclerView list = rows(activity, 3);
        // Rows 0 and 1 share a hall, so only row 0 shows the hall header, while row 2 starts a new
        // hall and shows its own.
        View first = row(list, 0), second = row(list, 1), third = row(list, 2);
        assertEquals("سالن همایش‌های رازی", text(first, R.id.txtHall));
        assertEquals("آینده پردازش زبان فارسی", text(second, R.id.txtTitle));
        assertEquals(View.GONE, second.findViewById(R.id.txtHall).getVisibility());
        assertEquals("تالار فارابی", text(row(list, 2), R.id.txtHall));
        // Each row opens its own description at the first tap.
        first.performClick();
        // Both rows are tapped to check that opening one neither depends on nor closes the other.
        second.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.txtDescription).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.txtDescription).getVisibility());
        // Bound again alone, as when scrolled back to, the second row still has no hall header.
        list.getAdapter().notifyItemChanged(1);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.txtHall).getVisibility());

        first.findViewById(R.id.txtHall).performClick();
        // The hall header starts the venue screen with the hall's id as a string extra.
        Intent venue = nextStarted(activity);
        assertEquals(OfficeActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("1", venue.getStringExtra("haID"));

        // Recycled, an opened row starts closed, and the row without a description lends its
        // holder to one with a description without hiding the arrow.
        assertEquals(View.GONE, bind(list, first, 1).findViewById(R.id.txtDescription).getVisibility());
        assertEquals(View.VISIBLE, bind(list, third, 0).findViewById(R.id.expandView).getVisibility());
    }

    @Test
    public void venueShowsTheHall() throws Exception {
        signIn();
        // The hall id arrives only as the haID extra, so the screen is built with it rather than
        // through a schedule tap.
        OfficeActivity activity = launch(OfficeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfficeActivity.class).putExtra("haID", "2"));
        // The hall info block stays hidden until the hall has loaded, which makes its visibility
        // the wait condition.
        waitFor("the hall", () -> activity.findViewById(R.id.hallInfo).getVisibility() == View.VISIBLE);
        assertEquals("تالار فارابی", text(activity.getWindow().getDecorView(), R.id.txtTitle));
        // Only part of the description is checked: it must include the capacity line, written with
        // Persian digits.
        assertEquals(true, text(activity.getWindow().getDecorView(), R.id.txtDescription).contains("ظرفیت: ۱۵۰"));
    }

    @Test
    public void organisersAreListed() throws Exception {
        joinedEvent("AI1403");
        RecyclerView list = rows(launch(OrganizationActivity.class), 2);
        // Row 1 is checked for both its title and the role shown as its description.
        assertEquals("انجمن علمی هوش مصنوعی", rowTitle(list, 1));
        assertEquals("حامی علمی", text(row(list, 1), R.id.txtDescription));
    }
}
