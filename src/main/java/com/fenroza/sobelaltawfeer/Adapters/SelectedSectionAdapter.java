/*
 * Shows the products of one section as rows with name, HTML description, price and image, in
 * Arabic or English depending on the saved "lang" preference. Each bind reads that preference and
 * builds a login helper that the row's click listeners use. Tapping the row or its cart icon opens
 * the product details screen. The favourite icon sends the product to the favourites endpoint for
 * a logged-in user, and otherwise offers to go to sign-in.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.SignInActivity;
import com.fenroza.sobelaltawfeer.Activities.SplashScreenActivity;
import com.fenroza.sobelaltawfeer.Fragments.ProductDetailsFragment;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.SelectedSectionModel;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;
import com.fenroza.sobelaltawfeer.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SelectedSectionAdapter extends RecyclerView.Adapter<SelectedSectionAdapter.ViewHolder> {
    /**
     * A FragmentActivity is needed for the fragment transactions and for finish() after sign-in is
     * chosen.
     */
    FragmentActivity context;
    ArrayList<SelectedSectionModel> selectedSectionModelArrayList;
    /**
     * Set on every bind and read by the favourite listener and addFavourit, which depend on a bind
     * having happened first.
     */
    LoginSharedPreferences loginSharedPreferences;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private static final String Languages = "Language";

    public SelectedSectionAdapter(FragmentActivity context, ArrayList<SelectedSectionModel> selectedSectionModelArrayList) {
        this.context = context;
        this.selectedSectionModelArrayList = selectedSectionModelArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selected_section_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Reading the language again on every bind makes a change to "lang" visible on the next
        // rebind.
        loginSharedPreferences = new LoginSharedPreferences(context);
        settings = context.getSharedPreferences(Languages, Context.MODE_PRIVATE);
        // A missing key counts as "ar"; any other value selects the English name and label.
        if (settings.getString("lang", "ar").equals("ar")) {
            holder.proName.setText(selectedSectionModelArrayList.get(position).getName());
            // The same description field is used in both branches; only the name and the price
            // label depend on language.
            holder.proDate.setText(Html.fromHtml(selectedSectionModelArrayList.get(position).getDescription()));
            holder.proPrice.setText(selectedSectionModelArrayList.get(position).getProductNetPrice() + " ريال ");
            Glide.with(context).load(selectedSectionModelArrayList.get(position).getImage()).into(holder.itemImage);
        } else {
            holder.proName.setText(selectedSectionModelArrayList.get(position).getNameen());
            holder.proDate.setText(Html.fromHtml(selectedSectionModelArrayList.get(position).getDescription()));
            // The label is joined as text, so a net price of 40 shows as "40 RS ".
            holder.proPrice.setText(selectedSectionModelArrayList.get(position).getProductNetPrice() + " RS ");
            Glide.with(context).load(selectedSectionModelArrayList.get(position).getImage()).into(holder.itemImage);
        }

        // Only a logged-in user can add a favourite; a guest sees the sign-in prompt.
        holder.favourit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginSharedPreferences.isLoggedUser()) {
                    addFavourit(position);
                } else {
                    ErrorsDialog("يجب تسجيل الدخول اولا");
                }

            }
        });
        holder.toCart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cart icon and the row both open product details with the item id under
                // "prodid", replacing contentView and adding a back-stack entry.
                ProductDetailsFragment fragment = new ProductDetailsFragment();
                Bundle args = new Bundle();
                args.putString("prodid", selectedSectionModelArrayList.get(position).getId());
                fragment.setArguments(args);
                context.getSupportFragmentManager().beginTransaction().replace(R.id.contentView, fragment).addToBackStack("tag").commit();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProductDetailsFragment fragment = new ProductDetailsFragment();
                Bundle args = new Bundle();
                args.putString("prodid", selectedSectionModelArrayList.get(position).getId());
                fragment.setArguments(args);
                context.getSupportFragmentManager().beginTransaction().replace(R.id.contentView, fragment).addToBackStack("tag").commit();
            }
        });
    }

    /**
     * A two-button dialog: "done" restarts at sign-in and "cancel" only closes it.
     */
    private void ErrorsDialog(String text) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog);
        // A transparent window lets the dialog layout supply its own background.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so Back or an outside tap cannot close it; one of the buttons must be
        // pressed.
        dialog.setCancelable(false);
        TextView textView = dialog.findViewById(R.id.status);
        Button btndone = dialog.findViewById(R.id.done);
        Button btncancel = dialog.findViewById(R.id.cancel);
        textView.setText(text);

        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SignInActivity.class);
                // Clearing the task leaves sign-in as the only activity; finish() ends this one as
                // well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.dismiss();
                context.startActivity(intent);
                context.finish();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    @Override
    public int getItemCount() {
        return selectedSectionModelArrayList.size();
    }


    /**
     * Looks up each row's views once so that binding only assigns values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView proName, proDate, proPrice;
        ImageView itemImage, toCart, favourit;

        public ViewHolder(View itemView) {
            super(itemView);
            proName = itemView.findViewById(R.id.proName);
            proDate = itemView.findViewById(R.id.proDate);
            proPrice = itemView.findViewById(R.id.proPrice);
            itemImage = itemView.findViewById(R.id.itemimage);
            toCart = itemView.findViewById(R.id.tocart);
            favourit = itemView.findViewById(R.id.favourit);
        }
    }

    /**
     * Sends the product id, the shared currency value and the user id to the favourites endpoint.
     */
    private void addFavourit(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id_prod", selectedSectionModelArrayList.get(position).getId());
        // The currency comes from the static SplashScreenActivity.currncy as it stands at tap
        // time, not from the item.
        params.put("currency", SplashScreenActivity.currncy);
        // The caller has already checked login, so on that path the user id is always included.
        if (loginSharedPreferences.isLoggedUser()) {
            params.put("id_user", loginSharedPreferences.getUserData().getIduser());
        }

        // Both callbacks are empty, so the reply or failure changes nothing on screen.
        new ApiManager(context).makeCallPost("https://store.example/app/insertfavorites", params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }
}
