/*
 * Edits the signed-in user's profile: name, email, mobile, an optional new password, country and
 * city. Stored login data fills the name and phone fields. Two requests load the country list and
 * the cities of the stored country, and each preselects the entry whose id matches the stored one.
 * Picking a country in its dialog records its id and reloads the cities; picking a city records
 * its id. Saving posts the form with countryID and cityID; on a server response it stores the
 * returned user and both ids locally, then closes the screen.
 */
package com.fenroza.sobelaltawfeer.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Adapters.CitiesAdapter;
import com.fenroza.sobelaltawfeer.Adapters.CountriesAdapter;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.Models.CitiesModel;
import com.fenroza.sobelaltawfeer.Models.CountriesModel;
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

public class ProfileActivity extends AppCompatActivity {

    private SharedPreferences settings;
    /**
     * Name of the preferences file opened in initialize. Its "lang" key, which defaults to "ar",
     * selects which name field the dialogs display.
     */
    private static final String Languages = "Language";
    private SharedPreferences.Editor editor;

    EditText name,email,phone,password,confirmpassword;
    Button country,city,save,cancel;
    ImageView back;
    RecyclerView recyclerView;
    /**
     * countriesModels and citiesModels start empty, so a dialog opened before its response arrives
     * gets an empty list; each response then assigns a new list to the field.
     */
    ArrayList<CountriesModel> countriesModels = new ArrayList<>();
    CountriesAdapter countriesAdapter;

