/*
 * Shows store sections as rows with a name and an image, and opens the chosen section's screen on
 * tap. On each bind the saved "lang" preference decides between the Arabic and English name. The
 * image is loaded with Glide the same way in both languages.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Fragments.SelectedSectionFragment;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.SectionsModel;
import com.fenroza.sobelaltawfeer.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.ViewHolder> {
    FragmentActivity context;
    /**
     * This is the caller's list, not a copy; getItemCount and binding always read it directly.
     */
    ArrayList<SectionsModel> sectionsModelArrayList;
    LoginSharedPreferences loginSharedPreferences;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private static final String Languages = "Language";

    public SectionsAdapter(FragmentActivity context, ArrayList<SectionsModel> sectionsModelArrayList) {
        this.context = context;
        this.sectionsModelArrayList = sectionsModelArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sections_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both are read again on each bind, so a changed language shows once rows are rebound.
        loginSharedPreferences = new LoginSharedPreferences(context);
        settings = context.getSharedPreferences(Languages, Context.MODE_PRIVATE);
        // "ar" is also the default when the key is absent; any other value shows the English name.
        if (settings.getString("lang", "ar").equals("ar")) {
            holder.sectionName.setText(sectionsModelArrayList.get(position).getName());
        } else {
            holder.sectionName.setText(sectionsModelArrayList.get(position).getNameen());
        }
        Glide.with(context).load(sectionsModelArrayList.get(position).getImage()).into(holder.itemImage);


        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Swaps the section screen into contentView with the section id under "id", and
                // adds it to the back stack so Back returns to this list.
                SelectedSectionFragment fragment = new SelectedSectionFragment();
                Bundle args = new Bundle();
                args.putString("id", sectionsModelArrayList.get(position).getId());
                fragment.setArguments(args);
                context.getSupportFragmentManager().beginTransaction().replace(R.id.contentView, fragment).addToBackStack("tag").commit();
            }
        });

    }


    @Override
    public int getItemCount() {
        return sectionsModelArrayList.size();
    }


    /**
     * Finds the name and image views once per created row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName;
        ImageView itemImage;

        public ViewHolder(View itemView) {
            super(itemView);
            sectionName = itemView.findViewById(R.id.sectionname);
            itemImage = itemView.findViewById(R.id.itemimage);
        }
    }

}
