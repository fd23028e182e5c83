/*
 * Models one file entry from JSON with its name, type name, a view URL under furl, a download URL
 * under durl and a size kept as text.
 */
package com.app.hamayeshyar.model.user_symposium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileModel {
    @Expose
    @SerializedName("name")
    private String Name;
    @Expose
    @SerializedName("typename")
    private String Type;
    @Expose
    @SerializedName("furl")
    private String Link;
    @Expose
    @SerializedName("durl")
    private String DownloadLink;
    @Expose
    @SerializedName("size")
    private String size;

    public String getName() {
        return Name;
    }

    public String getType() {
        // Returns the literal "Unkown" when typename was absent, so callers need not null-check
        // the type.
        return (Type == null) ? "Unkown" : Type;
    }

    public String getLink() {
        return Link;
    }

    public String getDownloadLink() {
        return DownloadLink;
    }

    public String getSize() {
        return size;
    }
}
