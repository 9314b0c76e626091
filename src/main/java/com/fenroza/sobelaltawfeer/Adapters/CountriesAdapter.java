package com.fenroza.sobelaltawfeer.Adapters;

import android.content.Context;

import com.fenroza.sobelaltawfeer.Models.CountriesModel;

import java.util.ArrayList;

/**
 * Country rows look like city rows: the name by language, and the same AdapterListener.
 */
public class CountriesAdapter extends CitiesAdapter {

    // sizeorCut is handed over by every caller; a country row looks the same either way
    public CountriesAdapter(Context context, ArrayList<CountriesModel> countriesModelArrayList, boolean sizeorCut) {
        super(context, countriesModelArrayList);
    }
}
