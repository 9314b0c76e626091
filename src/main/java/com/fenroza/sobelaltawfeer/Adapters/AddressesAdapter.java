/*
 * RecyclerView adapter that shows each address in the countries_layout row and reports taps to an
 * AdapterListener by position. The constructor stores the caller's list without copying it, so
 * changes the caller makes show after a notify call. A listener must be set with
 * setAdapterListener before any row is tapped, because the click handler calls it directly.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Models.AddressesModel;
import com.fenroza.sobelaltawfeer.R;

import java.util.ArrayList;

public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.ViewHolder> {
    Context context;
    ArrayList<AddressesModel> addressesModelArrayList;

    public AddressesAdapter(Context context, ArrayList<AddressesModel> addressesModelArrayList) {
        this.context = context;
        this.addressesModelArrayList = addressesModelArrayList;
    }

    private AddressesAdapter.AdapterListener listener;

    public void setAdapterListener(AddressesAdapter.AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.countries_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.textsizeorcut.setText(addressesModelArrayList.get(position).getAddress());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bound position, so
                // it stays correct after items move. It can be NO_POSITION (-1) while the row is
                // being removed.
                listener.onSelectedItem(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressesModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textsizeorcut;

        public ViewHolder(View view) {
            super(view);
            // The id comes from the shared row layout; in this adapter that view holds the address
            // text.
            textsizeorcut = view.findViewById(R.id.textsizeorcut);
        }
    }

    public interface AdapterListener {
        void onSelectedItem(int position);
    }
}
