/*
 * Robolectric tests of the account screen and the main drawer, run against the replacement server
 * that AppTestCase starts. The first test checks that the stats load, then saves a name and mail
 * and checks them both in Pref and on the server. The second test follows the drawer to the
 * contact and about screens, fires the four about links, and then logs out.
 */
package com.app.hamayeshyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.hamayeshyar.activity.AboutActivity;
import com.app.hamayeshyar.activity.ContactActivity;
import com.app.hamayeshyar.activity.profile.AccountActivity;
import com.app.hamayeshyar.activity.user_activity.MainActivity;
import com.app.hamayeshyar.util.Pref;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

public class AccountTest extends AppTestCase {

    @Test
    public void accountShowsTheStatsAndSavesNameAndMail() throws Exception {
        // The new user has joined one event, so the stats should count one. The token is kept to
        // read the profile back over HTTP.
        String token = joinedEvent("AI1403");
        AccountActivity activity = launch(AccountActivity.class);
        TextView stats = activity.findViewById(R.id.txtStats);
        // The stats arrive asynchronously, so waitFor keeps running the main looper until the view
        // has text.
        waitFor("the stats", () -> stats.length() > 0);
        assertTrue(stats.getText().toString().startsWith("رویدادهای من: ۱"));

        ((EditText) activity.findViewById(R.id.edtName)).setText("علی کریمی");
        ((EditText) activity.findViewById(R.id.edtMail)).setText("ali@mail.example");
        activity.findViewById(R.id.btnSave).performClick();
        // One save must show the OK dialog, store the mail in Pref and update the server profile,
        // which users/fetch reads back.
        assertEquals(activity.getString(R.string.editSaved), dialogMessage(activity, "ServerOkDialog"));
        assertEquals("ali@mail.example", Pref.Instance(null).getUsersMail());
        JSONObject profile = http("GET", "users/fetch", token, null).getJSONObject("data");
        assertEquals("علی کریمی", profile.getString("fullname"));
    }

    @Test
    public void drawerOpensContactAndAboutLinksAndLogsOut() throws Exception {
        signIn();
        MainActivity activity = launch(MainActivity.class);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_contactUs, 0);
        // nextStarted consumes the intent it returns, so the next call sees only the about intent.
        assertEquals(ContactActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.nav_aboutUs, 0);
        Intent aboutIntent = nextStarted(activity);
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());

        // The about intent is launched as its own activity so that its link methods can be called
        // directly, with null in place of the clicked view.
        AboutActivity about = launch(AboutActivity.class, aboutIntent);
        about.openWeb(null);
        about.openInsta(null);
        about.openTelegram(null);
        about.openEmail(null);
        Set<String> links = new HashSet<>();
        // Drains every intent the about screen started. All chooser intents map to the single key
        // "chooser" and the others to their data URI, so a set of four means the four calls
        // started four different intents, with at most one chooser among them.
        for (Intent link; (link = shadowOf(about).getNextStartedActivity()) != null; )
            links.add(link.getAction().equals(Intent.ACTION_CHOOSER) ? "chooser" : link.getDataString());
        assertEquals(4, links.size());

        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout finishes asynchronously. Once the active phone is cleared, the token must be
        // empty too and a home-screen intent must have started.
        waitFor("the logout", () -> Pref.Instance(null).getActivePhone().isEmpty());
        assertEquals("", Pref.Instance(null).getAccessToken());
        assertTrue(nextStarted(activity).hasCategory(Intent.CATEGORY_HOME));
    }
}
