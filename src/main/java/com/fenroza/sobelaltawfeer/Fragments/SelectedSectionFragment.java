/*
 * Lists the items of one category in a two-column grid. initialize reads the category ID from the
 * "id" argument and sets the request URL. callserver then posts that ID with the country and, for
 * a logged-in user, the user ID, and fills the grid from the response's "data" array.
 */
package com.fenroza.sobelaltawfeer.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.SplashScreenActivity;
import com.fenroza.sobelaltawfeer.Adapters.SelectedSectionAdapter;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.SelectedSectionModel;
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

public class SelectedSectionFragment extends Fragment {
    View view;
    RecyclerView recyclerview;
    SelectedSectionAdapter selectedSectionAdapter;
    ArrayList<SelectedSectionModel> selectedSectionModelArrayList;
    String url , ID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_selected_section , container, false);
        initialize();
        callserver();
        return view;
    }

    private void initialize() {

        // getArguments() must be non-null; the "id" value is sent as cat_id.
        ID = getArguments().getString("id");
        recyclerview = view.findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        // The URL is set here, so callserver must run after initialize.
        url = "https://api.store.example/store/getItemsbycategory";
    }

    private void callserver() {
        Map<String, Object> param = new HashMap<>();
        LoginSharedPreferences loginSharedPreferences = new LoginSharedPreferences(getActivity());
        // Guests send only country_id and cat_id.
        if(loginSharedPreferences.isLoggedUser()){
            param.put("id_user", loginSharedPreferences.getUserData().getIduser());
        }
        // countryID is read from a static field on SplashScreenActivity as it stands.
        param.put("country_id", SplashScreenActivity.countryID);
        param.put("cat_id", ID);
        // Logs the full parameter map, user ID included, at error level under the tag callserver.
        Log.e("callserver", param.toString());
        new ApiManager(getActivity()).makeCallPost(url, param, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(final JSONObject response) {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<SelectedSectionModel>>() {}.getType();
                try {
                    // On a JSON error the exception is printed and the grid stays empty; onFailed
                    // ignores errors the same way.
                    selectedSectionModelArrayList = gson.fromJson(response.getJSONArray("data").toString(), listType);
                    selectedSectionAdapter = new SelectedSectionAdapter(getActivity(), selectedSectionModelArrayList);
                    recyclerview.setAdapter(selectedSectionAdapter);
                    selectedSectionAdapter.notifyDataSetChanged();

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
