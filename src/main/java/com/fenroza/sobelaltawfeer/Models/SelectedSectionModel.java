/*
 * Gson model with id, names, description, a net price and an image, all strings, read through
 * getters only. It is Serializable, so it can go into an Intent or Bundle extra.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectedSectionModel implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("nameen")
    private String nameen;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Mapped from the JSON key "product_net_price". The price stays text, so any arithmetic needs
     * a parse first.
     */
    @Expose
    @SerializedName("product_net_price")
    private String productNetPrice;
    @Expose
    @SerializedName("image")
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameen() {
        return nameen;
    }

    public String getDescription() {
        return description;
    }

    public String getProductNetPrice() {
        return productNetPrice;
    }

    public String getImage() {
        return image;
    }
}
