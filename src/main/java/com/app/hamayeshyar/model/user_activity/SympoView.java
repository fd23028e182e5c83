/*
 * Carries a flatter symposium summary read by Gson, where city and category arrive as plain name
 * strings under cityname and catname instead of nested objects, plus a category image URL under
 * imgurl.
 */
package com.app.hamayeshyar.model.user_activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SympoView {
    @Expose
    @SerializedName("sympoid")
    private String ID;
    @Expose
    @SerializedName("date")
    private String Date;
    @Expose
    @SerializedName("title")
    private String Title;
    @Expose
    @SerializedName("capacity")
    private String Capacity;
    /**
     * Unlike Sympo.getCity, there is no "-" fallback; getCity returns null when cityname is
     * absent.
     */
    @Expose
    @SerializedName("cityname")
    private String city;
    @Expose
    @SerializedName("catname")
    private String Category;
    @Expose
    @SerializedName("imgurl")
    private String CatIMG;

    public String getID() {
        return ID;
    }

    public String getDate() {
        return Date;
    }

    public String getTitle() {
        return Title;
    }

    public String getCapacity() {
        return Capacity;
    }

    public String getCity() {
        return city;
    }

    public String getCategory() {
        return Category;
    }

    public String getCatIMG() {
        return CatIMG;
    }

}
