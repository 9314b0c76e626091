/*
 * Models a JSON response that carries a status, a message and a list of ItemDetailsModel entries
 * next to product-level fields such as vote, favourites, colour and size names and an image. Gson
 * fills each annotated field from its key, and any key absent from the response leaves its field
 * null, the data list included.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemDetailsModel2 implements Serializable {

    private final static long serialVersionUID = 4546967545953480489L;
    @SerializedName("vote")
    @Expose
    private Integer vote;
    /**
     * Declared as Object, so Gson chooses the Java type from the JSON value: String, Double,
     * Boolean, a map, a list or null; callers must check the type before casting.
     */
    @SerializedName("favorites")
    @Expose
    private Object favorites;
    @SerializedName("product_colorname")
    @Expose
    private String productColorname;
    @SerializedName("product_colornameen")
    @Expose
    private String productColornameen;
    @SerializedName("product_sizename")
    @Expose
    private String productSizename;
    @SerializedName("product_sizenameen")
    @Expose
    private String productSizenameen;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    /**
     * Boxed Boolean: null when the key is absent, so unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Remains null, not an empty list, when the response has no data key; check for null before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<ItemDetailsModel> data = null;

    @SerializedName("message")
    @Expose
    private String message;

    public Integer getVote() {
        return vote;
    }

    public void setVote(Integer vote) {
        this.vote = vote;
    }

    public Object getFavorites() {
        return favorites;
    }

    public void setFavorites(Object favorites) {
        this.favorites = favorites;
    }

    public String getProductColorname() {
        return productColorname;
    }

    public void setProductColorname(String productColorname) {
        this.productColorname = productColorname;
    }

    public String getProductColornameen() {
        return productColornameen;
    }

    public void setProductColornameen(String productColornameen) {
        this.productColornameen = productColornameen;
    }

    public String getProductSizename() {
        return productSizename;
    }

    public void setProductSizename(String productSizename) {
        this.productSizename = productSizename;
    }

    public String getProductSizenameen() {
        return productSizenameen;
    }

    public void setProductSizenameen(String productSizenameen) {
        this.productSizenameen = productSizenameen;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns the list object itself, so changes made by a caller show up in this response.
     */
    public List<ItemDetailsModel> getData() {
        return data;
    }

    public void setData(List<ItemDetailsModel> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    
}
