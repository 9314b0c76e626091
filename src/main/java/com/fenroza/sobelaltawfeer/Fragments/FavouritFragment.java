/*
 * Fetches the user's favourites from the server and lists them. callserver posts to
 * Constants.getfavorites and adds id_user only for a logged-in user. The listener runs on the main
 * thread, where it parses the "data" array with Gson and attaches a new FavouritAdapter. Until an
 * answer arrives, or if the call fails, the list has no adapter and stays empty.
 */
package com.fenroza.sobelaltawfeer.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Adapters.FavouritAdapter;
import com.fenroza.sobelaltawfeer.Helpers.Constants;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.FavouritModel;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;
import com.fenroza.sobelaltawfeer.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouritFragment extends Fragment {
    View view;
    RecyclerView recyclerview;
    FavouritAdapter favouritAdapter;
    ArrayList<FavouritModel> favouritModelArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_favourit, container, false);
        initialize();
        callserver();
        return view;
    }

    private void initialize() {
        HomeActivity.toolbatTitle.setText("المفضلة");
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void callserver() {
        Map<String, Object> param = new HashMap<>();
        LoginSharedPreferences loginSharedPreferences = new LoginSharedPreferences(getActivity());
        // A guest sends an empty form, without id_user.
        if (loginSharedPreferences.isLoggedUser()) {
            param.put("id_user", loginSharedPreferences.getUserData().getIduser());
        }
        new ApiManager(getActivity()).makeCallPost(Constants.getfavorites, param, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject response) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the element type ArrayList<FavouritModel>
                // at runtime, which a plain class literal would lose to erasure.
                Type listType = new TypeToken<ArrayList<FavouritModel>>() {}.getType();
                try {
                    favouritModelArrayList = gson.fromJson(response.getJSONArray("data").toString(), listType);
                    favouritAdapter = new FavouritAdapter(getActivity(), favouritModelArrayList);
                    recyclerview.setAdapter(favouritAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }
}
