/*
 * Models a survey question with an integer id under surid, its text, and a list of options parsed
 * from the queops array as questionOptionDS items.
 */
package com.app.hamayeshyar.model.user_symposium.react;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {
    /**
     * Unlike most ids here this one is an int, so a missing surid leaves the field at 0.
     */
    @Expose
    @SerializedName("surid")
    private int SurveyID;
    @Expose
    @SerializedName("question")
    private String SurveyText;
    @Expose
    @SerializedName("queops")
    private List<questionOptionDS> SurveyCaseList;

    public int getSurveyID() {
        return SurveyID;
    }

    public String getSurveyText() {
        return SurveyText;
    }

    public List<questionOptionDS> getSurveyCaseList() {
        return SurveyCaseList;
    }
}
