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
import com.app.hamayeshyar.receiver.FoodDeliveryConfirmation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FoodTest extends AppTestCase {

    private static RecyclerView list(View parent, int count) {
        waitFor(count + " rows", () -> parent.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) parent.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == count);
        return parent.findViewById(R.id.recyclerView);
    }

    @Test
    public void basketIsReservedAndAPricedOneOpensThePayment() throws Exception {
        joinedEvent("AI1403");
        FoodActivity activity = launch(FoodActivity.class);
        activity.findViewById(R.id.btnReserve).performClick();
        RecyclerView days = list(activity.findViewById(R.id.placeholder), 2);
        row(days, 0).findViewById(R.id.parentTargetDate).performClick();
        RecyclerView menus = row(days, 0).findViewById(R.id.recyclerViewChild);
        row(menus, 0).findViewById(R.id.addCount).performClick();
        RecyclerView foods = row(menus, 1).findViewById(R.id.foodItemsRecycler2);
        row(foods, 0).findViewById(R.id.addCount).performClick();
        row(foods, 1).findViewById(R.id.addCount).performClick();
        row(foods, 1).findViewById(R.id.addCount).performClick();
        assertEquals("4", ((TextView) activity.findViewById(R.id.basketCount)).getText().toString());

        activity.findViewById(R.id.basketButton).performClick();
        Intent payment = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, payment.getAction());
        assertTrue(payment.getDataString().endsWith("amount=2800000"));

        RecyclerView deliveries = list(launch(FoodActivity.class).getWindow().getDecorView(), 1);
        assertEquals("1403/10/05", ((TextView) row(deliveries, 0).findViewById(R.id.parentTargetDate)).getText().toString());
    }

    @Test
    public void deliveryRequestBeforeDeliveryOpensIsRefused() throws Exception {
        joinedEvent("AI1403");
        FoodActivity activity = launch(FoodActivity.class);
        activity.findViewById(R.id.btnDelivery).performClick();
        waitFor("the dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("FoodDeliveryDialog") != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FoodDeliveryDialog")).getView();
        ((EditText) dialog.findViewById(R.id.edtSympoCode)).setText("B12");
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals("زمان ثبت درخواست برای دریافت بسته انتخابی فرا نرسیده است", dialogMessage(activity, "ServerErrDialog"));
    }

    @Test
    public void notReceivedAnswerReportsTheDelayAndYesClearsTheQuestion() throws Exception {
        String token = joinedEvent("AI1403");
        String reserveId = http("POST", "sympos/reserves/invoice/create", token,
                "{\"sympoid\":\"101\",\"reserves\":[{\"id\":\"73\",\"count\":1}]}").getJSONObject("data").getString("reserveId");
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, FoodDeliveryConfirmation.class).putExtra("reserveId", reserveId).putExtra("sympoid", "101"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the question", () -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification question = shadowOf(notifications).getAllNotifications().get(0);

        Intent no = shadowOf(question.actions[1].actionIntent).getSavedIntent();
        FoodActivity activity = launch(FoodActivity.class, no);
        assertEquals("تاخیر در تحویل غذا ثبت گردید و در حال بررسی می\u200cباشد", dialogMessage(activity, "ServerOkDialog"));

        question.actions[0].actionIntent.send();
        waitFor("the question to go", () -> shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
