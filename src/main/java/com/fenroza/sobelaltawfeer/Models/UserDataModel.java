/*
 * Gson model of the user record with iduser, nameuser and mobile as strings. FavouritFragment
 * reads it from LoginSharedPreferences and sends iduser as id_user.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDataModel implements Serializable {

    @Expose
    @SerializedName("iduser")
    private String iduser;
    @Expose
    @SerializedName("nameuser")
    private String nameuser;
    @Expose
    @SerializedName("mobile")
    private String mobile;

    public String getIduser() {
        return iduser;
    }

    public String getNameuser() {
        return nameuser;
    }

    public String getMobile() {
        return mobile;
    }
}
