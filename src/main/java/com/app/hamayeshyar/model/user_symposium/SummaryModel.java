/*
 * Holds one summary as a title and body; the body key fills SummaryText, and either field stays
 * null if its key is missing.
 */
package com.app.hamayeshyar.model.user_symposium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SummaryModel {
    @Expose
    @SerializedName("title")
    private String SummaryTitle;
    @Expose
    @SerializedName("body")
    private String SummaryText;

    public String getSummaryTitle() {
        return SummaryTitle;
    }

    public String getSummaryText() {
        return SummaryText;
    }
}
