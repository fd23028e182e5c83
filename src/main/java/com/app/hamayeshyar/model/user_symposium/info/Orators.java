/*
 * Describes one speaker as read from JSON: full name, profile image, phone, email, position,
 * speech type and LinkedIn, Twitter and Instagram links. Field names differ from the JSON keys,
 * for example position fills Skill and speechtype fills SpeechKind, so lookups must follow the
 * annotations.
 */
package com.app.hamayeshyar.model.user_symposium.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Orators {
    @Expose
    @SerializedName("fullname")
    private String Name;
    @Expose
    @SerializedName("profimg")
    private String Image;
    @Expose
    @SerializedName("phone")
    private String Phone;
    @Expose
    @SerializedName("email")
    private String Mail;
    @Expose
    @SerializedName("position")
    private String Skill;
    @Expose
    @SerializedName("speechtype")
    private String SpeechKind;
    @Expose
    @SerializedName("linkedin")
    private String linkedin;
    /**
     * The mapped key is twitterink; Gson fills twitter only when the JSON uses exactly that key.
     */
    @Expose
    @SerializedName("twitterink")
    private String twitter;
    @Expose
    @SerializedName("instalink")
    private String insta;

    public String getSpeechKind() {
        return SpeechKind;
    }

    public String getMail() {
        return Mail;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getInsta() {
        return insta;
    }

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }

    public String getPhone() {
        return Phone;
    }

    public String getSkill() {
        return Skill;
    }
}
