package com.fenroza.sobelaltawfeer.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Models.CountriesModel;
import com.fenroza.sobelaltawfeer.R;

import java.util.ArrayList;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder> {
    Context context;
    ArrayList<CountriesModel> countriesModelArrayList;
    private SharedPreferences settings;
    private static final String Languages = "Language";

    // sizeorCut is handed over by every caller; a country row looks the same either way
    public CountriesAdapter(Context context, ArrayList<CountriesModel> countriesModelArrayList, boolean sizeorCut) {
        this.context = context;
        this.countriesModelArrayList = countriesModelArrayList;
        settings = context.getSharedPreferences(Languages, 0);
    }

    private CountriesAdapter.AdapterListener listener;

    public void setAdapterListener(CountriesAdapter.AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.countries_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        CountriesModel countriesModel = countriesModelArrayList.get(position);
        if (settings.getString("lang", "ar").equals("ar")) {
            viewHolder.textsizeorcut.setText(countriesModel.getName());
        } else {
            viewHolder.textsizeorcut.setText(countriesModel.getNameen());
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectedItem(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return countriesModelArrayList.size();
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
