/*
 * Shows the splash layout, applies the saved "lang" preference (default "ar") as the locale, and
 * after a 2000 ms delay opens IntroActivity and finishes. It holds the static countryID and
 * currncy that other screens read and write. Only for a logged-in user are these loaded from
 * LoginSharedPreferences, in the same main-thread callback that starts IntroActivity, before that
 * activity gets to run.
 */
package com.fenroza.sobelaltawfeer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.R;

import java.util.Locale;

public class SplashScreenActivity extends AppCompatActivity {

    private final int SPLASH_DISPLAY_LENGTH = 2000;
    LoginSharedPreferences loginSharedPreferences;
    private static final String Languages = "Language";
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    /**
     * countryID starts as "", so SignUpActivity falls back to "1" until a country is stored;
     * currncy stays null until assigned.
     */
    public static String countryID = "",currncy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        loginSharedPreferences = new LoginSharedPreferences(this);
        settings = getSharedPreferences(Languages, Context.MODE_PRIVATE);
        // The locale is applied to this activity's resources before the delayed transition.
        Locale locale = new Locale(settings.getString("lang", "ar"));
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Both branches open IntroActivity; only the logged-in branch copies the stored
                // country id and currency into the static fields.
                if (!loginSharedPreferences.isLoggedUser()) {
                    Intent mainIntent = new Intent(SplashScreenActivity.this, IntroActivity.class);
                    startActivity(mainIntent);
                    finish();
                }else{
                    Intent mainIntent = new Intent(SplashScreenActivity.this, IntroActivity.class);
                    startActivity(mainIntent);
                    finish();
                    countryID = loginSharedPreferences.getCountryID();
                    currncy = loginSharedPreferences.getCurrncy();
                }

            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }


}
