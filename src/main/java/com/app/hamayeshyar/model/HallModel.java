/*
 * Gson model for one hall as returned by the server, holding its title, address, city, capacity,
 * image link, trustee organization and contact details. Every field is read-only from outside,
 * since the class has only getters, and is filled by Gson from the serialized names.
 */
package com.app.hamayeshyar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HallModel {

    @Expose
    @SerializedName("haid")
    private String ID;
    @Expose
    @SerializedName("title")
    private String Title;
    @Expose
    @SerializedName("address")
    private String Address;
    /**
     * Coordinates stay as one raw string; this class does not split them into numbers.
     */
    @Expose
    @SerializedName("coordinates")
    private String Coordinate;
    @Expose
    @SerializedName("cityname")
    private String City;
    /**
     * Capacity is kept as text, exactly as received, not as a number.
     */
    @Expose
    @SerializedName("capacity")
    private String Capacity;
    @Expose
    @SerializedName("imgurl")
    private String imgurl;
    @Expose
    @SerializedName("trusteeorg")
    private String Trusteeorg;
    @Expose
    @SerializedName("phone")
    private String Phone;

    public String getCity() {
        return City;
    }

    public String getAddress() {
        return Address;
    }

    public String getCoordinate() {
        return Coordinate;
    }

    public String getCapacity() {
        return Capacity;
    }

    public String getTitle() {
        return Title;
    }

    public String getTrusteeorg() {
        return Trusteeorg;
    }

    public String getPhone() {
        return Phone;
    }

    public String getEmail() {
        return Email;
    }

    public String getImgurl() {
        return imgurl;
    }

    /**
     * Declared after the getters but mapped from "email" like every other field, since the
     * position of a field does not matter to Gson.
     */
    @Expose
    @SerializedName("email")
    private String Email;
}
