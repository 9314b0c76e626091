/*
 * One cart row, read from JSON through @SerializedName keys or built and changed through its
 * setters. Every field is a String, the numbers included.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartModel implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("currency")
    private String currency;
    /**
     * A count held as text. CartFragment parses it with Integer.parseInt, so "2" works but "2.0"
     * or null throws.
     */
    @Expose
    @SerializedName("totalitem")
    private String totalitem;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("status_name")
    private String statusName;
    @Expose
    @SerializedName("color")
    private String color;
    /**
     * Unit price held as text. CartFragment parses it with Double.parseDouble and multiplies it by
     * totalitem, so "12.5" with "2" adds 25.0 to the total.
     */
    @Expose
    @SerializedName("pricepoint")
    private String pricepoint;
    @Expose
    @SerializedName("category")
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTotalitem() {
        return totalitem;
    }

    public void setTotalitem(String totalitem) {
        this.totalitem = totalitem;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPricepoint() {
        return pricepoint;
    }

    public void setPricepoint(String pricepoint) {
        this.pricepoint = pricepoint;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
