/*
 * Shows the signed-in user's orders in a vertical list, fetched from the server once when the
 * screen is created. onCreate binds the views and the stored login, then wires the back button,
 * then posts the user id. The response callback turns the "data" array into models and hands them
 * to a new adapter. A failed call leaves the list empty.
 */
package com.fenroza.sobelaltawfeer.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Adapters.MyOrdersAdapter;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.Models.MyOrdersModel;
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

public class MyOrdersActivity extends AppCompatActivity {


    MyOrdersAdapter myOrdersAdapter;
    RecyclerView recyclerView;
    ArrayList<MyOrdersModel> myOrdersModelArrayList;
    EditText searchbar ;
    public ImageView back;
    LoginSharedPreferences loginSharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        // init must run first: clicks needs the back view, and callserver reads the user id
        // through loginSharedPreferences, which init creates.
        init();
        clicks();
        callserver();
    }

    private void init()
    {
         recyclerView = findViewById(R.id.recyclerview);

        searchbar = findViewById(R.id.searchbar);

        back = findViewById(R.id.back);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        loginSharedPreferences = new LoginSharedPreferences(this);
    }

    private void clicks()
    {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOrdersActivity.this.finish();
            }
        });
    }

    private void callserver()
    {

        HashMap<String,Object> mapdata = new HashMap<>();
        mapdata.put("user_id",loginSharedPreferences.getUserData().getIduser());
        new ApiManager(this).makeCallPost("https://store.example/app/getallorderuser", mapdata, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {

                Gson gson = new Gson();
                Type type = new TypeToken<List<MyOrdersModel>>() {
                }.getType();
                try {
                    // getJSONArray throws JSONException when "data" is missing or is not an array;
                    // the catch only logs it, no adapter is attached, and the list stays blank.
                    myOrdersModelArrayList = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);

                    // A fresh adapter is built for each response rather than an existing one being
                    // updated.
                    myOrdersAdapter = new MyOrdersAdapter(MyOrdersActivity.this, myOrdersModelArrayList);
                    recyclerView.setAdapter(myOrdersAdapter);

                    myOrdersAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String response) {

            }
        });
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's base context is whatever TypekitContextWrapper.wrap returns, so the
        // wrapping is in place before onCreate inflates any layout.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }
}
