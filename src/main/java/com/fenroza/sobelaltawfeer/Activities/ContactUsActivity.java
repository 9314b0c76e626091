/*
 * Feedback screen. The typed message and the user id from the saved login data go into a map that
 * is handed to ApiManager.makeCallPost with Constants.submitFeedback. init must run before clicks,
 * because the listeners are set on the views it finds. On a ready response, the server's "message"
 * field is shown in a toast and the screen closes.
 */
package com.fenroza.sobelaltawfeer.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenroza.sobelaltawfeer.Helpers.Constants;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;
import com.fenroza.sobelaltawfeer.R;

import java.util.HashMap;

import org.json.JSONObject;

public class ContactUsActivity extends AppCompatActivity {

    public ImageView back;
    EditText message;
    Button send;
    LoginSharedPreferences loginSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        init();
        clicks();
    }

    private void init() {
        back = findViewById(R.id.back);
        message = findViewById(R.id.message);
        send = findViewById(R.id.send);
        loginSharedPreferences = new LoginSharedPreferences(this);
    }

    private void clicks() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactUsActivity.this.finish();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> map = new HashMap<>();
                // Login data is read at tap time, so the id is that of whichever user is saved
                // then. The message text is not checked, so an empty message is sent as it is.
                map.put("user_id", loginSharedPreferences.getUserData().getIduser());
                map.put("message", message.getText().toString());
                new ApiManager(ContactUsActivity.this).makeCallPost(Constants.submitFeedback, map, new ApiManager.MyCustomObjectListener() {
                    @Override
                    public void onObjectReady(JSONObject jsonObject) {
                        // A missing "message" key gives empty toast text rather than an exception.
                        // finish can follow at once because a toast stays on screen after the
                        // activity that showed it is gone.
                        Toast.makeText(ContactUsActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailed(String response) {

                    }
                });
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the layout is inflated against the wrapped
        // context.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }
}
