/*
 * Stores the signed-in user and the chosen country, city and currency in the private preferences
 * file named login. The user record is kept as a JSON string under userData, and its presence
 * alone decides whether someone is logged in. The other values are plain strings, each under its
 * own key, and every getter reads them afresh from the preferences.
 */
package com.fenroza.sobelaltawfeer.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenroza.sobelaltawfeer.Models.UserDataModel;
import com.google.gson.Gson;

import static android.content.Context.MODE_PRIVATE;

public class LoginSharedPreferences {
    private Context context;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    private String countryID, cityID, CounteryNew, currncy;


    public LoginSharedPreferences(Context mcontext) {
        context = mcontext;
        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        editor = settings.edit();

    }

    /**
     * Returns an empty UserDataModel rather than null when nobody is stored. Otherwise Gson parses
     * the saved text, which throws if that text is malformed JSON.
     */
    public UserDataModel getUserData() {
        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        String userDataString = settings.getString("userData", "");
        if (userDataString.equals("")) {
            return new UserDataModel();
        } else {
            return new Gson().fromJson(userDataString, UserDataModel.class);
        }
    }

    public Boolean isLoggedUser() {
        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        String userDataString = settings.getString("userData", "");
        return !userDataString.equalsIgnoreCase("");
    }

    /**
     * The string is stored as given, without parsing, so any non-empty value makes isLoggedUser
     * return true, even one Gson cannot read. apply finishes the disk write in the background.
     */
    public void setUserData(String jsonUserData) {
        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("userData", jsonUserData);
        editor.apply();
    }

    /**
     * Clears only userData, so country, city and currency survive a logout. This method reads the
     * file through the passed context rather than the stored one.
     */
    public void removeLogin(Context mcontext) {
        settings = mcontext.getSharedPreferences("login", MODE_PRIVATE);
        editor = settings.edit();
        editor.remove("userData");
        editor.apply();
    }


    public String getCountryID() {

        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        return settings.getString("countryID", "");

    }

    public void setCountryID(String countryID) {

        this.countryID = countryID;
        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("countryID", countryID);
        // commit writes synchronously and blocks the caller, unlike the apply used for userData.
        editor.commit();


    }

    public String getCountryNew() {

        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        return settings.getString("CountryNew", "7");

    }

    public void setCountryNew(String Country) {

        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("CountryNew", Country);
        editor.commit();


    }

    public void setCityId(String cityID) {

        this.cityID = cityID;
        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("cityID", cityID);
        editor.commit();


    }

    public String getCityID() {

        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        return settings.getString("cityID", "");

    }

    public String getCurrncy() {

        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        return settings.getString("currncy", "");

    }

    public void setCurrncy(String currncy) {

        this.currncy = currncy;
        settings = context.getSharedPreferences("login", MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("currncy", currncy);
        editor.commit();


    }
}
