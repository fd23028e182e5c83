/*
 * Holds a user's name and mail; Gson maps them from "Name" and "Mail", and the setters let the
 * values be edited afterwards.
 */
package com.app.hamayeshyar.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileModel {

    @Expose
    @SerializedName("Name")
    private String Name;
    @Expose
    @SerializedName("Mail")
    private String Mail;

    public ProfileModel(String name, String mail) {
        Name = name;
        Mail = mail;
    }

    /**
     * Only the name and mail are kept; the userPhone argument is not stored in any field.
     */
    public ProfileModel(String userName, String userPhone, String userMail) {
        Name = userName;
        Mail = userMail;
    }

    public String getUserName() {
        return Name;
    }

    public String getUserMail() {
        return Mail;
    }

    public void setUserName(String userName) {
        Name = userName;
    }

    public void setUserMail(String userMail) {
        Mail = userMail;
    }
}
