/*
 * Gson model for one category, filled from the Category_ID, Category_Name and Category_Icon fields
 * of a server reply.
 */
package com.app.hamayeshyar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @Expose
    @SerializedName("Category_ID")
    private String ID;
    @Expose
    @SerializedName("Category_Name")
    private String Name;
    @Expose
    @SerializedName("Category_Icon")
    private String Icon;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }
}
