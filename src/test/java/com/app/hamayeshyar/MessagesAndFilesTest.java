/*
 * Tests the event messages list and the files screen: downloading a listed file into external
 * storage, a broken link, and the screen closing when all-files access stays refused. Downloads go
 * through download, which takes the service intent started by the row's button, handles it on the
 * test thread, and then reads the toast the service leaves.
 */
package com.app.hamayeshyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.activity.user_symposium.MessageActivity;
import com.app.hamayeshyar.activity.user_symposium.multimedia.DownloadActivity;
import com.app.hamayeshyar.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MessagesAndFilesTest extends AppTestCase {

    @Test
    public void eventMessagesAreListed() throws Exception {
        joinedEvent("AI1403");
        RecyclerView list = launch(MessageActivity.class).findViewById(R.id.recyclerView);
        // The list is filled after launch, so its single message is waited for before the row is
        // read.
        waitFor("the message", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("زمان ثبت نام کارگاه‌ها", ((TextView) row(list, 0).findViewById(R.id.txtTitle)).getText().toString());
    }

    private String download(RecyclerView list, int position) {
        // Clearing the toasts first keeps a previous download's toast from satisfying the wait
        // below.
        ShadowToast.reset();
        row(list, position).findViewById(R.id.download).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run started services by itself, so the intent is handed to a built
        // DownloadService and handled synchronously.
        Robolectric.buildIntentService(DownloadService.class, service).handleIntent();
        waitFor("the result", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void fileIsDownloadedIntoStorageAndABrokenLinkIsReported() throws Exception {
        joinedEvent("AI1403");
        // Access is granted before launch so the screen does not send the user to the settings
        // page, as happens in the next test.
        grantAllFilesAccess();
        DownloadActivity activity = launch(DownloadActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the files", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("PDF | ۱ KB", ((TextView) row(list, 0).findViewById(R.id.txtDescription)).getText().toString());

        assertEquals(activity.getString(R.string.downloadOk), download(list, 0));
        File saved = new File(Environment.getExternalStorageDirectory(), "Hamayeshyar/Downloads/program.pdf");
        // The saved file's contents must equal the stub file's, with both decoded in the default
        // charset before comparison.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/storage/files/program.pdf"))), new String(Files.readAllBytes(saved.toPath())));

        // Row 1's link fails, and the same helper then returns the failure toast.
        assertEquals(activity.getString(R.string.downloadFailed), download(list, 1));
    }

    @Test
    public void filesScreenClosesWhenStorageAccessIsStillRefused() throws Exception {
        joinedEvent("AI1403");
        // A phone with its storage, whose all-files access is not granted.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        // MODE_ERRORED for the manage-external-storage op reads as all-files access not granted
        // for this app's uid and package.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
        // Built directly rather than through launch so the controller can later pause and resume
        // the same instance.
        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, nextStarted(screen.get()).getAction());
        // Back from the settings screen without granting access.
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }
}
