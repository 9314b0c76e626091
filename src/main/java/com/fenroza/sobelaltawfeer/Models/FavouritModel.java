/*
 * Holds one product record as Gson reads it from JSON: each @SerializedName key fills the matching
 * private field by reflection, and the getters and setters give plain access afterwards. No field
 * has an initializer and no method checks its input, so a key missing from the JSON leaves its
 * field null and any getter may return null. Besides the product, category and manufacturer data,
 * the record carries country, currency, favourite, vote, image, colour and size fields. Every
 * field is a String or an Integer, so the whole object can also go through Java serialization.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, which Gson uses to create an instance before it
 * fills the fields, so building one by hand means calling the setters one by one.
 */
public class FavouritModel implements Serializable {

    /**
     * Java serialization checks this value when reading an object back; changing it makes objects
     * written with the old value fail with InvalidClassException.
     */
    private final static long serialVersionUID = 2952637387346857256L;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as raw text; nothing in this class combines it with the price fields.
     */
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("CountrynameAR")
    @Expose
    private String countrynameAR;
    @SerializedName("CountrynameEN")
    @Expose
    private String countrynameEN;
    /**
     * Held as a String rather than a boolean or count, so callers must interpret the text
     * themselves and handle null.
     */
    @SerializedName("favorites")
    @Expose
    private String favorites;
    /**
     * The only non-String field: Gson must find a whole number or numeric string under vote, and a
     * value such as 1.5 or "abc" makes parsing fail instead of leaving null; a missing key still
     * gives null.
     */
    @SerializedName("vote")
    @Expose
    private Integer vote;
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
     * Ids are Strings, so a JSON number such as 7 is stored as "7"; compare them with equals, not
     * ==.
     */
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
    /**
     * Quantity, price, sale-end date and related values are all Strings, so callers must parse
     * them before arithmetic or date handling and cope with null or unparseable text.
     */
    @SerializedName("product_quantity")
    @Expose
    private String productQuantity;
    @SerializedName("product_active")
    @Expose
    private String productActive;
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
    /**
     * Stored as given; the class builds no path or address around it.
     */
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Colour and size values and their name fields are set independently; changing one never
     * updates the others.
     */
    @SerializedName("product_color")
    @Expose
    private String productColor;
    @SerializedName("product_size")
    @Expose
    private String productSize;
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

    /**
     * Getters return the stored reference unchanged, with no copy and no default, so absent keys
     * come back as null.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters accept any value, null included, and do no validation; whatever is set is what a
     * later Java or Gson serialization writes out.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountrynameAR() {
        return countrynameAR;
    }

    public void setCountrynameAR(String countrynameAR) {
        this.countrynameAR = countrynameAR;
    }

    public String getCountrynameEN() {
        return countrynameEN;
    }

    public void setCountrynameEN(String countrynameEN) {
        this.countrynameEN = countrynameEN;
    }


    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    /**
     * Returns the boxed Integer; unboxing it to int throws NullPointerException when vote was
     * absent from the JSON.
     */
    public Integer getVote() {
        return vote;
    }

    public void setVote(Integer vote) {
        this.vote = vote;
    }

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

    /**
     * Returns the price text unparsed, so "12.50" stays a String; callers parsing it must allow
     * for null or empty text.
     */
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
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

}
