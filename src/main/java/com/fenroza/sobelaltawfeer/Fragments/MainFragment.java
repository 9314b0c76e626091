/*
 * Builds a tabbed pager whose first tab holds a HomeFragment and whose remaining tabs each hold a
 * SelectedSectionFragment for one section returned by the getSections request. The response
 * callback refills the title and fragment lists together. It then attaches a new MyPagerAdapter
 * that reads both lists by position and binds the TabLayout to the pager, so no tabs appear until
 * the response arrives.
 */
package com.fenroza.sobelaltawfeer.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenroza.sobelaltawfeer.Models.SectionsModel;
import com.fenroza.sobelaltawfeer.Models.SliderModel;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;
import com.fenroza.sobelaltawfeer.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment {
    View view;
    ViewPager vp;
    TabLayout tabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    private MyPagerAdapter mAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, container, false);
        initialize();
        getSections();
        return view;
    }

    private void initialize() {
        vp = view.findViewById(R.id.vp);
        tabLayout = view.findViewById(R.id.tl_1);
    }

    private void getSections() {
        new ApiManager(getActivity()).makeCallGet("https://shop.example/api/getSections", null, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject data) {
                // The callback can arrive after the fragment has detached. Creating the adapter
                // needs the child fragment manager and the views of an attached fragment.
                if (getActivity() == null)
                    return;
                Gson gson = new Gson();
                try {
                    Type listType = new TypeToken<List<SectionsModel>>() {
                    }.getType();
                    ArrayList<SectionsModel> sectionsModelArrayList = gson.fromJson(data.getJSONArray("data").toString(), listType);
                    // Both lists are cleared together, so a repeated response neither duplicates
                    // tabs nor leaves titles and fragments out of step.
                    mTitles.clear();
                    mFragments.clear();
                    ArrayList<SliderModel> sliderModels = new ArrayList<>();
                    // This fixed title belongs to the home tab at index 0, ahead of the section
                    // names.
                    mTitles.add("\u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629");

                    for (int i = 0; i < sectionsModelArrayList.size(); i++) {
                        mTitles.add(sectionsModelArrayList.get(i).getName());
                        SliderModel sliderModel = new SliderModel();
                        sliderModel.setName(sectionsModelArrayList.get(i).getName());
                        sliderModels.add(sliderModel);
                    }

                    // mTitles holds one more entry than there are sections, so tab i > 0 maps to
                    // section i - 1. For example, 3 sections give 4 tabs: Home, then sections 0, 1
                    // and 2.
                    for (int i = 0; i < mTitles.size(); i++) {
                        if (i == 0) {
                            Log.d("google", "this is home");
                            mFragments.add(new HomeFragment());
                        } else {
                            SelectedSectionFragment selectedSectionFragment = new SelectedSectionFragment();
                            Bundle bundle = new Bundle();
                            // The section id is passed under the key "id" in the fragment's
                            // arguments.
                            bundle.putString("id", sectionsModelArrayList.get(i - 1).getId());
                            selectedSectionFragment.setArguments(bundle);
                            mFragments.add(selectedSectionFragment);
                        }

                    }
                    mAdapter = new MyPagerAdapter(getChildFragmentManager());
                    vp.setAdapter(mAdapter);
                    tabLayout.setupWithViewPager(vp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * It reads mFragments and mTitles directly with the same position, so the two lists must stay
     * the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
