/*
 * Holds one question message with the same shape as OfferModel: question id, user id, mfrom,
 * message text and creation time. Setters cover only mfrom, the text and the creation time, so
 * QuestionID and UserID are set only when Gson parses JSON.
 */
package com.app.hamayeshyar.model.user_symposium.react;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QAChats {
    @Expose
    @SerializedName("queid")
    private String QuestionID;

    @Expose
    @SerializedName("usrid")
    private String UserID;

    @Expose
    @SerializedName("mfrom")
    private String MessageFrom;

    /**
     * The message key fills QuestionText here, the same key OfferModel maps to sugText.
     */
    @Expose
    @SerializedName("message")
    private String QuestionText;

    @Expose
    @SerializedName("createdat")
    private String CreatedAt;

    public String getQuestionID() {
        return QuestionID;
    }

    public String getUserID() {
        return UserID;
    }

    public String getMessageFrom() {
        return MessageFrom;
    }

    public String getQuestionText() {
        return QuestionText;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setMessageFrom(String messageFrom) {
        MessageFrom = messageFrom;
    }

    public void setQuestionText(String questionText) {
        QuestionText = questionText;
    }

    public void setCreatedAt(String createdAt) {
        CreatedAt = createdAt;
    }
}
