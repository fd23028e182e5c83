/*
 * One option of a survey question: a numeric id, the survey id as text, and the option label, held
 * in public fields without getters.
 */
package com.app.hamayeshyar.model.user_symposium.react;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class questionOptionDS {
    @Expose
    @SerializedName("id")
    public int ID;
    @Expose
    @SerializedName("surid")
    public String surID;
    @Expose
    @SerializedName("opname")
    public String Text;
}
