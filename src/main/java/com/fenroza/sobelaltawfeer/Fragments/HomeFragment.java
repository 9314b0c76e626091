/*
 * Builds a home screen with an auto-advancing image slider and its dot indicators, a horizontal
 * list of offers and a two-column grid of best sellers, each filled by its own network request
 * started from onCreateView. The slider request picks its endpoint from the "lang" value in the
 * "Language" preferences. When slider data arrives, drawslider installs the pager adapter and dots
 * and restarts the timed runnable. onResume and onPause start and stop that same runnable on the
 * shared handler, and onPageSelected keeps the page field in step with manual swipes so the timer
 * advances from the slide in view. The offers and best-seller requests send the stored city ID as
 * country_id, plus the user id when someone is logged in.
 */
package com.fenroza.sobelaltawfeer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenroza.sobelaltawfeer.Adapters.BestSellerAdapter;
import com.fenroza.sobelaltawfeer.Adapters.ItemPagerAdapter;
import com.fenroza.sobelaltawfeer.Adapters.OffersAdapter;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.BestSellerModel;
import com.fenroza.sobelaltawfeer.Models.OffersModel;
import com.fenroza.sobelaltawfeer.Models.SliderModel;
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

public class HomeFragment extends Fragment {
    View view;

    ViewPager mViewPager;
    ItemPagerAdapter itemPagerAdapter;
    LinearLayout dotsLayout;
    ImageView[] dots;
    LoginSharedPreferences loginSharedPreferences;
    ArrayList<SliderModel> sliderModels = new ArrayList<>();
    ArrayList<OffersModel> offersModelArrayList = new ArrayList<>();
    ArrayList<BestSellerModel> bestSellerModels = new ArrayList<>();
    RecyclerView offersRecycler, bestsellerRecycler;
    OffersAdapter offersAdapter;
    BestSellerAdapter bestSellerAdapter;
    private SharedPreferences.Editor editor;
    private static final String Languages = "Language";
    private SharedPreferences settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // settings must be assigned before sliderApi reads the language from it, and initialize
        // must run before the requests because they use loginSharedPreferences and the recyclers
        // it sets up.
        settings = getActivity().getSharedPreferences(Languages, Context.MODE_PRIVATE);
        initialize();
        clicks();
        sliderApi();
        getOffers();
        getBestSeller();
        return view;
    }

    private void initialize() {
        mViewPager = view.findViewById(R.id.pager);
        dotsLayout = view.findViewById(R.id.layoutDots);
        loginSharedPreferences = new LoginSharedPreferences(getActivity());
        offersRecycler = view.findViewById(R.id.offersrecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        offersRecycler.setLayoutManager(linearLayoutManager);
        bestsellerRecycler = view.findViewById(R.id.bestsellerrecycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        bestsellerRecycler.setLayoutManager(gridLayoutManager);
        // The handler is created here in onCreateView, which runs before onResume, so onResume and
        // onPause can use it.
        handler = new Handler();

    }

    @Override
    public void onResume() {
        super.onResume();
        // If no slider data has arrived yet, the runnable returns without rescheduling itself, and
        // drawslider posts it again once the pages exist.
        handler.postDelayed(runnable, delay);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending runnable stops auto-advance while the fragment is not visible.
        handler.removeCallbacks(runnable);
    }

    private void clicks() {

    }

    private void GoToHomeMenu() {
        HomeFragment fragment = new HomeFragment();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentView, fragment)
                .addToBackStack("tag").commit();
    }

    /**
     * Rebuilds every dot on each call: one 40x40 ImageView per slider item, each jumping to its
     * own page when tapped, with only the dot at currentPage switched to the red drawable. For
     * example, 4 slides and currentPage 2 give four dots with the third one red.
     */
    private void addBottomDots(int currentPage) {
        dots = new ImageView[sliderModels.size()];
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(40, 40);
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            // The anonymous listener can only capture an effectively final copy of the loop index.
            final int finalI = i;
            dots[i] = new ImageView(getActivity());
            dots[i].setLayoutParams(params);
            dots[i].setScaleType(ImageView.ScaleType.FIT_XY);
            dots[i].setImageResource(R.drawable.black__);
            dots[i].setPadding(5, 5, 5, 5);
            dots[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(finalI);
                }
            });
            dotsLayout.addView(dots[i]);
        }

        // With no slides the array is empty, and indexing it would throw.
        if (dots.length > 0)
            dots[currentPage].setImageResource(R.drawable.red__);
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener;

    private void drawslider() {
        // A response can arrive after the fragment has detached, and the adapter and dot views
        // need the activity.
        if (getActivity() == null)
            return;
        viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redrawing the dots and storing the position keeps the indicator and the
                // auto-advance counter in step with swipes.
                addBottomDots(position);
                page = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        // With an empty list, both views are hidden with INVISIBLE, so they keep their space in
        // the layout.
        if (sliderModels.size() > 0) {
            mViewPager.setVisibility(View.VISIBLE);
            dotsLayout.setVisibility(View.VISIBLE);
            itemPagerAdapter = new ItemPagerAdapter(getActivity(), sliderModels, true);
            mViewPager.setAdapter(itemPagerAdapter);
            mViewPager.addOnPageChangeListener(viewPagerPageChangeListener);
            // Keeps up to three pages on each side of the current one alive, so nearby slides are
            // not rebuilt while scrolling.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setClipToPadding(false);
            mViewPager.setPageMargin(12);
            if (sliderModels.size() != 0) {
                addBottomDots(0);
            }
        } else {
            mViewPager.setVisibility(View.INVISIBLE);
            dotsLayout.setVisibility(View.INVISIBLE);
        }
        // Removing before posting leaves only one pending runnable, so repeated draws do not make
        // the slider advance at double speed.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }

    /**
     * The delay is in milliseconds: each slide stays for 5 seconds.
     */
    private int delay = 5000;
    private int page = 0;
    private Handler handler;
    Runnable runnable = new Runnable() {
        public void run() {
            // No slider pages have been loaded
            if (itemPagerAdapter == null) {
                return;
            }
            // Wraps to the first page after the last one. With 3 pages the sequence is 0, 1, 2, 0.
            if (itemPagerAdapter.getCount() - 1 == page) {
                page = 0;
            } else {
                page++;
            }
            mViewPager.setCurrentItem(page, true);
            // The runnable reschedules itself, so the loop runs until removeCallbacks is called in
            // onPause or drawslider.
            handler.postDelayed(this, delay);
        }
    };

    private void sliderApi() {
        // Any stored value other than "ar", including a missing key (which yields the default
        // "ar"), decides which endpoint is used.
        final String lang = settings.getString("lang", "ar");
        if (lang.equals("ar")) {
            new ApiManager(getActivity()).makeCallGet("https://shop.example/api/getfristadver", null, new ApiManager.MyCustomObjectListener() {
                @Override
                public void onObjectReady(JSONObject data) {
                    Gson gson = new Gson();
                    sliderModels.clear();
                    try {
                        Type listType = new TypeToken<List<SliderModel>>() {
                        }.getType();
                        // The field is replaced by the parsed list before drawslider reads it. A
                        // response without a "data" array throws JSONException, which is only
                        // printed, so the slider is not redrawn.
                        sliderModels = gson.fromJson(data.getJSONArray("data").toString(), listType);
                        drawslider();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        } else {
            // This is the same request as the Arabic branch, made to the other-language endpoint.
            new ApiManager(getActivity()).makeCallGet("https://shop.example/api/getfristadveren", null, new ApiManager.MyCustomObjectListener() {
                @Override
                public void onObjectReady(JSONObject data) {
                    Gson gson = new Gson();
                    try {
                        Type listType = new TypeToken<List<SliderModel>>() {
                        }.getType();
                        sliderModels = gson.fromJson(data.getJSONArray("data").toString(), listType);
                        drawslider();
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

    private void getOffers() {
        HashMap<String, Object> params = new HashMap<>();
        // id_user is added only for a logged-in user, so guests send country_id alone.
        params.put("country_id", loginSharedPreferences.getCityID());
        if (loginSharedPreferences.isLoggedUser()) {
            params.put("id_user", loginSharedPreferences.getUserData().getIduser());
        }
        new ApiManager(getActivity()).makeCallPost("https://shop.example/api/getItemsbymostoffer", params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject data) {
                Log.d("google", "this is offer url" + "https://shop.example/api/getItemsbymostoffer");
                Log.d("google", "this is offer response" + data);

                Gson gson = new Gson();
                Type listType = new TypeToken<List<OffersModel>>() {
                }.getType();
                offersModelArrayList.clear();
                try {
                    // A fresh adapter is built for each response, so the list shown always comes
                    // from the latest response.
                    offersModelArrayList = gson.fromJson(data.getJSONArray("data").toString(), listType);
                    offersAdapter = new OffersAdapter(getActivity(), offersModelArrayList);
                    offersRecycler.setAdapter(offersAdapter);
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


    private void getBestSeller() {
        HashMap<String, Object> params = new HashMap<>();
        // These are the same parameters as getOffers: the stored city ID, plus the user id when
        // logged in.
        params.put("country_id", loginSharedPreferences.getCityID());
        if (loginSharedPreferences.isLoggedUser()) {
            params.put("id_user", loginSharedPreferences.getUserData().getIduser());
        }
        new ApiManager(getActivity()).makeCallPost("https://shop.example/api/getItemsbymostbuy", params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject data) {
                Log.d("google", "this is best url"+"https://shop.example/api/getItemsbymostbuy");
                Log.d("google", "this is best response"+data);

                bestSellerModels.clear();
                Gson gson = new Gson();
                Type listType = new TypeToken<List<BestSellerModel>>() {
                }.getType();
                try {
                    // If "data" is missing, the JSONException is printed and the grid keeps
                    // whatever adapter it had before.
                    bestSellerModels = gson.fromJson(data.getJSONArray("data").toString(), listType);
                    bestSellerAdapter = new BestSellerAdapter(getActivity(), bestSellerModels);
                    bestsellerRecycler.setAdapter(bestSellerAdapter);
                    bestSellerAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void GoTosections() {

    }
}
