/*
 * Shows the message thread for one order and lets the user post to it. The order id comes from the
 * launching intent's "id" extra; it is shown in the header and sent with every request.
 * getAllMessages runs once at startup and again after each successful sendMessage. Each time it
 * replaces the whole list and adapter with the server's "data" array. Failed calls change nothing
 * on screen.
 */
package com.fenroza.sobelaltawfeer.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Adapters.MessagesAdapter;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.Models.OrderProductsModel;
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

public class OrderProductsActivity extends AppCompatActivity {

    MessagesAdapter messagesAdapter;
    RecyclerView recyclerView;
    public ImageView back;
    TextView order_number;
    Button send_message;
    String ID;
    EditText message_body;
    LoginSharedPreferences loginSharedPreferences ;
    ArrayList<OrderProductsModel> orderProductsModels ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_products);
        init();
        clicks();
        getAllMessages();
    }

    private void init() {



        // getStringExtra returns null when the extra is absent; the header then shows the label
        // followed by "null", and requests carry a null order_id.
        ID = getIntent().getStringExtra("id");
        loginSharedPreferences = new LoginSharedPreferences(this);

        recyclerView = findViewById(R.id.recyclerview);
        back = findViewById(R.id.back);
        // A span count of 1 gives a single column, laid out like a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(gridLayoutManager);

        send_message = findViewById(R.id.send);
        message_body = findViewById(R.id.body);

        order_number = findViewById(R.id.order_number);
        order_number.setText("رقم الطلب : "+ID);

        send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a zero-length body is rejected; a body of spaces alone passes and is sent.
                if (message_body.getText().toString().equals("")){

                    Toast.makeText(OrderProductsActivity.this, "ادخل نص الرسالة", Toast.LENGTH_SHORT).show();

                }else {
                    sendMessage();
                }



            }
        });

    }

    private void clicks()
    {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderProductsActivity.this.finish();
            }
        });

    }

    /**
     * Posts the typed text with the order id, the user id and an empty file field. The thread is
     * reloaded only when the server answers with an object, so the new message appears after the
     * refetch and is not added locally.
     */
    private void sendMessage()
    {

        HashMap <String,Object> map = new HashMap<>();
        map.put("details",message_body.getText().toString());
        map.put("order_id",ID);
        map.put("user_id",loginSharedPreferences.getUserData().getIduser());
        map.put("file","");


        new ApiManager(this).makeCallPost("https://store.example/app/addticketorder", map, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {

                getAllMessages();

            }

            @Override
            public void onFailed(String response) {

            }
        });


    }


    private void getAllMessages()
    {

        HashMap <String,Object> map = new HashMap<>();
        map.put("order_id",ID);


        new ApiManager(this).makeCallPost("https://store.example/app/getallticketorderapp", map, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {



                Gson gson = new Gson();

                Type type = new TypeToken<List<OrderProductsModel>>() {
                }.getType();

                try {
                    // If "data" is missing or is not an array, the JSONException is caught and
                    // logged, and whatever adapter is already attached stays, or none on the first
                    // load.
                    orderProductsModels = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                    // Each reload swaps in a new MessagesAdapter built over the freshly parsed
                    // list.
                    messagesAdapter = new MessagesAdapter(OrderProductsActivity.this, orderProductsModels);
                    recyclerView.setAdapter(messagesAdapter);
                    messagesAdapter.notifyDataSetChanged();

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
        // wrapping applies before setContentView inflates the layout.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }
}
