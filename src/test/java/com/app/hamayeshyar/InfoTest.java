package com.app.hamayeshyar;

import static com.app.hamayeshyar.EventListsTest.rowTitle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.activity.user_symposium.info.OfficeActivity;
import com.app.hamayeshyar.activity.user_symposium.info.OratorsActivity;
import com.app.hamayeshyar.activity.user_symposium.info.OrganizationActivity;
import com.app.hamayeshyar.activity.user_symposium.info.ScheduleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class InfoTest extends AppTestCase {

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
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("سخنران کلیدی", text(details.getWindow().getDecorView(), R.id.profSpeech));
        details.findViewById(R.id.linkedin).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.linkedin.com/in/ahmadi", link.getDataString());

        row(list, 1).performClick();
        Dialog noLinks = ShadowDialog.getLatestDialog();
        noLinks.findViewById(R.id.twitter).performClick();
        assertEquals(View.VISIBLE, noLinks.findViewById(R.id.linkNotF).getVisibility());
    }

    @Test
    public void scheduleIsGroupedByHallAndAHallOpensTheVenue() throws Exception {
        joinedEvent("AI1403");
        ScheduleActivity activity = launch(ScheduleActivity.class);
        RecyclerView list = rows(activity, 3);
        View first = row(list, 0), second = row(list, 1);
        assertEquals("سالن همایش‌های رازی", text(first, R.id.txtHall));
        assertEquals("آینده پردازش زبان فارسی", text(second, R.id.txtTitle));
        assertEquals(View.GONE, second.findViewById(R.id.txtHall).getVisibility());
        assertEquals("تالار فارابی", text(row(list, 2), R.id.txtHall));
        // Each row opens its own description at the first tap.
        first.performClick();
        second.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.txtDescription).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.txtDescription).getVisibility());
        // Bound again alone, as when scrolled back to, the second row still has no hall header.
        list.getAdapter().notifyItemChanged(1);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.txtHall).getVisibility());

        first.findViewById(R.id.txtHall).performClick();
        Intent venue = nextStarted(activity);
        assertEquals(OfficeActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("1", venue.getStringExtra("haID"));
    }

    @Test
    public void venueShowsTheHall() throws Exception {
        signIn();
        OfficeActivity activity = launch(OfficeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfficeActivity.class).putExtra("haID", "2"));
        waitFor("the hall", () -> activity.findViewById(R.id.hallInfo).getVisibility() == View.VISIBLE);
        assertEquals("تالار فارابی", text(activity.getWindow().getDecorView(), R.id.txtTitle));
        assertEquals(true, text(activity.getWindow().getDecorView(), R.id.txtDescription).contains("ظرفیت: ۱۵۰"));
    }

    @Test
    public void organisersAreListed() throws Exception {
        joinedEvent("AI1403");
        RecyclerView list = rows(launch(OrganizationActivity.class), 2);
        assertEquals("انجمن علمی هوش مصنوعی", rowTitle(list, 1));
        assertEquals("حامی علمی", text(row(list, 1), R.id.txtDescription));
    }
}
