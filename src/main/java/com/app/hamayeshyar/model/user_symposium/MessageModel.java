/*
 * Holds one message as a title and text pair, read by Gson from the title and text JSON keys, with
 * getters only.
 */
package com.app.hamayeshyar.model.user_symposium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageModel {
    @Expose
    @SerializedName("title")
    private String MessageTitle;
    @Expose
    @SerializedName("text")
    private String MessageText;

    public String getMessageTitle() {
        return MessageTitle;
    }

    public String getMessageText() {
        return MessageText;
    }
}
