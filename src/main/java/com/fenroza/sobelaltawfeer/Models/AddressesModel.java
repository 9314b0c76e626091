/*
 * Gson model of one address, with the JSON keys "id" and "address" read as strings. Being
 * Serializable, it can go into an Intent or Bundle extra.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressesModel implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("address")
    private String address;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }
}
