/*
 * Plain hall id and title pair with getters and no Gson annotations.
 */
package com.app.hamayeshyar.model.user_symposium.info;

public class HallDS {
    private String ID;
    private String Title;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }
}
