/*
 * Drives the food screen through reserving a basket, paying, and the delivery and delay flows,
 * each test starting from an event joined through the inherited helpers. The reservation test
 * walks the nested lists by hand: the day list, a day's menu list opened by tapping its date, and
 * a per-item food list inside some menus, so each lookup depends on the previous click having
 * expanded its parent. The delivery tests share requestDelivery, which sends a code and leaves the
 * screen for the caller to read its answer dialog. The delay tests reach the same screen through a
 * notification action or a hand-built intent.
 */
package com.app.hamayeshyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.activity.user_symposium.FoodActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FoodTest extends AppTestCase {

    /**
     * Looks the list up again on each poll, since it may not be in the tree yet, and waits until
     * it holds exactly count rows, so a list that settles at a different size keeps the wait
     * going.
     */
    private static RecyclerView list(View parent, int count) {
        waitFor(count + " rows", () -> parent.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) parent.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == count);
        return parent.findViewById(R.id.recyclerView);
    }

    @Test
    public void basketIsReservedAndAPricedOneOpensThePayment() throws Exception {
        joinedEvent("AI1403");
        FoodActivity activity = launch(FoodActivity.class);
        // After the reserve button, the day list is looked for inside the placeholder and must
        // hold two days.
        activity.findViewById(R.id.btnReserve).performClick();
        RecyclerView days = list(activity.findViewById(R.id.placeholder), 2);
        // Tapping a day's date expands it, and only then does the row carry a bound menu list to
        // read.
        row(days, 0).findViewById(R.id.parentTargetDate).performClick();
        RecyclerView menus = row(days, 0).findViewById(R.id.recyclerViewChild);
        // The first menu is reserved as a whole through its own add button, while the second is
        // reserved item by item through its inner food list.
        row(menus, 0).findViewById(R.id.addCount).performClick();
        RecyclerView foods = row(menus, 1).findViewById(R.id.foodItemsRecycler2);
        row(foods, 0).findViewById(R.id.addCount).performClick();
        row(foods, 1).findViewById(R.id.addCount).performClick();
        row(foods, 1).findViewById(R.id.addCount).performClick();
        // A second per-item menu of the same day: each menu reserves only what was picked in it.
        row(row(menus, 2).findViewById(R.id.foodItemsRecycler2), 0).findViewById(R.id.addCount).performClick();
        // The badge adds up every tap: 1 for the whole menu, 1 + 2 from the second menu's foods
        // and 1 from the third menu's food, giving 5.
        assertEquals("5", ((TextView) activity.findViewById(R.id.basketCount)).getText().toString());
        // Bound again, as when scrolled back to, the day opens closed and shows the basket's counts.
        days.getAdapter().notifyItemChanged(0);
        row(days, 0).findViewById(R.id.parentTargetDate).performClick();
        RecyclerView rebound = row(days, 0).findViewById(R.id.recyclerViewChild);
        // The counts come back from the basket, not from the old views: the whole menu shows 1 and
        // the second food of the second menu shows 2, as tapped above.
        assertEquals("1", count(row(rebound, 0)));
        assertEquals("2", count(row(row(rebound, 1).findViewById(R.id.foodItemsRecycler2), 1)));

        activity.findViewById(R.id.basketButton).performClick();
        // The basket opens the payment as a view intent, and the expected total is checked as the
        // last parameter of its address.
        Intent payment = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, payment.getAction());
        assertTrue(payment.getDataString().endsWith("amount=2900000"));

        // A second launch shows the delivery list, read from the window's first recyclerView,
        // which must hold a single day.
        RecyclerView deliveries = list(launch(FoodActivity.class).getWindow().getDecorView(), 1);
        View day = row(deliveries, 0);
        assertEquals("1403/10/05", ((TextView) day.findViewById(R.id.parentTargetDate)).getText().toString());
        day.findViewById(R.id.parentTargetDate).performClick();
        // Rebinding the tapped row at position 0 must leave its menu list hidden, so an expanded
        // state does not survive a bind.
        assertEquals(View.GONE, bind(deliveries, day, 0).findViewById(R.id.recyclerViewChild).getVisibility());
    }

    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.currCount)).getText().toString();
    }

    @Test
    public void deliveryRequestBeforeDeliveryOpensIsRefused() throws Exception {
        joinedEvent("AI1403");
        FoodActivity activity = requestDelivery();
        // Under this event the request is refused, and the server's refusal text is shown verbatim
        // in the error dialog.
        assertEquals("زمان ثبت درخواست برای دریافت بسته انتخابی فرا نرسیده است", dialogMessage(activity, "ServerErrDialog"));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ServerErrDialog")).dismiss();
        // dismiss commits the fragment's removal asynchronously, so the check waits until the tag
        // no longer resolves before reading the screen underneath.
        waitFor("the dialog to close", () -> activity.getSupportFragmentManager().findFragmentByTag("ServerErrDialog") == null);
        // Once the dialog is gone, the screen shows its no-data text instead of a delivery list.
        assertEquals(activity.getString(R.string.nodata), activity.noDataText.getText().toString());
    }

    @Test
    public void deliveryRequestWithoutAReservationShowsTheError() throws Exception {
        joinedEvent("GREEN");
        // The GREEN event holds no reservation yet, so the request fails and the generic loading
        // error is shown rather than a server message.
        FoodActivity activity = requestDelivery();
        assertEquals(activity.getString(R.string.loadingError), dialogMessage(activity, "ServerErrDialog"));
    }

    @Test
    public void acceptedDeliveryRequestAsksAndNoReportsTheDelay() throws Exception {
        String token = joinedEvent("GREEN");
        // Reserves one item under event 102 straight through the API with the joined user's token
        // and keeps the returned reserveId, which the notification's action must carry.
        String reserveId = http("POST", "sympos/reserves/invoice/create", token,
                "{\"sympoid\":\"102\",\"reserves\":[{\"id\":\"81\",\"count\":1}]}").getJSONObject("data").getString("reserveId");
        FoodActivity activity = requestDelivery();
        assertEquals("درخواست شما برای دریافت بسته انتخابی ثبت گردید", dialogMessage(activity, "ServerOkDialog"));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The accepted request posts exactly one notification asking about the delivery, and the
        // wait polls until it is posted.
        waitFor("the question", () -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification question = shadowOf(notifications).getAllNotifications().get(0);

        // The second action is the no answer: its saved intent names the reserveId, and launching
        // FoodActivity with it files the delay report.
        Intent no = shadowOf(question.actions[1].actionIntent).getSavedIntent();
        assertEquals(reserveId, no.getStringExtra("reserveId"));
        FoodActivity delayed = launch(FoodActivity.class, no);
        assertEquals("تاخیر در تحویل غذا ثبت گردید و در حال بررسی می\u200cباشد", dialogMessage(delayed, "ServerOkDialog"));

        // The first action answers the question, and the only effect checked is that the
        // notification is taken down.
        question.actions[0].actionIntent.send();
        waitFor("the question to go", () -> shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void refusedDelayReportShowsTheError() throws Exception {
        joinedEvent("GREEN");
        // Builds by hand the extras a delay launch carries, here with reserve id 0, so the screen
        // files a report that the server refuses.
        Intent no = new Intent(RuntimeEnvironment.getApplication(), FoodActivity.class).putExtra("foodDelay", "0").putExtra("reserveId", "0");
        FoodActivity activity = launch(FoodActivity.class, no);
        assertEquals(activity.getString(R.string.loadingError), dialogMessage(activity, "ServerErrDialog"));
    }

    /** Opens the food screen, waits for its delivery list, and sends a delivery code. */
    private static FoodActivity requestDelivery() {
        FoodActivity activity = launch(FoodActivity.class);
        // The delivery button is tapped only once the list has finished loading, which shows as
        // the progress bar no longer being visible.
        waitFor("the delivery list", () -> activity.loadingPG.getVisibility() != View.VISIBLE);
        activity.findViewById(R.id.btnDelivery).performClick();
        // The dialog fragment is shown through a transaction that runs later, so its tag is polled
        // before its view is read.
        waitFor("the dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("FoodDeliveryDialog") != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FoodDeliveryDialog")).getView();
        ((EditText) dialog.findViewById(R.id.edtSympoCode)).setText("B12");
        dialog.findViewById(R.id.btnSend).performClick();
        return activity;
    }
}
