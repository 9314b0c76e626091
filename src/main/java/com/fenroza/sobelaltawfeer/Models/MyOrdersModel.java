/*
 * Represents one order record as Gson reads it from JSON, each annotated field bound to its key
 * and given a getter and setter. Every field is a String, totals, coordinates, dates and ids
 * included, so a JSON number is stored as its text and callers parse as needed. No field has an
 * initializer and nothing validates input, so absent keys leave null fields. The record covers
 * status, totals and shipping, payment and transfer details, delivery date and time, address and
 * wallet values, and being Serializable it can be passed whole through Java serialization.
 */
package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Relies on the implicit no-argument constructor, which Gson uses before filling fields.
 */
public class MyOrdersModel implements Serializable {

    /**
     * Java serialization checks this value on reading; changing it makes orders serialized earlier
     * fail with InvalidClassException.
     */
    private final static long serialVersionUID = 1057710277100957200L;
    /**
     * Status names are stored apart from the status field; setting one never updates the others,
     * so they stay consistent only as the JSON supplies them.
     */
    @SerializedName("status_name")
    @Expose
    private String statusName;
    @SerializedName("status_nameen")
    @Expose
    private String statusNameen;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Counts and totals are text: a JSON value 150.5 becomes "150.5", so parse before summing and
     * allow for null.
     */
    @SerializedName("totalitem")
    @Expose
    private String totalitem;
    @SerializedName("totalprise")
    @Expose
    private String totalprise;
    @SerializedName("shipping")
    @Expose
    private String shipping;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as raw text with no date parsing or time zone handling.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Held as text, not a boolean; callers decide what the string means.
     */
    @SerializedName("read")
    @Expose
    private String read;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("paymentway")
    @Expose
    private String paymentway;
    @SerializedName("pricepoint")
    @Expose
    private String pricepoint;
    @SerializedName("pointstatus")
    @Expose
    private String pointstatus;
    @SerializedName("paymnetcomment")
    @Expose
    private String paymnetcomment;
    @SerializedName("tobank")
    @Expose
    private String tobank;
    /**
     * Money and transfer fields are plain text and are not checked against the totals above.
     */
    @SerializedName("money")
    @Expose
    private String money;
    @SerializedName("tranferdate")
    @Expose
    private String tranferdate;
    @SerializedName("frombank")
    @Expose
    private String frombank;
    @SerializedName("accountnumber")
    @Expose
    private String accountnumber;
    @SerializedName("accountname")
    @Expose
    private String accountname;
    /**
     * Only the string from the response is stored; no file is opened or checked.
     */
    @SerializedName("file")
    @Expose
    private String file;
    @SerializedName("tranferdatehjj")
    @Expose
    private String tranferdatehjj;
    @SerializedName("datestatus")
    @Expose
    private String datestatus;
    @SerializedName("datedelveriy")
    @Expose
    private String datedelveriy;
    @SerializedName("timedeleveriy")
    @Expose
    private String timedeleveriy;
    @SerializedName("street")
    @Expose
    private String street;
    /**
     * Coordinates are text; Double.parseDouble is needed before numeric use, and it throws
     * NullPointerException on null and NumberFormatException on non-numeric input.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;
    /**
     * Set independently of street, lat and lng; nothing keeps them in step.
     */
    @SerializedName("address_id")
    @Expose
    private String addressId;
    /**
     * Wallet and earlier-total values are raw strings and are never compared with the current
     * totals here.
     */
    @SerializedName("oldwallet")
    @Expose
    private String oldwallet;
    @SerializedName("paymentwaywallet")
    @Expose
    private String paymentwaywallet;
    @SerializedName("oldtotlitemsprise")
    @Expose
    private String oldtotlitemsprise;
    @SerializedName("shippingway")
    @Expose
    private String shippingway;

    /**
     * Getters hand back the stored reference with no default, so absent keys return null.
     */
    public String getStatusName() {
        return statusName;
    }

    /**
     * Setters store any value, null included, with no validation.
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusNameen() {
        return statusNameen;
    }

    public void setStatusNameen(String statusNameen) {
        this.statusNameen = statusNameen;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTotalitem() {
        return totalitem;
    }

    public void setTotalitem(String totalitem) {
        this.totalitem = totalitem;
    }

    public String getTotalprise() {
        return totalprise;
    }

    public void setTotalprise(String totalprise) {
        this.totalprise = totalprise;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPaymentway() {
        return paymentway;
    }

    public void setPaymentway(String paymentway) {
        this.paymentway = paymentway;
    }

    public String getPricepoint() {
        return pricepoint;
    }

    public void setPricepoint(String pricepoint) {
        this.pricepoint = pricepoint;
    }

    public String getPointstatus() {
        return pointstatus;
    }

    public void setPointstatus(String pointstatus) {
        this.pointstatus = pointstatus;
    }

    public String getPaymnetcomment() {
        return paymnetcomment;
    }

    public void setPaymnetcomment(String paymnetcomment) {
        this.paymnetcomment = paymnetcomment;
    }

    public String getTobank() {
        return tobank;
    }

    public void setTobank(String tobank) {
        this.tobank = tobank;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTranferdate() {
        return tranferdate;
    }

    public void setTranferdate(String tranferdate) {
        this.tranferdate = tranferdate;
    }

    public String getFrombank() {
        return frombank;
    }

    public void setFrombank(String frombank) {
        this.frombank = frombank;
    }

    public String getAccountnumber() {
        return accountnumber;
    }

    public void setAccountnumber(String accountnumber) {
        this.accountnumber = accountnumber;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getTranferdatehjj() {
        return tranferdatehjj;
    }

    public void setTranferdatehjj(String tranferdatehjj) {
        this.tranferdatehjj = tranferdatehjj;
    }

    public String getDatestatus() {
        return datestatus;
    }

    public void setDatestatus(String datestatus) {
        this.datestatus = datestatus;
    }

    public String getDatedelveriy() {
        return datedelveriy;
    }

    public void setDatedelveriy(String datedelveriy) {
        this.datedelveriy = datedelveriy;
    }

    public String getTimedeleveriy() {
        return timedeleveriy;
    }

    public void setTimedeleveriy(String timedeleveriy) {
        this.timedeleveriy = timedeleveriy;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Returns the latitude text unparsed; see the field note before converting it.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getOldwallet() {
        return oldwallet;
    }

    public void setOldwallet(String oldwallet) {
        this.oldwallet = oldwallet;
    }

    public String getPaymentwaywallet() {
        return paymentwaywallet;
    }

    public void setPaymentwaywallet(String paymentwaywallet) {
        this.paymentwaywallet = paymentwaywallet;
    }

    public String getOldtotlitemsprise() {
        return oldtotlitemsprise;
    }

    public void setOldtotlitemsprise(String oldtotlitemsprise) {
        this.oldtotlitemsprise = oldtotlitemsprise;
    }

    public String getShippingway() {
        return shippingway;
    }

    public void setShippingway(String shippingway) {
        this.shippingway = shippingway;
    }

}
