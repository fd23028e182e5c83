/*
 * Downloads an image from a URL on a background thread, decodes it into a bitmap, optionally
 * rounds its corners and sets it on an ImageView with a fade-in animation. The constructor chosen
 * sets the target view, the corner radius or a flag that turns the download off. doInBackground
 * reads these fields, and onPostExecute shows the result only when a bitmap came back.
 */
package com.app.hamayeshyar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.app.hamayeshyar.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class loadBitmapFromURL extends AsyncTask<String, String, Bitmap> {
	Context targetContext;
	ImageView targetImageView;
    boolean isLoadNeccessary = true;
    int roundPercentage = 0;
    float roundPixels = 0;
    String ImageID = null;
	
	public loadBitmapFromURL(Context context){
		this.targetContext = context;
	}
	public loadBitmapFromURL(Context context,ImageView target){
		this.targetImageView = target;
		this.targetContext = context;
	}
    /**
     * A negative radius is clamped to 0, which leaves the corners square because rounding runs
     * only for a radius above 0.
     */
    public loadBitmapFromURL(Context context, ImageView target, float roundPixels) {
        this.targetImageView = target;
        this.targetContext = context;
        if (roundPixels < 0)
            this.roundPixels = 0;
        else
            this.roundPixels = roundPixels;
    }
    public loadBitmapFromURL(Context context, ImageView target, String ImageIDtoSave) {
        // A non-null id clears the load flag, so doInBackground returns null without making any
        // request and the view is left unchanged.
        if (ImageIDtoSave != null)
            this.isLoadNeccessary = false;
        this.targetImageView = target;
        this.targetContext = context;
    }
    @SuppressWarnings("deprecation")
	@Override
    protected Bitmap doInBackground(String... args) {
        if (isLoadNeccessary) {
            try {
                // Only the first argument is used as the image URL, and any IOException, including
                // a malformed URL, makes the task return null.
                URL url = new URL(args[0]);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();

                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();

                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();

                // --------> Round Corners
                if (roundPercentage > 0)
                    myBitmap = new ImageRounder().getCroppedBitmap(myBitmap);

                // Setting bitmap with rounded corners
                if (roundPixels > 0)
                    myBitmap = new ImageRounder().roundCornerImage(myBitmap,
                            roundPixels);

                return myBitmap;
            } catch (IOException e) {
                return null;
            }
        } else
            return null;
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap from a failed or skipped load leaves the view as it was, and errors while
        // setting the image are caught and logged.
        if (bitmap != null) {
            try {
                targetImageView.setImageBitmap(bitmap);
                targetImageView.startAnimation(AnimationUtils.loadAnimation(
                        targetContext, R.anim.fade_in));
            } catch (Exception e) {
                Log.d("ReadWeatherJSONFeedTask", e.getLocalizedMessage());
            }
        }
    }
}
