/*
 * Holds an orator's id under orid, full name, profile image and a socket id as read from JSON,
 * with getters only.
 */
package com.app.hamayeshyar.model.user_symposium.react;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QAnswers {
    @Expose
    @SerializedName("orid")
    private String oratorID;
    @Expose
    @SerializedName("fullname")
    private String fullname;
    @Expose
    @SerializedName("profimg")
    private String profimg;
    /**
     * socketid is kept as an opaque string; nothing in this class reads it.
     */
    @Expose
    @SerializedName("socketid")
    private String socketid;

    public String getOratorID() {
        return oratorID;
    }

    public String getFullname() {
        return fullname;
    }

    public String getProfimg() {
        return profimg;
    }

    public String getSocketid() {
        return socketid;
    }
}
