/*
 * Holds the four activity counts that Gson reads from the lowercase JSON keys named in each
 * annotation. The class has no constructor of its own, so a key missing from the answer leaves its
 * count at 0, the int default.
 */
package com.app.hamayeshyar.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's activity counts from users/stats, shown on the account screen.
 */
public class Stats {
    @Expose
    @SerializedName("sympos")
    private int Sympos;
    @Expose
    @SerializedName("questions")
    private int Questions;
    @Expose
    @SerializedName("suggestions")
    private int Suggestions;
    @Expose
    @SerializedName("reserves")
    private int Reserves;

    public int getSympos() {
        return Sympos;
    }

    public int getQuestions() {
        return Questions;
    }

    public int getSuggestions() {
        return Suggestions;
    }

    public int getReserves() {
        return Reserves;
    }
}
