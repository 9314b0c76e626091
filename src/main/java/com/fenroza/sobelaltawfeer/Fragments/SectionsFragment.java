/*
 * Shows the store's sections in a horizontal list and the items with the most offers in a
 * three-column grid, each filled by its own request when the view is created. initialize finds the
 * views and sets the layout managers that the two request callbacks and the click setup use, so it
 * runs first. The offers request is scoped to the country ID held statically on
 * SplashScreenActivity and, for a logged-in user, to their ID. The new-items tab swaps in
 * NewArrivalFragment.
 */
package com.fenroza.sobelaltawfeer.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Activities.SplashScreenActivity;
import com.fenroza.sobelaltawfeer.Adapters.OffersAdapter;
import com.fenroza.sobelaltawfeer.Adapters.SectionsAdapter;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.OffersModel;
import com.fenroza.sobelaltawfeer.Models.SectionsModel;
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

public class SectionsFragment extends Fragment {
    View view;
    RecyclerView sections,offers;
    SectionsAdapter sectionsAdapter;
    ArrayList<SectionsModel> sectionsModelArrayList;
    OffersAdapter offersAdapter;
    ArrayList<OffersModel> offersModelArrayList;
    RelativeLayout newtab,offerstab;
    LoginSharedPreferences loginSharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_sections, container, false);
        initialize();
        getSections();
        getOffers();
        clicks();

        return view;
    }

    private void initialize() {
        offers = view.findViewById(R.id.offers);
        sections = view.findViewById(R.id.sectionsRecycler);
        newtab = view.findViewById(R.id.newtab);
        offerstab = view.findViewById(R.id.offerstab);
        loginSharedPreferences = new LoginSharedPreferences(getActivity());

        // Sets the title on the static toolbar view held by HomeActivity, so
        // HomeActivity.toolbatTitle must already be set when this fragment opens.
        HomeActivity.toolbatTitle.setText(getActivity().getString(R.string.sections));

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Sections scroll sideways in a single row.
        sections.setLayoutManager(horizontalLayoutManagaer);



        // Three offer items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        offers.setLayoutManager(gridLayoutManager);
    }

    private void clicks() {
        newtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewArrivalFragment newFragment = new NewArrivalFragment();
                // Replaces the content area and adds to the back stack, so Back returns to the
                // sections screen.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contentView, newFragment).addToBackStack("tag").commit();

            }
        });
    }

    private void getSections() {
        // GET with no parameters; the "data" array becomes the section list. A missing "data" key
        // only prints the exception, and a failed call is ignored, so in both cases the list shows
        // nothing.
        new ApiManager(getActivity()).makeCallGet("https://api.store.example/store/getSections", null, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(final JSONObject response) {
                Gson gson = new Gson();
                try {
                    Type listType = new TypeToken<ArrayList<SectionsModel>>() {
                    }.getType();
                    sectionsModelArrayList = gson.fromJson(response.getJSONArray("data").toString(), listType);
                    // A new adapter is built for each response rather than updating an existing
                    // one.
                    sectionsAdapter = new SectionsAdapter(getActivity(), sectionsModelArrayList);
                    sections.setAdapter(sectionsAdapter);
                    sectionsAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }
    private void getOffers() {
        Map<String, Object> param = new HashMap<>();
        // countryID is sent as it stands in the static field on SplashScreenActivity.
        param.put("country_id", SplashScreenActivity.countryID);
        // The user ID is added only for logged-in users; guests send country_id alone.
        if(loginSharedPreferences.isLoggedUser()) {
            param.put("id_user",loginSharedPreferences.getUserData().getIduser());
        }
        new ApiManager(getActivity()).makeCallPost("https://api.store.example/store/getItemsbymostoffer", param, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(final JSONObject response) {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<OffersModel>>() {
                }.getType();
                try {
                    // On a JSON error the grid keeps whatever adapter it had before, or none.
                    offersModelArrayList = gson.fromJson(response.getJSONArray("data").toString(), listType);
                    offersAdapter = new OffersAdapter(getActivity(), offersModelArrayList);
                    offers.setAdapter(offersAdapter);
                    offersAdapter.notifyDataSetChanged();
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
