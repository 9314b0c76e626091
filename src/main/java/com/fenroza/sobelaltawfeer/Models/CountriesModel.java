package com.fenroza.sobelaltawfeer.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country: id and names as a city has them, and its currency.
 */
public class CountriesModel extends CitiesModel {

    @Expose
    @SerializedName("currency")
    private String currency;

    public String getCurrency() {
        return currency;
    }
}
