/*
 * Holds one gallery poster from JSON: the title key fills PosterName and imgurl fills PosterImage,
 * both exposed through getters only.
 */
package com.app.hamayeshyar.model.user_symposium.gallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gallery {
    @Expose
    @SerializedName("title")
    private String PosterName;
    @Expose
    @SerializedName("imgurl")
    private String PosterImage;

    public String getPosterName() {
        return PosterName;
    }

    public String getPosterImage() {
        return PosterImage;
    }
}
