/*
 * Language picker shown before the home screen. Either button calls setLanguage with "ar" or "en".
 * setLanguage saves the code under "lang" in the "Language" preferences, sets that locale on this
 * activity's resources, opens HomeActivity and finishes this screen. CitiesAdapter reads the same
 * preference to choose which city name to show.
 */
package com.fenroza.sobelaltawfeer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.R;

import java.util.Locale;

public class IntroActivity extends AppCompatActivity {

    public static boolean sizeorCut;
    /**
     * Name of the preferences file; CitiesAdapter opens a file with the same name to read "lang".
     */
    private static final String Languages = "Language";
    private SharedPreferences settings;
    Button arabic, english;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        init();
        clicks();
    }

    private void init() {
        settings = getSharedPreferences(Languages, Context.MODE_PRIVATE);
        arabic = findViewById(R.id.arabic);
        english = findViewById(R.id.english);
    }

    private void clicks() {
        arabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLanguage("ar");
            }
        });
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLanguage("en");
            }
        });
    }

    private void setLanguage(String lang) {
        // apply writes to disk in the background, but the in-memory value is visible at once, so a
        // screen opened next reads the new language.
        settings.edit().putString("lang", lang).apply();
        Locale locale = new Locale(lang);
        Configuration config = new Configuration();
        config.locale = locale;
        // Changes the locale of these resources in place, so resources loaded through them
        // afterwards use the chosen language.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        startActivity(new Intent(IntroActivity.this, HomeActivity.class));
        // Finishing removes the picker from the back stack, so back from HomeActivity does not
        // return here.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }
}
