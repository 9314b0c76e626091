/*
 * Shows one product: requests its details and its image list from the store API by the product ID
 * passed in the arguments, fills price and description from the first, and builds an
 * auto-advancing image pager with tappable dots from the second. onCreateView must run initialize
 * before the rest, since clicks, both requests and the lifecycle callbacks read the views, ID and
 * handler it sets. A Handler repeats a Runnable every delay milliseconds to move the pager:
 * onResume starts it, onPause stops it, and drawslider restarts it once images arrive. Add to cart
 * turns each detail entry into a CartModel in the static HomeActivity cart list, then opens
 * CartFragment.
 */
package com.fenroza.sobelaltawfeer.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenroza.sobelaltawfeer.Activities.CommentsActivity;
import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Adapters.ItemPagerAdapter;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.CartModel;
import com.fenroza.sobelaltawfeer.Models.ItemDetailsModel;
import com.fenroza.sobelaltawfeer.Models.ItemDetailsModel2;
import com.fenroza.sobelaltawfeer.Models.SliderModel;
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

public class ProductDetailsFragment extends Fragment {
    View view;
    Button addtocart, comments;
    Button price;
    Button minus, plus;
    Button quantity;
    LinearLayout dotsLayout;
    ItemPagerAdapter itemPagerAdapter;
    ViewPager mViewPager;
    ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    ImageView[] dots;
    /**
     * Index of the pager page shown now. onPageSelected sets it when the user swipes or taps a
     * dot, and the runnable advances it from there, so automatic paging continues from the user's
     * choice.
     */
    private int page = 0;
    ArrayList<SliderModel> sliderModels;
    /**
     * Null until the details request succeeds; add to cart checks it before reading entries.
     */
    ItemDetailsModel2 itemDetailsModel2;
    /**
     * Product ID from the "prodid" argument. Both requests send it as prod_id, and it is passed on
     * to the comments screen.
     */
    String ID;
    TextView colors;
    TextView details;
    LoginSharedPreferences loginSharedPreferences;
    CartModel cartModel;
    private SharedPreferences settings;
    /**
     * Name of the preferences file whose "lang" key picks Arabic or English category names for the
     * cart; "ar" is used when the key is absent.
     */
    private static final String Languages = "Language";
    private SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_product_details, container, false);

        loginSharedPreferences = new LoginSharedPreferences(getContext());
        settings = getActivity().getSharedPreferences(Languages, Context.MODE_PRIVATE);
        initialize();
        clicks();
        getdata();
        sliderApi();

        return view;
    }

    private void initialize() {
        mViewPager = view.findViewById(R.id.pager);
        dotsLayout = view.findViewById(R.id.layoutDots);

        // getArguments() must be non-null here; a missing "prodid" key leaves ID null for both
        // requests.
        ID = getArguments().getString("prodid");
        colors = view.findViewById(R.id.colors);
        price = view.findViewById(R.id.price);
        minus = view.findViewById(R.id.minus);
        plus = view.findViewById(R.id.plus);
        quantity = view.findViewById(R.id.quantity);
        addtocart = view.findViewById(R.id.addtocart);
        comments = view.findViewById(R.id.comments);
        details = view.findViewById(R.id.details);
        loginSharedPreferences = new LoginSharedPreferences(getActivity());

        // Created here because onResume, which runs after onCreateView, posts the slider runnable
        // on this handler.
        handler = new Handler();

    }

    private void clicks() {
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The quantity button's text is the count itself, so it must parse as an int;
                // tapping plus on 2 shows 3.
                String count = quantity.getText().toString();
                int countvalue = Integer.parseInt(count) + 1;
                quantity.setText(String.valueOf(countvalue));


            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String count = quantity.getText().toString();
                int countvalue = Integer.parseInt(count);
                // Stops at zero: 3 becomes 2, but 0 stays 0, so the count never goes below zero.
                if (countvalue != 0) {
                    countvalue = Integer.parseInt(quantity.getText().toString()) - 1;

                }
                quantity.setText(String.valueOf(countvalue));


            }
        });

        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comments screen for this product, passing ID as the "id" extra.
                Intent intent = new Intent(getActivity(), CommentsActivity.class);
                intent.putExtra("id", ID);
                intent.putExtra("name", "'");
                getActivity().startActivity(intent);
            }
        });
        addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no details yet: the request has not been answered or failed
                if (itemDetailsModel2 == null)
                    return;
                // Makes one cart entry per detail entry, all with the same chosen quantity. If
                // data is empty, nothing is added, but the cart still opens.
                for (int i = 0; i < itemDetailsModel2.getData().size(); i++) {
                    // The check sits inside the loop but runs before any add, so a zero quantity
                    // shows the toast and leaves the cart unchanged.
                    if (quantity.getText().toString().equals("0")) {
                        Toast.makeText(getContext(), "قم باختيار الكمية اولا", Toast.LENGTH_LONG).show();
                        return;
                    }
                    cartModel = new CartModel();
                    cartModel.setId(itemDetailsModel2.getData().get(i).getId());
                    cartModel.setCurrency(loginSharedPreferences.getCurrncy());
                    cartModel.setTotalitem(quantity.getText().toString());
                    // Image and color come from the product level of the response, not from the
                    // entry.
                    cartModel.setImage(itemDetailsModel2.getProductImage());
                    cartModel.setStatusName(itemDetailsModel2.getData().get(i).getProductName());
                    cartModel.setColor(itemDetailsModel2.getProductColorname());
                    cartModel.setPricepoint(itemDetailsModel2.getData().get(i).getProductNetPrice());
                    // Any stored language other than "ar" takes the English category name.
                    if (settings.getString("lang", "ar").equals("ar")) {
                        cartModel.setCategory(itemDetailsModel2.getData().get(i).getCategoryArabicName());
                    } else {
                        cartModel.setCategory(itemDetailsModel2.getData().get(i).getCategoryEnglishName());
                    }
                    // The cart list is static on HomeActivity, so entries outlive this fragment
                    // and each press appends new entries.
                    HomeActivity.ArrayListforCart.add(cartModel);
                }
                Log.v("testarray", "" + HomeActivity.ArrayListforCart.size());
                CartFragment newFragment = new CartFragment();
                // The transaction is added to the back stack, so Back returns to this product.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contentView, newFragment).addToBackStack("tag").commit();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts automatic paging one delay after the screen shows. If no adapter exists yet, the
        // runnable ends without reposting, and drawslider starts it again.
        handler.postDelayed(runnable, delay);
    }

    @Override
    public void onPause() {
        super.onPause();

        //stop handel when activty not visible
        handler.removeCallbacks(runnable);
    }


    /**
     * adding few dots at the bottom of the screen . The dots gives visual
     * indication of how many more images are there.
     *
     * @param currentPage
     */
    private void addBottomDots(int currentPage) {
        // One dot per slider image. Dots are rebuilt on every page change, so removeAllViews below
        // keeps old dots from piling up.
        dots = new ImageView[sliderModels.size()];
        // Size and padding are raw pixel values, not dp.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(40, 40);


        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            final int finalI = i;
            dots[i] = new ImageView(getActivity());
            dots[i].setLayoutParams(layoutParams);
            dots[i].setScaleType(ImageView.ScaleType.FIT_XY);
            dots[i].setImageResource(R.drawable.black);
            dots[i].setPadding(5, 5, 5, 5);
            dots[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finalI captures this dot's index, so tapping the third dot shows page 2.
                    mViewPager.setCurrentItem(finalI);
                }
            });

            dotsLayout.addView(dots[i]);

        }


        // currentPage must be below sliderModels.size(). The current dot is drawn red and the rest
        // stay black.
        if (dots.length > 0)
            dots[currentPage].setImageResource(R.drawable.red);
    }


    private void drawslider() {
        // Called from a network callback, which can arrive after the fragment has left its
        // activity; without this guard the adapter and dots would be built with a null context.
        if (getActivity() == null)
            return;
        viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // Redraws the dots and records the index, so the runnable advances from the page
                // the user reached.
                addBottomDots(index);
                page = index;

            }
        };

        if (sliderModels.size() > 0) {
            mViewPager.setVisibility(View.VISIBLE);
            dotsLayout.setVisibility(View.VISIBLE);
            itemPagerAdapter = new ItemPagerAdapter(getActivity(), sliderModels, false);
            mViewPager.setAdapter(itemPagerAdapter);
            mViewPager.addOnPageChangeListener(viewPagerPageChangeListener);
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setClipToPadding(false);
            mViewPager.setPageMargin(12);

            if (sliderModels.size() != 0)
                addBottomDots(0);

        } else {
            // INVISIBLE hides the pager and dots while keeping their space in the layout.
            mViewPager.setVisibility(View.INVISIBLE);
            dotsLayout.setVisibility(View.INVISIBLE);
        }
        // Removing before posting keeps one pending runnable, so onResume's earlier post and this
        // one do not double the paging speed.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);


    }

    private Handler handler;
    private int delay = 5000; //milliseconds
    /**
     * Moves the pager one page and reposts itself, so the page changes every delay until onPause
     * removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // no adapter when the product has no images
            if (itemPagerAdapter == null) {
                return;
            }
            // Wraps around: with 4 images, page 3 goes to 0, while page 1 goes to 2.
            if (itemPagerAdapter.getCount() - 1 == page) {
                page = 0;
            } else {
                page++;
            }
            mViewPager.setCurrentItem(page, true);

            handler.postDelayed(this, delay);
        }
    };


    private void sliderApi() {
        Map<String, Object> param = new HashMap<>();
        param.put("prod_id", ID);
        // Posts prod_id and reads the "data" array into sliderModels, then drawslider builds the
        // pager. On a JSON error or a failed call the adapter stays null, and the runnable does
        // nothing.
        new ApiManager(getActivity()).makeCallPost("https://api.store.example/store/getitemimageall", param, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(final JSONObject response) {
                Gson gson = new Gson();
                try {
                    Type listType = new TypeToken<ArrayList<SliderModel>>() {
                    }.getType();
                    sliderModels = gson.fromJson(response.getJSONArray("data").toString(), listType);
                    drawslider();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });

    }

    private void getdata() {
        Map<String, Object> param = new HashMap<>();
        param.put("prod_id", ID);
        // The user ID is sent only when someone is logged in; guests send prod_id alone.
        if (loginSharedPreferences.isLoggedUser()) {
            param.put("id_user", loginSharedPreferences.getUserData().getIduser());
        }
        new ApiManager(getActivity()).makeCallPost("https://api.store.example/store/getitemdetails", param, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(final JSONObject response) {
                // The whole response maps onto ItemDetailsModel2. On a failed call it stays null,
                // so add to cart does nothing.
                itemDetailsModel2 = new Gson().fromJson(response.toString(), ItemDetailsModel2.class);
                // Each entry overwrites price and description, so the last entry's values are the
                // ones shown.
                for (int i = 0; i < itemDetailsModel2.getData().size(); i++) {
                    price.setText(itemDetailsModel2.getData().get(i).getProductNetPrice() + " ريال ");
                    // The long description holds HTML and is rendered as styled text.
                    details.setText(Html.fromHtml(itemDetailsModel2.getData().get(i).getProductLongDesc()));
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }


}
