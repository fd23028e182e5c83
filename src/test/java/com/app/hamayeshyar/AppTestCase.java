package com.app.hamayeshyar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.app.hamayeshyar.util.Pref;
import com.app.hamayeshyar.util.Vars;
import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * Runs the app under Robolectric against the replacement server (stubs/), started once for the
 * test JVM and reached through the hamayeshyar.baseURL setting. Each test starts signed out, with
 * the app's in-memory state cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String SERVER;
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<>());
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 100000));

    static {
        PrintStream out = System.out;
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                LOG.add(line);
                super.println(line);
            }
        });
        if (System.getProperty("hamayeshyar.baseURL") == null) {
            try {
                System.setProperty("hamayeshyar.baseURL", StubServer.start(0).url());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        SERVER = System.getProperty("hamayeshyar.baseURL");
    }

    @Before
    public void clearAppState() throws Exception {
        // What the manifest's FirebaseInitProvider does when a device starts the app.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        for (String field : new String[]{"com.app.hamayeshyar.util.Pref#instance", "com.app.hamayeshyar.dialog.JoinDialog#instance",
                "com.app.hamayeshyar.dialog.FoodDeliveryDialog#instance"}) {
            Field f = Class.forName(field.split("#")[0]).getDeclaredField(field.split("#")[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // A click debounced in an earlier test must not swallow this test's first click.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        Vars.TempID = null;
        Vars.TempPhone = "";
        Vars.LoginType = "";
        Vars.refresh = "future";
        Vars.isnewJoin = false;
        Vars.questsEvalSurvey = null;
        Vars.answersEvalSurvey = null;
    }

    @After
    public void stopImageLoader() {
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    /** A phone no other test uses. */
    protected static String newPhone() {
        return "0912" + String.format("%07d", PHONES.incrementAndGet());
    }

    /** The code the replacement server's SMS gateway logged for the phone. */
    protected static String smsCode(String phone) {
        synchronized (LOG) {
            for (int i = LOG.size() - 1; i >= 0; i--)
                if (LOG.get(i) != null && LOG.get(i).contains("code for " + phone + ": "))
                    return LOG.get(i).substring(LOG.get(i).lastIndexOf(' ') + 1);
        }
        throw new AssertionError("no SMS code logged for " + phone);
    }

    /** Signs a new user in over HTTP and stores the session as the app does. Returns the token. */
    protected String signIn() throws Exception {
        String phone = newPhone();
        http("GET", "users/send-code?phone=" + phone, null, null);
        JSONObject answer = http("POST", "users/check-code", null, "{\"phone\":\"" + phone + "\",\"vcode\":\"" + smsCode(phone) + "\"}");
        String token = answer.getString("accessToken");
        Pref.Instance(RuntimeEnvironment.getApplication()).setAccessToken(token);
        Pref.Instance(RuntimeEnvironment.getApplication()).setActivePhone(phone);
        return token;
    }

    /** Signs in, joins the event with this code and makes it the event the screens work on. */
    protected String joinedEvent(String code) throws Exception {
        String token = signIn();
        Vars.TempID = http("GET", "users/sympos/join?symCode=" + code, token, null).getString("data");
        Vars.refresh = "past";
        return token;
    }

    protected static JSONObject http(String method, String path, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + "/api/" + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) connection.setRequestProperty("authorization", token);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString("UTF-8"));
        }
    }

    /** What the user grants in the "all files access" settings screen the app opens, on a phone with its storage. */
    protected static void grantAllFilesAccess() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /** Runs the main looper (where the app's answers arrive) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The row at this position, once the list has laid its rows out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds the holder of this row to another position of the list's adapter, as when a scrolled list recycles it. */
    @SuppressWarnings("unchecked")
    protected static View bind(RecyclerView list, View row, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) row.getParent()).getChildViewHolder(row);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, position);
        return row;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The message of the dialog shown with this tag ("ServerErrDialog" or "ServerOkDialog"), once it shows. */
    protected static String dialogMessage(FragmentActivity activity, String tag) {
        waitFor("dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        TextView message = view.findViewById(tag.equals("ServerErrDialog") ? R.id.errorMessage : R.id.okMessage);
        return message.getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        waitFor("an activity to start", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
