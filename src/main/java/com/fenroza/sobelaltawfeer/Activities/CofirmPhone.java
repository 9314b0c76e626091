/*
 * Confirmation-code step. It reads the mobile number passed under "mobile" in the launching
 * Intent, lets the user type a code, and hands both to ApiManager.makeCallPost with
 * Constants.ActiveCode. When the response object is ready, SignInActivity opens and this screen
 * finishes, so pressing back from sign-in does not return here.
 */
package com.fenroza.sobelaltawfeer.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.fenroza.sobelaltawfeer.Helpers.Constants;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;
import com.fenroza.sobelaltawfeer.R;

import java.util.HashMap;

import org.json.JSONObject;

public class CofirmPhone extends AppCompatActivity {

    EditText code;
    Button confirm;
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cofirm_phone);
        init();
        clicks();
    }

    private void init() {
        // getStringExtra gives null when the caller put no "mobile" extra, and that null is then
        // placed in the request map as it is.
        mobile = getIntent().getStringExtra("mobile");
        code = findViewById(R.id.code);
        confirm = findViewById(R.id.confirm);
    }

    private void clicks() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("code", code.getText().toString());
                new ApiManager(CofirmPhone.this).makeCallPost(Constants.ActiveCode, map, new ApiManager.MyCustomObjectListener() {
                    @Override
                    public void onObjectReady(JSONObject jsonObject) {
                        // Only the onObjectReady path moves on, and the content of the response is
                        // not read.
                        startActivity(new Intent(CofirmPhone.this, SignInActivity.class));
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
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }
}
