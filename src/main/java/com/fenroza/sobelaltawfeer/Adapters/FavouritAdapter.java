/*
 * Shows the user's favourite products in a RecyclerView and lets each row be removed from the
 * server-side favourites. Each bind reads the saved language to choose the Arabic or English name,
 * joins the net price with its currency, and loads the image with Glide. The cancel button posts
 * the product id through ApiManager, adding the user id when someone is logged in. When the reply
 * arrives, the favourites fragment is replaced with a new instance, so the list is reloaded rather
 * than edited in place.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Fragments.FavouritFragment;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.FavouritModel;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;
import com.fenroza.sobelaltawfeer.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class FavouritAdapter extends RecyclerView.Adapter<FavouritAdapter.ViewHolder> {
    /**
     * Name of the SharedPreferences file that holds the chosen interface language under the key
     * "lang".
     */
    private static final String Languages = "Language";
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    FragmentActivity context;
    ArrayList<FavouritModel> favouritModelArrayList;
    /**
     * Created in each onBindViewHolder and read later by deleteFavourit, so a delete needs at
     * least one row to have been bound first.
     */
    LoginSharedPreferences loginSharedPreferences;

    public FavouritAdapter(FragmentActivity context, ArrayList<FavouritModel> favouritModelArrayList) {
        this.context = context;
        this.favouritModelArrayList = favouritModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourit_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        loginSharedPreferences = new LoginSharedPreferences(context);
        settings = context.getSharedPreferences(Languages, Context.MODE_PRIVATE);
        // Defaults to "ar" when no language has been saved, so any other stored value, such as
        // "en", shows the English name.
        String lang = settings.getString("lang", "ar");
        if (lang.equals("ar")) {
            holder.proName.setText(favouritModelArrayList.get(position).getCategoryArabicName());

        } else {
            holder.proName.setText(favouritModelArrayList.get(position).getCategoryEnglishName());
        }


        // Price and currency are joined by one space: a net price of 25 with currency "USD" shows
        // as "25 USD".
        holder.proPrice.setText(favouritModelArrayList.get(position).getProductNetPrice()+" "+favouritModelArrayList.get(position).getCurrency());
        Glide.with(context).load(favouritModelArrayList.get(position).getImage()).into(holder.itemImage);

        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound.
                deleteFavourit(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return favouritModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView proName,proPrice;
        ImageView itemImage;
        Button cancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            proName = itemView.findViewById(R.id.proName);
            proPrice = itemView.findViewById(R.id.proPrice);
            itemImage = itemView.findViewById(R.id.itemimage);
            cancel = itemView.findViewById(R.id.cancel);
        }
    }


    private void deleteFavourit(final int position) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("id_prod", favouritModelArrayList.get(position).getId());

        // A guest's request carries only the product id; a logged-in user's request also carries
        // the user id.
        if (loginSharedPreferences.isLoggedUser()) {
            params.put("id_user", loginSharedPreferences.getUserData().getIduser());
        }
        new ApiManager(context).makeCallPost("https://shop.example/api/deletefavorites", params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                // Reload the favourites list after deletion
                FavouritFragment favouritFragment = new FavouritFragment();
                // The fragment is rebuilt rather than the list being changed in place, so the
                // removed item disappears only after the new fragment loads its data.
                FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.contentView, favouritFragment );
                transaction.addToBackStack("tag");
                // commitAllowingStateLoss lets the replacement run even if the reply arrives after
                // the activity has saved its state, where commit would throw.
                transaction.commitAllowingStateLoss();

            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

}
