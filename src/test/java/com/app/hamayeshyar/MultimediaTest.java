/*
 * Covers the multimedia and advertising screens: the gallery with its full-screen image and
 * saving, summaries with their full-text dialog, live and translation streams, and watching an
 * advertisement and reporting the view. Helpers wait for a list's size with rows and for a dialog
 * fragment's view with shown. A dialog counts as shown only once its view exists, since the
 * fragment can be found before its view is created.
 */
package com.app.hamayeshyar;

import static com.app.hamayeshyar.EventListsTest.rowTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hamayeshyar.activity.user_symposium.AdViewActivity;
import com.app.hamayeshyar.activity.user_symposium.AdvertiseActivity;
import com.app.hamayeshyar.activity.user_symposium.multimedia.GalleryActivity;
import com.app.hamayeshyar.activity.user_symposium.multimedia.LivePlayerActivity;
import com.app.hamayeshyar.activity.user_symposium.multimedia.LivesListActivity;
import com.app.hamayeshyar.activity.user_symposium.multimedia.SummeryActivity;
import com.app.hamayeshyar.activity.user_symposium.multimedia.TranslatePlayerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MultimediaTest extends AppTestCase {

    /**
     * The list is found only once, so it must exist as soon as the activity is launched; the wait
     * then needs the adapter to hold exactly count items.
     */
    private static RecyclerView rows(FragmentActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        row(list, 0);
        return list;
    }

    private static View shown(FragmentActivity activity, String tag) {
        // Both the fragment and its view are polled, because a dialog fragment is found by tag
        // before its view has been created.
        waitFor(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void galleryImageOpensFullScreenAndIsSaved() throws Exception {
        joinedEvent("AI1403");
        GalleryActivity activity = launch(GalleryActivity.class);
        RecyclerView list = rows(activity, 2);
        ImageView thumb = row(list, 1).findViewById(R.id.image);
        waitFor("the thumbnail", () -> thumb.getDrawable() instanceof BitmapDrawable);
        // The thumbnail's top-left pixel serves as a fingerprint of row 1's picture, used at the
        // end to tell it apart from row 0's.
        int expo = ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(0, 0);

        // All-files access is granted before the save button is tapped, so the picture can be
        // written to shared storage.
        grantAllFilesAccess();
        row(list, 1).performClick();
        View full = shown(activity, "SympoGalleryFull");
        waitFor("the image", () -> ((ImageView) full.findViewById(R.id.imageBack)).getDrawable() != null);
        full.findViewById(R.id.download).performClick();
        // The file is checked right after the tap, so saving has finished by the time the click
        // returns.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Hamayeshyar/Gallery/expo.png").isFile());

        // Recycled twice before the first picture arrives, the row shows only its own picture.
        View recycled = row(list, 1);
        bind(list, recycled, 0);
        // The sleep gives the picture requested for position 0 time to load in the background, so
        // its late result is pending when the holder is bound back to position 1.
        Thread.sleep(1000);
        bind(list, recycled, 1);
        // Running the main looper delivers every pending result, and the pixel must still be row
        // 1's, so the result for position 0 did not land on the rebound row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expo, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void summariesAreListedAndOpenWhole() throws Exception {
        joinedEvent("AI1403");
        SummeryActivity activity = launch(SummeryActivity.class);
        RecyclerView list = rows(activity, 2);
        assertEquals("خلاصه روز اول", ((TextView) row(list, 0).findViewById(R.id.sumTitle)).getText().toString());
        // Row 1's show-full button opens the full-text dialog, whose title must be row 1's summary
        // title.
        row(list, 1).findViewById(R.id.showFull).performClick();
        assertEquals("خلاصه روز دوم", ((TextView) shown(activity, "DescriptionTextDialog").findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void oneLiveStreamPlaysAtOnceAndTranslationsAreListed() throws Exception {
        joinedEvent("AI1403");
        Intent lists = new Intent(RuntimeEnvironment.getApplication(), LivesListActivity.class);
        // The extras go on copies of the base intent, so each of the two launches carries only its
        // own actTitle.
        launch(LivesListActivity.class, new Intent(lists).putExtra("actTitle", "live"));
        // In live mode with this event, the list starts the player on its own after loading, so
        // the wait peeks without consuming and the next line takes the intent.
        waitFor("the player", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The stream address the player receives is absolute, starting with the server base.
        assertEquals(SERVER + "/api/storage/lives/razi.m3u8", player.getStringExtra("LiveURL"));

        LivesListActivity translations = launch(LivesListActivity.class, new Intent(lists).putExtra("actTitle", "trans"));
        RecyclerView list = rows(translations, 2);
        // In translation mode the same activity shows a list, titled from resources, instead of
        // starting a player.
        assertEquals(translations.getString(R.string.transListTitle), ((TextView) translations.findViewById(R.id.activityTitle)).getText().toString());
        row(list, 1).performClick();
        Intent trans = nextStarted(translations);
        assertEquals(TranslatePlayerActivity.class.getName(), trans.getComponent().getClassName());
        assertEquals("ترجمه عربی", trans.getStringExtra("Title"));

        TranslatePlayerActivity playing = launch(TranslatePlayerActivity.class, trans);
        // Tapping the stream control starts playback, which shows as the playing animation.
        playing.findViewById(R.id.streamActions).performClick();
        assertEquals(View.VISIBLE, playing.findViewById(R.id.playingAnim).getVisibility());
    }

    @Test
    public void adIsWatchedThenItsViewIsReportedOnce() throws Exception {
        joinedEvent("AI1403");
        AdvertiseActivity ads = launch(AdvertiseActivity.class);
        row(rows(ads, 1), 0).performClick();
        Intent watch = nextStarted(ads);
        // The ad travels to the viewer as a serializable extra.
        assertNotNull(watch.getSerializableExtra("adModel"));

        AdViewActivity first = launch(AdViewActivity.class, watch);
        // Robolectric's VideoView does not play, so the stored completion listener is called
        // directly, with no media player.
        shadowOf((VideoView) first.findViewById(R.id.player)).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, first.findViewById(R.id.userChoice).getVisibility());
        // The view is reported after completion, and the toast confirming it is awaited rather
        // than read at once.
        waitFor("the view to be reported", () -> first.getString(R.string.adSubed).equals(ShadowToast.getTextOfLatestToast()));
        first.findViewById(R.id.viewUrl).performClick();
        assertEquals("http://book.example", nextStarted(first).getDataString());

        // Resetting keeps the first viewer's toast from breaking the null check at the end.
        ShadowToast.reset();
        AdViewActivity second = launch(AdViewActivity.class, watch);
        shadowOf((VideoView) second.findViewById(R.id.player)).getOnCompletionListener().onCompletion(null);
        // Close tapped before the server has answered the report finishes the screen once it has (here: duplicate).
        second.findViewById(R.id.closeAd).performClick();
        // The second report is answered as a duplicate, which finishes the screen without any
        // toast.
        waitFor("the second view to be answered", second::isFinishing);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
