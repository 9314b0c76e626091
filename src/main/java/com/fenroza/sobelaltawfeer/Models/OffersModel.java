/*
 * Holds one offer record as Gson reads it from JSON. Each field is bound to a fixed key through
 * @SerializedName, and the getters and setters only copy the stored reference in or out, with no
 * parsing, checking or defaults. A key absent from the JSON leaves its field null, including the
 * boxed vote, so callers must null-check before use. Prices, quantities, dates and flags arrive as
 * strings and stay that way. The class is Serializable, so a whole instance can also be written
 * and read back with Java object serialization.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OffersModel implements Serializable {

/**
 * Fixed serialization version. Changing it makes instances serialized under the old value fail to
 * deserialize with InvalidClassException.
 */
private static final long serialVersionUID = -6306557356637688587L;
@Expose
@SerializedName("currency")
private String currency;
@Expose
@SerializedName("country_id")
private String countryId;
/**
 * The key is capitalised as "CountrynameAR". Gson matches names case-sensitively, so a JSON key
 * spelled "countrynameAR" would leave this field null.
 */
@Expose
@SerializedName("CountrynameAR")
private String countrynameAR;
@Expose
@SerializedName("CountrynameEN")
private String countrynameEN;
/**
 * Typed Object, so Gson accepts any JSON value here. By default a string stays a String, a number
 * becomes a Double, an object becomes a map and an array a list. A JSON null or a missing key
 * gives null.
 */
@Expose
@SerializedName("favorites")
private Object favorites;
/**
 * Boxed Integer, so a missing or null vote stays null, and unboxing it into an int then throws
 * NullPointerException.
 */
@Expose
@SerializedName("vote")
private Integer vote;
/**
 * The manufacturer names and id are Object rather than String in this class. A JSON object or
 * array under these keys is therefore stored instead of failing the whole parse, as it would for a
 * String field.
 */
@Expose
@SerializedName("product_manufacturer_arabic_name")
private Object productManufacturerArabicName;
@Expose
@SerializedName("product_manufacturer_english_name")
private Object productManufacturerEnglishName;
@Expose
@SerializedName("category_arabic_name")
private String categoryArabicName;
@Expose
@SerializedName("category_english_name")
private String categoryEnglishName;
@Expose
@SerializedName("id")
private String id;
@Expose
@SerializedName("product_cat_id")
private String productCatId;
/**
 * Same Object typing as the manufacturer names: a numeric id arrives as a Double by default, so 5
 * would read back as 5.0.
 */
@Expose
@SerializedName("product_manufacturer_id")
private Object productManufacturerId;
@Expose
@SerializedName("product_name")
private String productName;
@Expose
@SerializedName("product_nameen")
private String productNameen;
@Expose
@SerializedName("video")
private String video;
@Expose
@SerializedName("prod_num")
private String prodNum;
/**
 * Quantity is kept as text. Integer.parseInt on it throws for null and for values such as "2.0".
 */
@Expose
@SerializedName("product_quantity")
private String productQuantity;
/**
 * This flag is held as a string, so any check must compare against the exact text the server
 * sends.
 */
@Expose
@SerializedName("product_active")
private String productActive;
/**
 * Price is kept as the raw JSON text. A value such as "12.50" must be parsed by the caller, and
 * parsing null or non-numeric text throws.
 */
@Expose
@SerializedName("product_netPrice")
private String productNetPrice;
/**
 * Stored unparsed; no date format is enforced or checked here.
 */
@Expose
@SerializedName("product_endSaleDate")
private String productEndSaleDate;
@Expose
@SerializedName("product_spriceText")
private String productSpriceText;
@Expose
@SerializedName("product_show_in_home")
private String productShowInHome;
@Expose
@SerializedName("product_long_desc")
private String productLongDesc;
@Expose
@SerializedName("product_long_descen")
private String productLongDescen;
@Expose
@SerializedName("image")
private String image;
@Expose
@SerializedName("product_color")
private String productColor;
@Expose
@SerializedName("product_size")
private String productSize;
@Expose
@SerializedName("product_colorname")
private String productColorname;
@Expose
@SerializedName("product_colornameen")
private String productColornameen;
@Expose
@SerializedName("product_sizename")
private String productSizename;
@Expose
@SerializedName("product_sizenameen")
private String productSizenameen;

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

/**
 * Returns whatever Gson produced, so its runtime class depends on the JSON shape and a cast needs
 * an instanceof check first.
 */
public Object getFavorites() {
return favorites;
}

public void setFavorites(Object favorites) {
this.favorites = favorites;
}

/**
 * Can return null when the key was missing, so check it before assigning to an int.
 */
public Integer getVote() {
return vote;
}

public void setVote(Integer vote) {
this.vote = vote;
}

public Object getProductManufacturerArabicName() {
return productManufacturerArabicName;
}

/**
 * Accepts any Object, so a caller can store a value of a different kind than Gson would produce.
 */
public void setProductManufacturerArabicName(Object productManufacturerArabicName) {
this.productManufacturerArabicName = productManufacturerArabicName;
}

public Object getProductManufacturerEnglishName() {
return productManufacturerEnglishName;
}

public void setProductManufacturerEnglishName(Object productManufacturerEnglishName) {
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

public Object getProductManufacturerId() {
return productManufacturerId;
}

public void setProductManufacturerId(Object productManufacturerId) {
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
 * Returns the price string untouched, so any number formatting is left to the caller.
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

/**
 * Like every setter here, this stores the given reference as is, including null, and nothing
 * re-validates it afterwards.
 */
public void setProductSizenameen(String productSizenameen) {
this.productSizenameen = productSizenameen;
}

}
