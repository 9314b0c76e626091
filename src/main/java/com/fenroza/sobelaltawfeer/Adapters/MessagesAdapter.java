/*
 * Lists the messages of a support ticket, one row per OrderProductsModel, using its details field
 * as the message text. Each row's header joins a sender label with the message date. A sender
 * value of "3" gets one fixed label and every other value gets the other. Both labels are literal
 * strings, independent of the saved language setting.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.OrderProductsModel;
import com.fenroza.sobelaltawfeer.R;

import java.util.ArrayList;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder> {
    private static final String Languages = "Language";
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    FragmentActivity context;
    /**
     * The list passed to the constructor is used directly, so getItemCount reports its current
     * size.
     */
    ArrayList<OrderProductsModel> orderProductsModelArrayList;
    LoginSharedPreferences loginSharedPreferences;

    public MessagesAdapter(FragmentActivity context, final ArrayList<OrderProductsModel> orderProductsModelArrayList) {
        this.context = context;
        this.orderProductsModelArrayList = orderProductsModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        loginSharedPreferences = new LoginSharedPreferences(context);
        settings = context.getSharedPreferences(Languages, Context.MODE_PRIVATE);

        // The message body is the raw details text, with no formatting applied.
        holder.message.setText(orderProductsModelArrayList.get(position).details);
        // Sender "3" marks a message from the administration
        if(orderProductsModelArrayList.get(position).sender.equals("3"))
        {
            // The header is the label, then " , ", then the date field exactly as it is stored.
            holder.name.setText("الادارة" +" , "+orderProductsModelArrayList.get(position).date);
        }else {
            holder.name.setText("العميل" +" , "+orderProductsModelArrayList.get(position).date);
        }



    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return orderProductsModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView message;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            message = itemView.findViewById(R.id.message);

        }
    }
}
