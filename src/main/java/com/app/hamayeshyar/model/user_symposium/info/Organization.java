/*
 * Represents one organization with a logo URL from imgurl, a name and a description, read by Gson
 * and exposed through getters; a missing key leaves its field null.
 */
package com.app.hamayeshyar.model.user_symposium.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Organization {
    @Expose
    @SerializedName("imgurl")
    private String Logo;
    @Expose
    @SerializedName("name")
    private String Name;
    @Expose
    @SerializedName("description")
    private String Description;

    public String getName() {
        return Name;
    }

    public String getLogo() {
        return Logo;
    }

    public String getDescription() {
        return Description;
    }
}
