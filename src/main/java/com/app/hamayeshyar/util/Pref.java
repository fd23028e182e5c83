/*
 * Stores the user's phone, access token, name, email and Firebase token in the private preferences
 * file "appInfo" through one lazily created instance. Getters read the stored strings directly.
 * Setters write through one editor that is kept for the instance's life and then call apply().
 */
package com.app.hamayeshyar.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Pref {
    private SharedPreferences.Editor editor;
    private String TAG = "##Preferences";
    private static Pref instance;
    private SharedPreferences sharedPreferences;

    private String ActivePhone = "ActivePhone";
    private String AccessToken = "AccessToken";
    private String usersName = "uName";
    private String usersMail = "email";
    private String fbToken = "fbToken";


    /**
     * The editor is opened once here and reused by every setter, and each setter ends with
     * apply(), so the lint warning about an uncommitted edit does not apply.
     */
    @SuppressLint("CommitPrefEdits")
    private Pref(Context context) {
        sharedPreferences = context.getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    // retrieve instance of this class
    public static Pref Instance(Context context) {
        // The first caller's context creates the instance, and contexts passed on later calls are
        // ignored.
        if (instance == null)
            instance = new Pref(context);
        return instance;
    }

    public String getActivePhone() {
        return sharedPreferences.getString(ActivePhone, "");
    }

    public void setActivePhone(String activatePhone) {
        editor.putString(ActivePhone, activatePhone);
        editor.apply();
    }

    public String getAccessToken(){
        return sharedPreferences.getString(AccessToken,"");
    }

    public void setAccessToken(String token){
        editor.putString(AccessToken,token);
        editor.apply();
    }

    public String getUsersName(){
        // When nothing is stored, phone and token return an empty string, but name, email and
        // Firebase token return null.
        return sharedPreferences.getString(usersName,null);
    }

    public void setUsersName(String uName){
        editor.putString(usersName,uName);
        editor.apply();
    }

    public String getUsersMail(){
        return sharedPreferences.getString(usersMail,null);
    }

    public void setUsersMail(String uMail){
        editor.putString(usersMail,uMail);
        editor.apply();
    }

    public String getFirebaseToken(){
        return sharedPreferences.getString(fbToken,null);
    }

    public void setFirebaseToken(String mToken){
        editor.putString(fbToken,mToken);
        editor.apply();
    }

    public boolean hasFirebaseToken(){
        return sharedPreferences.contains(fbToken);
    }

}