    RecyclerView cityrecyclerview;
    CitiesAdapter citiesAdapter;
    ArrayList<CitiesModel> citiesModels = new ArrayList<>();
    LoginSharedPreferences loginSharedPreferences  ;
    /**
     * These are the ids sent on save. Both stay null until a matching server entry or a dialog
     * selection sets them, and a null value goes into the request as is.
     */
    String countryID,cityID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initialize();
        clicks();
        getCountries();
        // Runs after initialize because loginSharedPreferences is created there. Both lookups
        // start together, and countries and cities are matched independently, whichever answers
        // first.
        getCities(loginSharedPreferences.getCountryID());
    }

    private void initialize()
    {
        settings = getSharedPreferences(Languages, Context.MODE_PRIVATE);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        password = findViewById(R.id.password);
        confirmpassword = findViewById(R.id.confirmpassword);
        country = findViewById(R.id.country);
        city = findViewById(R.id.city);
        save = findViewById(R.id.save);
        cancel = findViewById(R.id.cancel);
        loginSharedPreferences = new LoginSharedPreferences(this);
        back = findViewById(R.id.back);
        // Email is not prefilled, so saving sends whatever the user typed there, possibly an empty
        // string.
        name.setText(loginSharedPreferences.getUserData().getNameuser());
        phone.setText(loginSharedPreferences.getUserData().getMobile());

    }

    private void clicks()
    {
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountryDialog();
            }
        });

        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityDialog();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileActivity.this.finish();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setData();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileActivity.this.finish();
            }
        });

    }

    private void getCountries()
    {
        new ApiManager(this).makeCallGet("https://store.example/app/getallcountrycityapps", null, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {

                Gson gson = new Gson();
                Type type = new TypeToken<List<CountriesModel>>(){}.getType();

                try {
                    countriesModels = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);

                    for (int i=0; i<countriesModels.size(); i++)
                    {
                        Log.d("profile","this is the login country "+loginSharedPreferences.getCountryID());
                        // Every entry is checked, so if several matched, the last would win. The
                        // preselected text uses getName whatever the language setting is.
                        if (countriesModels.get(i).getId().equals(loginSharedPreferences.getCountryID())){
                            countryID = countriesModels.get(i).getId();
                            country.setText(countriesModels.get(i).getName());

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String response) {

            }
        });

    }
    private void CountryDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.recycler_view_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recyclerView = dialog.findViewById(R.id.rec);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over the list held when the dialog opens; a later countries
        // response assigns a new list to the field and does not change this adapter.
        countriesAdapter = new CountriesAdapter(this, countriesModels, IntroActivity.sizeorCut);
        recyclerView.setAdapter(countriesAdapter);
        countriesAdapter.setAdapterListener(new CountriesAdapter.AdapterListener() {
            @Override
            public void onSelectedItem(int position) {

                countryID = countriesModels.get(position).getId();
                // A "lang" value of "ar", or no value at all, shows getName; any other value, for
                // example "en", shows getNameen.
                if (settings.getString("lang", "ar").equals("ar")) {
                    country.setText(countriesModels.get(position).getName());
                } else {

                    country.setText(countriesModels.get(position).getNameen());
                }
                // Reloading cities for the chosen country replaces citiesModels. cityID and the
                // city button keep their earlier values unless the new list contains the city id
                // stored in preferences.
                getCities(countryID);
                dialog.dismiss();
            }

        });
        dialog.show();
    }
    /**
     * Posts the country id as "id" and replaces citiesModels with the "data" array. A
     * JSONException from a missing or non-array "data" is logged, and the previous list stays.
     */
    private void getCities(String id)
    {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",id);
        new ApiManager(this).makeCallPost("https://store.example/app/getallcityofcountrycityapps", map, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {

                Gson gson = new Gson();
                Type type = new TypeToken<List<CitiesModel>>(){}.getType();

                try {
                    citiesModels = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);

                    Log.d("profile","this is the login city "+loginSharedPreferences.getCityID());

                    for (int i=0; i<citiesModels.size(); i++)
                    {
                        // The match is against the stored city id, not one picked in CityDialog,
                        // and the text here uses getName regardless of language.
                        if (citiesModels.get(i).getId().equals(loginSharedPreferences.getCityID())){
                            cityID = citiesModels.get(i).getId();
                            city.setText(citiesModels.get(i).getName());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailed(String response) {

            }
        });
    }


    private void CityDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.recycler_view_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cityrecyclerview = dialog.findViewById(R.id.rec);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        cityrecyclerview.setLayoutManager(linearLayoutManager);
        // The same snapshot rule as the country dialog applies: the adapter holds the city list
        // that is current when the dialog opens.
        citiesAdapter = new CitiesAdapter(this, citiesModels);
        cityrecyclerview.setAdapter(citiesAdapter);
        citiesAdapter.setAdapterListener(new CitiesAdapter.AdapterListener() {
            @Override
            public void onSelectedItem(int position) {
                if (settings.getString("lang", "ar").equals("ar")) {
                    city.setText(citiesModels.get(position).getName());
                } else {

                    city.setText(citiesModels.get(position).getNameen());
                }
                // The tapped row's id replaces any preselected cityID.
                cityID = citiesModels.get(position).getId();

                dialog.dismiss();
            }

        });
        dialog.show();
    }

    private void setData()
    {
        // Two empty fields also count as a match, so "" and "" pass, while "abc" against "abd"
        // shows the toast and sends nothing.
        if (!confirmpassword.getText().toString().equals(password.getText().toString())) {
            Toast.makeText(this, getString(R.string.invpassword2), Toast.LENGTH_LONG).show();
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",loginSharedPreferences.getUserData().getIduser());
        map.put("name",name.getText().toString());
        map.put("email",email.getText().toString());
        map.put("mobile",phone.getText().toString());
        // An empty password field leaves the "password" key out of the request entirely.
        if (!password.getText().toString().isEmpty())
            map.put("password",password.getText().toString());
        map.put("country",countryID);
        map.put("city",cityID);


        new ApiManager(this).makeCallPost("https://store.example/app/update_userapp", map, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                try {
                    // The stored user data is replaced with the server's "data" object serialized
                    // to a string; if "data" is absent, the exception is only logged.
                    loginSharedPreferences.setUserData(jsonObject.getJSONObject("data").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These lines run even when the stored user data could not be replaced, so the
                // local ids follow the form before the screen closes.
                loginSharedPreferences.setCountryID(countryID);
                loginSharedPreferences.setCityId(cityID);
                ProfileActivity.this.finish();
            }

            // On failure the screen stays open with the form as entered.
            @Override
            public void onFailed(String response) {

            }
        });



    }



    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's base context is whatever TypekitContextWrapper.wrap returns, so the
        // wrapping applies before setContentView inflates the layout.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }
}
