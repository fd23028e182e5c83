/*
 * IntentService that downloads one URL into a file. It reads the "url", "path" (target directory)
 * and "name" (file name) extras. It streams the URL's bytes into path/name, then broadcasts an
 * intent with action "DownloadService" whose "result" extra is RESULT_OK on success or
 * RESULT_CANCELED otherwise. Intents are handled one at a time on the service's worker thread.
 */
package com.app.hamayeshyar.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadService extends IntentService {


    /**
     * Extra keys that callers must use when starting the service and when reading the result
     * broadcast.
     */
    public static final String URL = "url";
    public static final String FILENAME = "name";
    public static final String FILEPATH = "path";
    public static final String RESULT = "result";
    public static final String ACTION = "DownloadService";
    private String TAG="##DownloadService";

    public DownloadService() {
        super(ACTION);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(URL);
        String fileName = intent.getStringExtra(FILENAME);
        String path = intent.getStringExtra(FILEPATH);
        // Stays RESULT_CANCELED unless the whole copy finishes without an exception.
        int result = Activity.RESULT_CANCELED;
        Log.d(TAG, "urlPath:" + url);
        Log.d(TAG, "fileName:" + fileName);
        Log.d(TAG, "path:" + path);
        try {
            InputStream input = new URL(url).openStream();
            OutputStream output = null;
            try {
                File fpath = new File(path);
                output = new FileOutputStream(
                        new File(fpath, fileName));
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                // read returns -1 at end of stream. A zero-byte read writes nothing and the loop
                // continues.
                while ((bytesRead = input.read(buffer, 0, buffer.length)) >= 0) {
                    output.write(buffer, 0, bytesRead);
                }
                result = Activity.RESULT_OK;
            } finally {
                if (output != null)
                    output.close();
                input.close();
            }
        } catch (Exception e) {

            // Any failure is only logged, including a bad URL, a missing extra or a write error.
            // The cancelled result is still broadcast below.
            e.printStackTrace();
        }
        publishResults(result);
    }
    private void publishResults(int result) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(RESULT, result);
        sendBroadcast(intent);
    }
}
