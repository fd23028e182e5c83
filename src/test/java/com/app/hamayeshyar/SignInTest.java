/*
 * Signs in through RegisterActivity under Robolectric and checks which activity each step starts
 * and what Pref holds afterwards. codeStep types a phone and waits for the code field, and confirm
 * types a code and reports the next activity, so a full sign-in is confirm(codeStep(phone),
 * smsCode(phone)). One test follows a new phone through AccountActivity to MainActivity, then
 * signs in again after the app state is cleared. The other checks the messages for an empty phone
 * and a wrong code.
 */
package com.app.hamayeshyar;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.app.hamayeshyar.activity.profile.AccountActivity;
import com.app.hamayeshyar.activity.profile.RegisterActivity;
import com.app.hamayeshyar.activity.user_activity.MainActivity;
import com.app.hamayeshyar.util.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SignInTest extends AppTestCase {

    private RegisterActivity codeStep(String phone) {
        RegisterActivity activity = launch(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.edtPhone)).setText(phone);
        activity.findViewById(R.id.btnNext).performClick();
        // The code field is not there right after the click, so the lookup is repeated until it is
        // found.
        waitFor("the code step", () -> activity.findViewById(R.id.edtCode) != null);
        return activity;
    }

    private String confirm(RegisterActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.edtCode)).setText(code);
        activity.findViewById(R.id.btnConfirm).performClick();
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void newUserFillsTheAccountThenSignsInAgainToTheEventLists() {
        String phone = newPhone();
        // A phone never used before goes to AccountActivity and becomes the active phone in Pref.
        assertEquals(AccountActivity.class.getName(), confirm(codeStep(phone), smsCode(phone)));
        assertEquals(phone, Pref.Instance(null).getActivePhone());
        AccountActivity account = launch(AccountActivity.class);
        ((EditText) account.findViewById(R.id.edtName)).setText("سارا محمدی");
        account.findViewById(R.id.btnSave).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(account).getComponent().getClassName());

        clearAppStateQuietly();
        // After the app state is cleared, the same phone goes straight to MainActivity, and the
        // saved name is back in Pref.
        assertEquals(MainActivity.class.getName(), confirm(codeStep(phone), smsCode(phone)));
        assertEquals("سارا محمدی", Pref.Instance(null).getUsersName());
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity activity = screen.get();
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(activity.getString(R.string.phoneRequired), dialogMessage(activity, "ServerErrDialog"));
        // Turned while the message shows, the screen comes back with it.
        assertEquals(activity.getString(R.string.phoneRequired), dialogMessage(screen.recreate().get(), "ServerErrDialog"));

        String phone = newPhone();
        RegisterActivity codeStep = codeStep(phone);
        // Picks a code that differs from the one sent: 0001 if smsCode gave 0000, otherwise 0000.
        String wrong = smsCode(phone).equals("0000") ? "0001" : "0000";
        ((EditText) codeStep.findViewById(R.id.edtCode)).setText(wrong);
        codeStep.findViewById(R.id.btnConfirm).performClick();
        assertEquals(codeStep.getString(R.string.wrongCode), dialogMessage(codeStep, "ServerErrDialog"));
        // A refused code leaves the active phone empty.
        assertEquals("", Pref.Instance(null).getActivePhone());
    }

    private void clearAppStateQuietly() {
        try {
            clearAppState();
        } catch (Exception e) {
            // Anything clearAppState throws fails the test as an AssertionError that keeps the
            // cause.
            throw new AssertionError(e);
        }
    }
}
