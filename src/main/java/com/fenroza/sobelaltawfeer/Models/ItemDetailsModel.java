package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shares most keys with FavouritModel, but vote is a String here. Parsing the same payload into
 * both classes gives different types for that field.
 */
public class ItemDetailsModel implements Serializable {

    /**
     * Java serialization checks this value, so changing it makes streams written under the old
     * value fail with InvalidClassException.
     */
    private final static long serialVersionUID = -5951961964324466892L;
    @SerializedName("product_manufacturer_arabic_name")
    @Expose
    private String productManufacturerArabicName;
    @SerializedName("product_manufacturer_english_name")
    @Expose
    private String productManufacturerEnglishName;
    @SerializedName("category_arabic_name")
    @Expose
    private String categoryArabicName;
    @SerializedName("category_english_name")
    @Expose
    private String categoryEnglishName;
    /**
     * A String field, so a JSON object or array under this key makes Gson throw. ItemDetailsModel2
     * maps the same key to Object.
     */
    @SerializedName("favorites")
    @Expose
    private String favorites;
    /**
     * Gson turns a JSON number into its text here, so 4 becomes "4" and callers must parse it
     * before doing arithmetic.
     */
    @SerializedName("vote")
    @Expose
    private String vote;
    /**
     * Kept as text even when the server sends a number, so comparing ids means comparing strings:
     * "7" and "07" differ.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("product_cat_id")
    @Expose
    private String productCatId;
    @SerializedName("product_manufacturer_id")
    @Expose
    private String productManufacturerId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_nameen")
    @Expose
    private String productNameen;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("prod_num")
    @Expose
    private String prodNum;
    @SerializedName("product_quantity")
    @Expose
    private String productQuantity;
    @SerializedName("product_active")
    @Expose
    private String productActive;
    /**
     * The price arrives as text, for example 12.5 as "12.5"; callers convert it and handle null
     * when the key is missing.
     */
    @SerializedName("product_netPrice")
    @Expose
    private String productNetPrice;
    @SerializedName("product_endSaleDate")
    @Expose
    private String productEndSaleDate;
    @SerializedName("product_spriceText")
    @Expose
    private String productSpriceText;
    @SerializedName("product_show_in_home")
    @Expose
    private String productShowInHome;
    @SerializedName("product_long_desc")
    @Expose
    private String productLongDesc;
    @SerializedName("product_long_descen")
    @Expose
    private String productLongDescen;

    public String getProductManufacturerArabicName() {
        return productManufacturerArabicName;
    }

    public void setProductManufacturerArabicName(String productManufacturerArabicName) {
        this.productManufacturerArabicName = productManufacturerArabicName;
    }

    public String getProductManufacturerEnglishName() {
        return productManufacturerEnglishName;
    }

    public void setProductManufacturerEnglishName(String productManufacturerEnglishName) {
        this.productManufacturerEnglishName = productManufacturerEnglishName;
    }

    public String getCategoryArabicName() {
        return categoryArabicName;
    }

    public void setCategoryArabicName(String categoryArabicName) {
        this.categoryArabicName = categoryArabicName;
    }

    public String getCategoryEnglishName() {
        return categoryEnglishName;
    }

    public void setCategoryEnglishName(String categoryEnglishName) {
        this.categoryEnglishName = categoryEnglishName;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    /**
     * Can return null when the key is absent.
     */
    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductCatId() {
        return productCatId;
    }

    public void setProductCatId(String productCatId) {
        this.productCatId = productCatId;
    }

    public String getProductManufacturerId() {
        return productManufacturerId;
    }

    public void setProductManufacturerId(String productManufacturerId) {
        this.productManufacturerId = productManufacturerId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNameen() {
        return productNameen;
    }

    public void setProductNameen(String productNameen) {
        this.productNameen = productNameen;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getProdNum() {
        return prodNum;
    }

    public void setProdNum(String prodNum) {
        this.prodNum = prodNum;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductActive() {
        return productActive;
    }

    public void setProductActive(String productActive) {
        this.productActive = productActive;
    }

    public String getProductNetPrice() {
        return productNetPrice;
    }

    public void setProductNetPrice(String productNetPrice) {
        this.productNetPrice = productNetPrice;
    }

    public String getProductEndSaleDate() {
        return productEndSaleDate;
    }

    public void setProductEndSaleDate(String productEndSaleDate) {
        this.productEndSaleDate = productEndSaleDate;
    }

    public String getProductSpriceText() {
        return productSpriceText;
    }

    public void setProductSpriceText(String productSpriceText) {
        this.productSpriceText = productSpriceText;
    }

    public String getProductShowInHome() {
        return productShowInHome;
    }

    public void setProductShowInHome(String productShowInHome) {
        this.productShowInHome = productShowInHome;
    }

    public String getProductLongDesc() {
        return productLongDesc;
    }

    public void setProductLongDesc(String productLongDesc) {
        this.productLongDesc = productLongDesc;
    }

    public String getProductLongDescen() {
        return productLongDescen;
    }

    public void setProductLongDescen(String productLongDescen) {
        this.productLongDescen = productLongDescen;
    }



}
