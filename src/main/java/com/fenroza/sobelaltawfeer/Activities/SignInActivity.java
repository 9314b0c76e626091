/*
 * Login screen. The sign-in button first checks that the mobile and password fields are not empty,
 * showing ErrorsDialog for the first empty one, and only then calls login. login hands both values
 * to ApiManager.makeCallPost with Constants.Login. On a ready response, the "data" object is
 * stored as text through LoginSharedPreferences, where other screens read the user id, and
 * HomeActivity opens. The sign-up button opens SignUpActivity without finishing this screen, so
 * back returns here.
 */
package com.fenroza.sobelaltawfeer.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenroza.sobelaltawfeer.Helpers.Constants;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;
import com.fenroza.sobelaltawfeer.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends AppCompatActivity {

    EditText mobile, password;
    Button signin, signup;
    LoginSharedPreferences loginSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        init();
        clicks();
    }

    private void init() {
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        signin = findViewById(R.id.signin);
        signup = findViewById(R.id.signup);
        loginSharedPreferences = new LoginSharedPreferences(this);
    }

    private void clicks() {
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, so with both fields empty only the mobile message is
                // shown. Spaces count as filled.
                if (mobile.getText().toString().equals("")) {
                    ErrorsDialog("ادخل رقم الجوال");
                } else if (password.getText().toString().equals("")) {
                    ErrorsDialog("ادخل كلمة المرور");
                } else {
                    login();
                }
            }
        });
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SignInActivity.this, SignUpActivity.class));
            }
        });
    }

    private void login() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile.getText().toString());
        map.put("password", password.getText().toString());
        new ApiManager(this).makeCallPost(Constants.Login, map, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                try {
                    // The user data is saved before HomeActivity starts, so screens opened from
                    // there find it. If "data" is missing or is not an object, getJSONObject
                    // throws and neither the save nor the navigation happens.
                    loginSharedPreferences.setUserData(jsonObject.getJSONObject("data").toString());
                    startActivity(new Intent(SignInActivity.this, HomeActivity.class));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String response) {

            }
        });
    }

    /**
     * A new dialog is built on each call. The transparent window background lets the layout draw
     * its own shape instead of sitting on the default dialog background.
     */
    private void ErrorsDialog(String msg) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.error_response_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView statue = dialog.findViewById(R.id.status);
        Button done = dialog.findViewById(R.id.done);
        statue.setText(msg);
        // The lambda captures this call's local dialog, so each Done button dismisses only its own
        // dialog.
        done.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so this screen and its dialogs are created from the wrapped
        // context.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }
}
