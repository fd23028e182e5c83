/*
 * Gson model for a category whose id comes from "id" and which also carries an active flag. The
 * empty constructor lets Gson create instances before filling the fields.
 */
package com.app.hamayeshyar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryModel {

    @Expose
    @SerializedName("id")
    private String ID;
    @Expose
    @SerializedName("Category_Name")
    private String Name;
    @Expose
    @SerializedName("Category_Icon")
    private String Icon;
    /**
     * Held as an int as it appears in the reply; this class gives no meaning to particular values.
     */
    @Expose
    @SerializedName("Category_IsActive")
    private int IsActive;

    public CategoryModel() {
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }

    public int getIsActive() {
        return IsActive;
    }
}
