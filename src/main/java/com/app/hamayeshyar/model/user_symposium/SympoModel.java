/*
 * Holds the full detail of one symposium as Gson reads it: title, image, description, date, access
 * flag, capacity, category and city names, contact channels, a code, an address and a hall id.
 * Every value is a String, including capacity and the ispublic flag, so callers parse them where
 * numbers or booleans are needed. Fields are read through getters, except Address, which is public
 * and has no getter.
 */
package com.app.hamayeshyar.model.user_symposium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SympoModel {
    @Expose
    @SerializedName("sympoid")
    private String ID;
    @Expose
    @SerializedName("title")
    private String Title;
    @Expose
    @SerializedName("imgurl")
    private String Image;
    @Expose
    @SerializedName("description")
    private String Description;
    @Expose
    @SerializedName("date")
    private String Date;
    @Expose
    @SerializedName("ispublic")
    private String Public;
    @Expose
    @SerializedName("capacity")
    private String Capacity;
    @Expose
    @SerializedName("catname")
    private String Category;
    @Expose
    @SerializedName("cityname")
    private String City;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("telegram")
    private String telegram;
    @Expose
    @SerializedName("instagram")
    private String instagram;
    /**
     * secretaddress and address are separate JSON keys in separate fields; getSecretaddress
     * returns only the former, and Address is read directly.
     */
    @Expose
    @SerializedName("secretaddress")
    private String secretaddress;
    @Expose
    @SerializedName("code")
    private String Code;
    @Expose
    @SerializedName("address")
    public String Address;
    /**
     * The haid key fills hall here; Schedule reads the same key into HallId.
     */
    @Expose
    @SerializedName("haid")
    private String hall;


    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getImage() {
        return Image;
    }

    public String getDescription() {
        return Description;
    }

    public String getDate() {
        return Date;
    }

    public String getPublic() {
        return Public;
    }

    public String getCapacity() {
        return Capacity;
    }

    public String getCategory() {
        return Category;
    }

    public String getCity() {
        return City;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getSecretaddress() {
        return secretaddress;
    }

    public String getCode() {
        return Code;
    }

    public String getHall() {
        return hall;
    }

}
