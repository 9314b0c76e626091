/*
 * Shows the signed-in user's wallet balance. onCreate binds the views, sets up the back button and
 * then calls getWallet. getWallet hands the saved user id to ApiManager.makeCallPost with
 * Constants.getuserwallet and writes the response's "data" value into the balance text.
 */
package com.fenroza.sobelaltawfeer.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenroza.sobelaltawfeer.Helpers.Constants;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;
import com.fenroza.sobelaltawfeer.R;

import java.util.HashMap;

import org.json.JSONObject;

public class WalletActivity extends AppCompatActivity {

    public ImageView back;
    TextView balance;
    LoginSharedPreferences loginSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        init();
        clicks();
        getWallet();
    }

    private void init() {
        back = findViewById(R.id.back);
        balance = findViewById(R.id.balance);
        loginSharedPreferences = new LoginSharedPreferences(this);
    }

    private void clicks() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletActivity.this.finish();
            }
        });
    }

    private void getWallet() {
        HashMap<String, Object> map = new HashMap<>();
        // The balance is fetched once, when the screen opens; it is not fetched again while the
        // screen stays open.
        map.put("user_id", loginSharedPreferences.getUserData().getIduser());
        new ApiManager(this).makeCallPost(Constants.getuserwallet, map, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                // optString turns any JSON value into text, so a number 150 shows as "150" and
                // 150.5 as "150.5". A missing key gives empty text.
                balance.setText(jsonObject.optString("data"));
            }

            @Override
            public void onFailed(String response) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the layout inflates against the wrapped context.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }
}
