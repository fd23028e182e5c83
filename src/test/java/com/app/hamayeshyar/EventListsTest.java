/*
 * Robolectric tests of the main screen's two event lists and of joining an event by code. The
 * tests sign in through AppTestCase, wait for the lists to load, and then drive the rows and the
 * join dialog. They check which activity starts and what lands in Vars afterwards.
 */
package com.app.hamayeshyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.activity.user_activity.MainActivity;
import com.app.hamayeshyar.activity.user_symposium.DetailMeetingActivity;
import com.app.hamayeshyar.util.Vars;

import org.junit.Test;

public class EventListsTest extends AppTestCase {

    /**
     * row() measures and lays out the list first, so the view holder exists before its title is
     * read.
     */
    static String rowTitle(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void listsShowOpenAndOwnEventsAndARowOpensItsDetails() throws Exception {
        joinedEvent("AI1403");
        MainActivity activity = launch(MainActivity.class);
        RecyclerView mine = activity.findViewById(R.id.myList), open = activity.findViewById(R.id.futureList);
        // Both lists load asynchronously. Afterwards the user's own list must hold exactly the one
        // joined event, and the open list must not be empty.
        waitFor("both lists", () -> mine.getAdapter().getItemCount() == 1 && open.getAdapter().getItemCount() > 0);
        assertEquals("همایش ملی هوش مصنوعی", rowTitle(mine, 0));
        assertEquals("کنفرانس انرژی‌های تجدیدپذیر", rowTitle(open, 0));

        // The row click must set TempID to the row's event id and refresh to "past" before the
        // details screen starts.
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DetailMeetingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("101", Vars.TempID);
        assertEquals("past", Vars.refresh);
    }

    /**
     * Opens the join dialog from btnJoin, waits for it to be added, types the code and sends it.
     */
    private void joinByCode(MainActivity activity, String code) {
        activity.findViewById(R.id.btnJoin).performClick();
        waitFor("the join dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("JoinDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("JoinDialog");
        ((EditText) dialog.getView().findViewById(R.id.edtSympoCode)).setText(code);
        dialog.getView().findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void joiningByCodeOpensTheEventAndRefusalsShowTheirMessage() throws Exception {
        signIn();
        MainActivity activity = launch(MainActivity.class);
        RecyclerView mine = activity.findViewById(R.id.myList);

        joinByCode(activity, "GREEN");
        Intent details = nextStarted(activity);
        // A join by code opens the details screen with an afterJoin extra, and the event then
        // appears in the user's own list.
        assertNotNull(details.getStringExtra("afterJoin"));
        assertEquals("102", Vars.TempID);
        waitFor("my events to hold it", () -> mine.getAdapter().getItemCount() == 1);

        // A second join with the same code must be refused with the duplicate-registration
        // message.
        joinByCode(activity, "GREEN");
        assertEquals(activity.getString(R.string.dupRegMess), dialogMessage(activity, "ServerErrDialog"));
    }
}
