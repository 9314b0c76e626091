/*
 * Main shell of the app: a drawer with a fixed menu list, plus four buttons that swap fragments
 * into R.id.contentView. The toolbar title view and the cart list are static, so other classes can
 * reach them without a reference to this activity. MainFragment is placed only on a fresh start;
 * after recreation the fragment manager restores whatever fragment was shown. Permission results
 * received here are passed on to every fragment the support manager holds.
 */
package com.fenroza.sobelaltawfeer.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Adapters.NavigationDrawerAdapter;
import com.fenroza.sobelaltawfeer.Fragments.CartFragment;
import com.fenroza.sobelaltawfeer.Fragments.FavouritFragment;
import com.fenroza.sobelaltawfeer.Fragments.MainFragment;
import com.fenroza.sobelaltawfeer.Fragments.SectionsFragment;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.Models.CartModel;
import com.fenroza.sobelaltawfeer.Models.nav_drawer_model;
import com.fenroza.sobelaltawfeer.R;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {

    /**
     * Static, so it points at the title view of whichever HomeActivity assigned it last; onResume
     * assigns it again so it points at this instance's view.
     */
    public static TextView toolbatTitle;
    /**
     * Static, so it lives as long as the process and not the activity; creating a new HomeActivity
     * does not empty it.
     */
    public static ArrayList<CartModel> ArrayListforCart = new ArrayList<>();
    DrawerLayout drawerLayout;
    ImageView menu;
    RecyclerView drawerList;
    Button home, sections, favourites, cart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();
        clicks();
        // On recreation the FragmentManager brings back the previous fragment, and adding
        // MainFragment again would replace what the user had open.
        if (savedInstanceState == null) {
            openFragment(new MainFragment());
        }
    }

    private void init() {
        toolbatTitle = findViewById(R.id.toolbar_title);
        drawerLayout = findViewById(R.id.drawer_layout);
        menu = findViewById(R.id.menu);
        home = findViewById(R.id.home);
        sections = findViewById(R.id.sections);
        favourites = findViewById(R.id.favourites);
        cart = findViewById(R.id.cart);
        drawerList = findViewById(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        // Seven fixed entries, each a label with a platform drawable id, built once when the
        // activity is created.
        ArrayList<nav_drawer_model> list = new ArrayList<>();
        list.add(new nav_drawer_model("الرئيسية", android.R.drawable.ic_menu_compass));
        list.add(new nav_drawer_model("السلة", android.R.drawable.ic_menu_add));
        list.add(new nav_drawer_model("الملف الشخصي", android.R.drawable.ic_menu_myplaces));
        list.add(new nav_drawer_model("طلباتي", android.R.drawable.ic_menu_agenda));
        list.add(new nav_drawer_model("المحفظة", android.R.drawable.ic_menu_manage));
        list.add(new nav_drawer_model("اضافة عنوان", android.R.drawable.ic_menu_mylocation));
        list.add(new nav_drawer_model("اتصل بنا", android.R.drawable.ic_dialog_email));
        drawerList.setAdapter(new NavigationDrawerAdapter(this, list));
    }

    private void clicks() {
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the home button sets the title here; the other three buttons leave the
                // title unchanged.
                toolbatTitle.setText("الرئيسية");
                openFragment(new MainFragment());
            }
        });
        sections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFragment(new SectionsFragment());
            }
        });
        favourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFragment(new FavouritFragment());
            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFragment(new CartFragment());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the fragments write the title of the HomeActivity on screen, also after back from another
        toolbatTitle = findViewById(R.id.toolbar_title);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // fragments ask with ActivityCompat.requestPermissions(getActivity(), ...): hand them the answer
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void openFragment(Fragment fragment) {
        // replace removes the fragment in contentView and adds the new one. There is no
        // addToBackStack, so back leaves the activity instead of returning to the previous tab.
        // commit is applied later on the main thread, and calling it after the state has been
        // saved throws IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentView, fragment).commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the activity layout and the fragments it hosts inflate against
        // the wrapped context.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }
}
