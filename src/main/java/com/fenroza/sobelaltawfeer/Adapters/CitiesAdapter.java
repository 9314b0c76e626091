/*
 * Lists cities in the shared countries_layout row. It shows getName when the "lang" value saved in
 * the "Language" preferences is "ar" or unset, and getNameen otherwise. The list may hold
 * CitiesModel or any subclass of it. A tap reports the row's current position to the
 * AdapterListener set with setAdapterListener, so that listener must be set before rows are
 * tapped.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Models.CitiesModel;
import com.fenroza.sobelaltawfeer.R;

import java.util.ArrayList;

public class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.ViewHolder> {
    Context context;
    /**
     * The wildcard type lets callers pass a list of a CitiesModel subclass; the adapter only reads
     * from it.
     */
    ArrayList<? extends CitiesModel> citiesModelArrayList;
    private SharedPreferences settings;
    private static final String Languages = "Language";

    public CitiesAdapter(Context context, ArrayList<? extends CitiesModel> citiesModelArrayList) {
        this.context = context;
        this.citiesModelArrayList = citiesModelArrayList;
        // The preferences are opened once, but "lang" is read on every bind, so a language change
        // shows on rows bound after it.
        settings = context.getSharedPreferences(Languages, Context.MODE_PRIVATE);
    }

    private CitiesAdapter.AdapterListener listener;

    public void setAdapterListener(CitiesAdapter.AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.countries_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        CitiesModel citiesModel = citiesModelArrayList.get(position);
        // With the "ar" default, an unset preference shows getName; any other value, such as "en",
        // shows getNameen.
        if (settings.getString("lang", "ar").equals("ar")) {
            viewHolder.textsizeorcut.setText(citiesModel.getName());
        } else {
            viewHolder.textsizeorcut.setText(citiesModel.getNameen());
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so it is correct after items move; it can be
                // NO_POSITION (-1) during a removal.
                listener.onSelectedItem(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return citiesModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textsizeorcut;

        public ViewHolder(View view) {
            super(view);
            textsizeorcut = view.findViewById(R.id.textsizeorcut);
        }
    }

    public interface AdapterListener {
        void onSelectedItem(int position);
    }
}
