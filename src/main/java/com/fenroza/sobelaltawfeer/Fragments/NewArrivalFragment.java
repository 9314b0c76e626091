/*
 * Shows a horizontal strip of sections and a three-column grid of the most recently arrived items,
 * each filled by its own request started in onCreateView. It also sets the host activity's toolbar
 * title to the sections string. Tapping offerstab replaces the activity's contentView container
 * with a SectionsFragment and adds that change to the back stack. The newest-items request sends
 * the country id held in SplashScreenActivity's static field, plus the user id when logged in.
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewArrivalFragment extends Fragment {
    View view;
    RelativeLayout newtab, offerstab;
    LoginSharedPreferences loginSharedPreferences;
    RecyclerView sections, offers;
    ArrayList<OffersModel> offersModelArrayList;
    ArrayList<SectionsModel> sectionsModelArrayList;
    SectionsAdapter sectionsAdapter;
    OffersAdapter offersAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_arrival, container, false);
        initialize();
        getSections();
        getnew();
        // clicks must run after initialize, which finds offerstab.
        clicks();
        return view;
    }

    private void initialize() {
        offers = view.findViewById(R.id.offers);
        sections = view.findViewById(R.id.sectionsRecycler);
        newtab = view.findViewById(R.id.newtab);
        offerstab = view.findViewById(R.id.offerstab);
        loginSharedPreferences = new LoginSharedPreferences(getActivity());
        // This relies on HomeActivity's static toolbatTitle already holding a view when this
        // fragment builds its layout.
        HomeActivity.toolbatTitle.setText(getActivity().getString(R.string.sections));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        sections.setLayoutManager(linearLayoutManager);
        // Three columns for the newest items, unlike the two-column best-seller grid on the home
        // screen.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        offers.setLayoutManager(gridLayoutManager);
    }

    private void clicks() {
        offerstab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SectionsFragment sectionsFragment = new SectionsFragment();
                // Adding to the back stack lets the Back button return to this fragment.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contentView, sectionsFragment)
                        .addToBackStack("tag").commit();
            }
        });
    }

    private void getSections() {
        new ApiManager(getActivity()).makeCallGet("https://shop.example/api/getSections", null, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject data) {
                Gson gson = new Gson();
                try {
                    Type listType = new TypeToken<List<SectionsModel>>() {
                    }.getType();
                    // The list is replaced on each response and wrapped in a new adapter. On a
                    // JSONException the strip keeps its previous adapter.
                    sectionsModelArrayList = gson.fromJson(data.getJSONArray("data").toString(), listType);
                    sectionsAdapter = new SectionsAdapter(getActivity(), sectionsModelArrayList);
                    sections.setAdapter(sectionsAdapter);
                    sectionsAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void getnew() {
        HashMap<String, Object> params = new HashMap<>();
        // The country comes from a static field on SplashScreenActivity rather than from the
        // stored city ID that the home screen uses.
        params.put("country_id", SplashScreenActivity.countryID);
        if (loginSharedPreferences.isLoggedUser()) {
            params.put("id_user", loginSharedPreferences.getUserData().getIduser());
        }
        new ApiManager(getActivity()).makeCallPost("https://shop.example/api/getItemsbymostrecentlyarrived", params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject data) {
                Gson gson = new Gson();
                // The items are parsed as OffersModel so that OffersAdapter can show them in the
                // grid.
                Type listType = new TypeToken<List<OffersModel>>() {
                }.getType();
                try {
                    offersModelArrayList = gson.fromJson(data.getJSONArray("data").toString(), listType);
                    offersAdapter = new OffersAdapter(getActivity(), offersModelArrayList);
                    offers.setAdapter(offersAdapter);
                    offersAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
}
