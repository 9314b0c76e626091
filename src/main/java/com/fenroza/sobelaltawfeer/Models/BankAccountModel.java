/*
 * Gson model with the JSON keys "name" and "text" as read-only strings. It is Serializable, so it
 * can go into an Intent or Bundle extra.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankAccountModel implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("text")
    private String text;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
