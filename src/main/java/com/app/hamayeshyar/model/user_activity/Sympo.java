/*
 * Holds one symposium record as Gson reads it from JSON, mapping keys such as Sympo_Title and
 * simpo_city onto private fields that only getters expose. Most values stay raw strings; city and
 * category arrive as nested objects.
 */
package com.app.hamayeshyar.model.user_activity;

import com.app.hamayeshyar.model.Category;
import com.app.hamayeshyar.model.City;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sympo {
    @Expose
    @SerializedName("id")
    private String ID;
    @Expose
    @SerializedName("Sympo_Date")
    private String Date;
    @Expose
    @SerializedName("Sympo_Title")
    private String Title;
    @Expose
    @SerializedName("Sympo_ISPublic")
    private String Public;
    @Expose
    @SerializedName("Sympo_Capacity")
    private String Capacity;
    @Expose
    @SerializedName("simpo_city")
    private City city;
    @Expose
    @SerializedName("simpo_category")
    private Category Category;
    @Expose
    @SerializedName("Persian_Date")
    private String PersianDate;

    public String getID() {
        return ID;
    }

    public String getDate() {
        return Date;
    }

    public String getTitle() {
        return Title;
    }

    public String getPublic() {
        return Public;
    }

    public String getCapacity() {
        return Capacity;
    }

    public String getCity() {

        // Falls back to "-" when the city object or its name is absent, so callers never get null
        // here; getCategory, by contrast, returns the nested object as is.
        return ( city != null && city.getName() != null) ? city.getName() : "-";
    }

    public Category getCategory() {
        return Category;
    }

    public String getPersianDate() {
        return PersianDate;
    }
}
