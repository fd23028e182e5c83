package com.app.hamayeshyar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A city nested in Sympo, filled by Gson like Category.
 */
public class City {
    @Expose
    @SerializedName("City_Name")
    private String Name;

    public String getName() {
        return Name;
    }
}
