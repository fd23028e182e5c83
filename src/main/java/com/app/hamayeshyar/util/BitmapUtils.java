/*
 * AsyncTask that downloads the first URL argument into memory on a background thread and decodes
 * it as a Bitmap. It returns null if reading fails or the bytes are not a decodable image. Streams
 * are closed in every case through closeStream.
 */
package com.app.hamayeshyar.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class BitmapUtils extends AsyncTask<String, Void, Bitmap> {
    /**
     * 4096 bytes, used for both buffered streams and for the copy chunk size.
     */
    private static final int IO_BUFFER_SIZE = 4 * 1024;
    private static final String TAG = "BitmapUtils";

    /**
     * Accepts null, so the finally block can call it before either stream was opened. Close
     * failures are logged, not rethrown.
     */
    private void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(TAG, "Could not close stream", e);
            }
        }
    }

    private void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }
    @Override
    protected Bitmap doInBackground(String... strings) {
        // Only the first argument is used; calling execute with no arguments throws.
        String url = strings[0];
        Bitmap bitmap = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;

        try {
            in = new BufferedInputStream(new URL(url).openStream(), IO_BUFFER_SIZE);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
            copy(in, out);
            // The flush is required: BufferedOutputStream can still hold up to 4096 bytes, and
            // without it the final chunk would be missing from toByteArray.
            out.flush();

            final byte[] data = dataStream.toByteArray();
            // decodeByteArray returns null for data it cannot decode, so an undecodable image also
            // yields null.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        } catch (IOException e) {
            Log.e(TAG, "Could not load Bitmap from: " + url);
        } finally {
            closeStream(in);
            closeStream(out);
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Adds nothing beyond the superclass; no main-thread work is done with the result here.
        super.onPostExecute(bitmap);
    }
}
