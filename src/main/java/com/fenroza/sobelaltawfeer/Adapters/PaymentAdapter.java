/*
 * Lists payment options by title and passes a tapped row's position to a listener set by the
 * caller, which decides what selecting it means.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Models.PaymentModel;
import com.fenroza.sobelaltawfeer.R;

import java.util.ArrayList;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
    FragmentActivity context;
    int SelectedItem;
    ArrayList<PaymentModel> paymentModelArrayList;
    public PaymentAdapter(FragmentActivity context, ArrayList<PaymentModel> paymentModelArrayList) {
        this.context = context;
        this.paymentModelArrayList = paymentModelArrayList;
    }

    /**
     * onClick calls this without a null check, so setAdapterListener must be called before any row
     * can be tapped.
     */
    private PaymentAdapter.AdapterListener listener;

    public void setAdapterListener(PaymentAdapter.AdapterListener listener) {
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reuses the countries row layout; only its textsizeorcut view is filled.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.countries_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        PaymentModel paymentModel = paymentModelArrayList.get(position);
        viewHolder.textsizeorcut.setText(paymentModel.getTitle());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getAdapterPosition reads the position when the tap happens, not when the row was
                // bound. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onSelectedItem(viewHolder.getAdapterPosition());

            }
        });

    }


    @Override
    public int getItemCount() {
        return paymentModelArrayList.size();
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
