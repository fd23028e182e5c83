package com.app.hamayeshyar.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Image downloader for the protected storage: the map given as extraForDownloader (the
 * "authorization" token) is sent as request headers with every image request.
 */
public class AuthDownloader extends BaseImageDownloader {

    public AuthDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> header : ((Map<?, ?>) extra).entrySet())
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
        }
        return connection;
    }
}
