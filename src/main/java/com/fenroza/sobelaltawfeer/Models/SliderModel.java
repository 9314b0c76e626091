/*
 * Gson model with adver, name and link strings taken from the same JSON keys. Only name has a
 * setter, so it alone can be changed after parsing.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SliderModel implements Serializable {

    @Expose
    @SerializedName("adver")
    private String adver;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("link")
    private String link;

    public String getAdver() {
        return adver;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }
}
