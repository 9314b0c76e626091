/*
 * Holds the detail record of one product as Gson reads it from JSON, each annotated field bound to
 * its key, with a plain getter and setter per field. It shares the product, category and
 * manufacturer keys of FavouritModel but has none of its country, currency, image, colour or size
 * fields. Every field, vote included, is a String, and with no initializers any key absent from
 * the JSON leaves its field null. ItemDetailsModel2 holds a list of these under its data key, and
 * being Serializable the record can be passed whole through Java serialization.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Relies on the implicit no-argument constructor, which Gson uses to create instances before
 * filling fields.
 */
public class ItemDetailsModel implements Serializable {

    /**
     * Java serialization compares this value on reading; changing it makes previously serialized
     * instances fail with InvalidClassException.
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
     * Plain text, not a boolean or count; callers decide what the string means.
     */
    @SerializedName("favorites")
    @Expose
    private String favorites;
    /**
     * A String here but an Integer in FavouritModel and ItemDetailsModel2, so a value copied
     * between them must be parsed or formatted, and text that is not a whole number cannot go into
     * those classes.
     */
    @SerializedName("vote")
    @Expose
    private String vote;
    /**
     * Ids are Strings, so a JSON number such as 7 arrives as "7"; compare with equals, not ==.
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
     * Prices are text: a JSON number 12.5 is stored as "12.5", and callers must parse before any
     * arithmetic.
     */
    @SerializedName("product_netPrice")
    @Expose
    private String productNetPrice;
    /**
     * Kept as the raw date text with no parsing or time zone handling.
     */
    @SerializedName("product_endSaleDate")
    @Expose
    private String productEndSaleDate;
    @SerializedName("product_spriceText")
    @Expose
    private String productSpriceText;
    @SerializedName("product_show_in_home")
    @Expose
    private String productShowInHome;
    /**
     * The two description fields are set independently; one may be null while the other is filled.
     */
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
     * Returns the raw vote text, null when the key was absent.
     */
    public String getVote() {
        return vote;
    }

    /**
     * Stores any text unchecked, so non-numeric votes are accepted here.
     */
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
