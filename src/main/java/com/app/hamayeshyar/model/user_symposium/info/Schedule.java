/*
 * Models one timetable entry: an id, title, description, start and end values, and the hall it is
 * held in, by both name and id. Start and end stay raw strings from startat and endat, so any
 * ordering or time arithmetic is left to callers.
 */
package com.app.hamayeshyar.model.user_symposium.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Schedule {
    @Expose
    @SerializedName("schid")
    private String ID;
    @Expose
    @SerializedName("title")
    private String Title;
    @Expose
    @SerializedName("description")
    private String Description;
    @Expose
    @SerializedName("startat")
    private String Start;
    @Expose
    @SerializedName("endat")
    private String End;
    @Expose
    @SerializedName("hallname")
    private String HallName;
    @Expose
    @SerializedName("haid")
    private String HallId;

    public String getTitle() {
        return Title;
    }

    public String getID() {
        return ID;
    }

    public String getDescription() {
        return Description;
    }

    public String getStart() {
        return Start;
    }

    public String getEnd() {
        return End;
    }

    public String getHallName() {
        return HallName;
    }

    public String getHallId() {
        return HallId;
    }
}
