/*
 * Holds one suggestion message: its id, the sender's user id, an mfrom value, the message text and
 * a creation time. Setters exist only for mfrom, the text and the creation time, so those three
 * can be filled in code, while sugid and usrid come only from parsing.
 */
package com.app.hamayeshyar.model.user_symposium.react;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferModel {
    @Expose
    @SerializedName("sugid")
    private String sugID;

    @Expose
    @SerializedName("usrid")
    private String UserID;

    @Expose
    @SerializedName("mfrom")
    private String MessageFrom;

    @Expose
    @SerializedName("message")
    private String sugText;

    @Expose
    @SerializedName("createdat")
    private String CreatedAt;

    public String getSugID() {
        return sugID;
    }

    public String getUserID() {
        return UserID;
    }

    public String getMessageFrom() {
        return MessageFrom;
    }

    public String getSugText() {
        return sugText;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setMessageFrom(String messageFrom) {
        MessageFrom = messageFrom;
    }

    /**
     * Writes to sugText, the field mapped from the message key.
     */
    public void setSugText(String questionText) {
        sugText = questionText;
    }

    public void setCreatedAt(String createdAt) {
        CreatedAt = createdAt;
    }
}
