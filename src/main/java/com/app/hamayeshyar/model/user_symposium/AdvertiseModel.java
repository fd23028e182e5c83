/*
 * Describes one advertisement read from JSON: image and brand link URLs, a title, an ad id and an
 * optional video URL, all kept as strings.
 */
package com.app.hamayeshyar.model.user_symposium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets instances be written with Java object serialization; every field is a String,
 * which is itself serializable.
 */
public class AdvertiseModel implements Serializable {
    @Expose
    @SerializedName("imgurl")
    private String AdvertiseImage;
    @Expose
    @SerializedName("brandurl")
    private String AdvertiseLink;
    @Expose
    @SerializedName("title")
    private String AdvertiseDescription;
    @Expose
    @SerializedName("adid")
    private String AdId;
    @Expose
    @SerializedName("video_url")
    private String VidUrl;

    public String getAdvertiseImage() {
        return AdvertiseImage;
    }

    public String getAdvertiseLink() {
        return AdvertiseLink;
    }

    public String getAdvertiseDescription() {
        return AdvertiseDescription;
    }

    public String getVidUrl() {
        return VidUrl;
    }

    public String getAdId() {
        return AdId;
    }
}
