/*
 * Builds the navigation drawer rows from nav_drawer_model entries, each giving an icon resource
 * and a title, and sets a Kufi font from assets on every title. A tap is routed only by the row's
 * position. Position 0 opens the home activity, and position 1 swaps the cart fragment into the
 * content view. Positions 2 to 6 open the profile, orders, wallet, address and contact screens,
 * but only for a logged-in user. For a guest, those rows show a dialog that offers to sign in. The
 * order of the entries in the data list must therefore match this position mapping.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.AddAddressActivity;
import com.fenroza.sobelaltawfeer.Activities.ContactUsActivity;
import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Activities.MyOrdersActivity;
import com.fenroza.sobelaltawfeer.Activities.ProfileActivity;
import com.fenroza.sobelaltawfeer.Activities.SignInActivity;
import com.fenroza.sobelaltawfeer.Activities.WalletActivity;
import com.fenroza.sobelaltawfeer.Fragments.CartFragment;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.nav_drawer_model;
import com.fenroza.sobelaltawfeer.R;

import java.util.ArrayList;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {
    LoginSharedPreferences loginSharedPreferences;
    /**
     * The empty list is replaced by the one passed to the constructor.
     */
    ArrayList<nav_drawer_model> data = new ArrayList<>();
    private LayoutInflater inflater;
    private FragmentActivity context;


    public NavigationDrawerAdapter(FragmentActivity context, ArrayList<nav_drawer_model> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public NavigationDrawerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NavigationDrawerAdapter.MyViewHolder holder, final int position) {
        // The helper is created at bind time, but isLoggedUser is called only when the row is
        // tapped.
        loginSharedPreferences = new LoginSharedPreferences(context);
        nav_drawer_model current = data.get(position);
        holder.img.setImageResource(current.getImg());
        holder.title.setText(current.getTitle());

        // The font is loaded from assets on every bind; createFromAsset throws if no asset has
        // this exact file name.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DroidKufi-Regular_0.ttf");
        holder.title.setTypeface(typeface);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions above 6 match no case, so tapping them does nothing.
                switch (position) {
                    case 0: {
                        Intent i = new Intent(context, HomeActivity.class);
                        context.startActivity(i);
                        break;
                    }
                    case 1: {
                        CartFragment cartFragment = new CartFragment();
                        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.contentView, cartFragment);
                        transaction.addToBackStack("tag");
                        // A plain commit is used here; it throws if called after the activity has
                        // saved its state.
                        transaction.commit();
                        break;
                    }
                    case 2: {
                        // Positions 2 to 6 all use the same login check and pass the same message
                        // to ErrorsDialog.
                        if (loginSharedPreferences.isLoggedUser()) {
                            Intent i = new Intent(context, ProfileActivity.class);
                            context.startActivity(i);
                        } else {
                            ErrorsDialog("يجب تسجيل الدخول اولا");

                        }
                        break;
                    }
                    case 3: {
                        if (loginSharedPreferences.isLoggedUser()) {
                            Intent i = new Intent(context, MyOrdersActivity.class);
                            context.startActivity(i);
                        } else {
                            ErrorsDialog("يجب تسجيل الدخول اولا");

                        }
                        break;
                    }
                    case 4: {
                        if (loginSharedPreferences.isLoggedUser()) {
                            Intent i = new Intent(context, WalletActivity.class);
                            context.startActivity(i);
                        } else {
                            ErrorsDialog("يجب تسجيل الدخول اولا");

                        }
                        break;
                    }
                    case 5: {
                        if (loginSharedPreferences.isLoggedUser()) {
                            Intent i = new Intent(context, AddAddressActivity.class);
                            context.startActivity(i);
                        } else {
                            ErrorsDialog("يجب تسجيل الدخول اولا");

                        }
                        break;
                    }
                    case 6: {
                        if (loginSharedPreferences.isLoggedUser()) {
                            Intent i = new Intent(context, ContactUsActivity.class);
                            context.startActivity(i);

                        } else {
                            ErrorsDialog("يجب تسجيل الدخول اولا");

                        }
                        break;
                    }
                }
            }
        });
    }


    /**
     * Shows msg in a custom dialog with a confirm button and a cancel button.
     */
    private void ErrorsDialog(String msg) {
        // Offers to go to the sign-in screen
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog);
        // The transparent window background lets the layout's own background shape show, with no
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back and outside taps cannot close the dialog, so the user has to choose one of the two
        // buttons.
        dialog.setCancelable(false);
        TextView status = dialog.findViewById(R.id.status);
        Button yes = dialog.findViewById(R.id.done);
        Button cancel = dialog.findViewById(R.id.cancel);

        status.setText(msg);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, SignInActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the existing activities, so sign-in
                // starts a fresh task and back does not return to the drawer.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The dialog is dismissed before the activity finishes, so it does not outlive its
                // window.
                dialog.dismiss();
                context.startActivity(i);
                context.finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and leaves the current screen as it was.
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor.
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            img = itemView.findViewById(R.id.img_menu);
        }
    }
}
