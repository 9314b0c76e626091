package com.fenroza.sobelaltawfeer.Adapters;

import androidx.fragment.app.FragmentActivity;

import com.fenroza.sobelaltawfeer.Models.BestSellerModel;
import com.fenroza.sobelaltawfeer.Models.OffersModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Best sellers show in the same rows as offers. BestSellerModel and OffersModel carry the same
 * JSON keys, so the list is copied into OffersModel objects through Gson.
 */
public class BestSellerAdapter extends OffersAdapter {

    public BestSellerAdapter(FragmentActivity context, ArrayList<BestSellerModel> bestSellerModelArrayList) {
        super(context, new Gson().<ArrayList<OffersModel>>fromJson(new Gson().toJson(bestSellerModelArrayList),
                new TypeToken<ArrayList<OffersModel>>() {
                }.getType()));
    }
}
