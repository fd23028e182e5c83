/*
 * Pairs a live stream's title with its URL, both read by Gson from the title and url keys.
 */
package com.app.hamayeshyar.model.user_symposium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LivesModel {
    @Expose
    @SerializedName("title")
    private String liveTitle;
    @Expose
    @SerializedName("url")
    private String liveURL;

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveURL() {
        return liveURL;
    }
}
