/*
 * Each bind chooses the status name by the saved language and shows or hides the receive and
 * cancel buttons by the order's status code. The manage button and the row itself both open
 * OrderProductsActivity with the order id. Marking an order received and cancelling it both post
 * only the order id through ApiManager. When the reply arrives, a new MyOrdersActivity is started
 * and the current activity is finished, so the list reloads from the server.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.MyOrdersActivity;
import com.fenroza.sobelaltawfeer.Activities.OrderProductsActivity;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.MyOrdersModel;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;
import com.fenroza.sobelaltawfeer.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Lists the user's orders with status, totals and wallet use. Each row opens the order's messages.
 * While the order is still open, it also offers to mark the order received or to cancel it.
 */
public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.ViewHolder> {
    /**
     * Name of the SharedPreferences file that stores the interface language under "lang".
     */
    private static final String Languages = "Language";
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    FragmentActivity context;
    ArrayList<MyOrdersModel> myorderModelArraylist;
    LoginSharedPreferences loginSharedPreferences;

    public MyOrdersAdapter(FragmentActivity context, final ArrayList<MyOrdersModel> myorderModelArraylist) {
        this.context = context;
        this.myorderModelArraylist = myorderModelArraylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myorders_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        loginSharedPreferences = new LoginSharedPreferences(context);
        settings = context.getSharedPreferences(Languages, Context.MODE_PRIVATE);
        // With no saved language, "ar" is used; any other value selects the English status name.
        String lang = settings.getString("lang", "ar");
        if (lang.equals("ar")) {
            holder.status.setText(myorderModelArraylist.get(position).getStatusName());
        } else {
            holder.status.setText(myorderModelArraylist.get(position).getStatusNameen());
        }

        // Orders in status 3, 4 or 5 can no longer be received or cancelled
        if (!myorderModelArraylist.get(position).getStatus().equals("3")
                && !myorderModelArraylist.get(position).getStatus().equals("4")
                && !myorderModelArraylist.get(position).getStatus().equals("5")){
            // Both branches set visibility because a recycled holder may still carry the previous
            // row's state. INVISIBLE keeps the buttons' space in the layout, so row height does
            // not change with status.
            holder.Recieved.setVisibility(View.VISIBLE);
            holder.cancel.setVisibility(View.VISIBLE);
        }else {
            holder.Recieved.setVisibility(View.INVISIBLE);
            holder.cancel.setVisibility(View.INVISIBLE);
        }


        // Each line is a string resource, one space, then the raw value: for an order with id 57,
        // the order-number line ends with " 57".
        holder.ordernumber.setText(context.getString(R.string.ordernumber) + " " + myorderModelArraylist.get(position).getId());
        holder.orderdate.setText(context.getString(R.string.orderdate) + " " + myorderModelArraylist.get(position).getDate());
        holder.allitems.setText(context.getString(R.string.allitems) + " " + myorderModelArraylist.get(position).getTotalitem());
        // The wallet line shows the getOldwallet value as it is stored.
        holder.fromwallet.setText(context.getString(R.string.fromwallet) + " " + myorderModelArraylist.get(position).getOldwallet());
        holder.totalprice.setText(context.getString(R.string.totalprice_with) + " " + myorderModelArraylist.get(position).getTotalprise());

        holder.manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderProductsActivity.class);
                // The order id is passed under the extra key "id".
                intent.putExtra("id", myorderModelArraylist.get(position).getId());
                context.startActivity(intent);

            }
        });
        // Tapping anywhere on the row does the same as the manage button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderProductsActivity.class);
                intent.putExtra("id", myorderModelArraylist.get(position).getId());
                context.startActivity(intent);

            }
        });

        holder.Recieved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured when this row was bound.
                changestatus(position);
            }
        });
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Uses the position captured when this row was bound; the order id is read from
                // the list only when the tap happens.
                cancelOrder(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return myorderModelArraylist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView status;
        TextView ordernumber;
        TextView allitems;
        TextView orderdate;
        TextView fromwallet;
        TextView totalprice;
        Button manage, Recieved, cancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            status = itemView.findViewById(R.id.status);
            ordernumber = itemView.findViewById(R.id.ordernumber);
            allitems = itemView.findViewById(R.id.totalitems);
            orderdate = itemView.findViewById(R.id.orderdate);
            fromwallet = itemView.findViewById(R.id.fromwallet);
            totalprice = itemView.findViewById(R.id.totalprice);
            manage = itemView.findViewById(R.id.manage);
            Recieved = itemView.findViewById(R.id.recived);
            cancel = itemView.findViewById(R.id.cancel);

        }
    }


    private void cancelOrder(final int position) {

        HashMap<String, Object> params = new HashMap<>();
        // Only the order id is sent; no user id is added here.
        params.put("order_id", myorderModelArraylist.get(position).getId());
        new ApiManager(context).makeCallPost("https://shop.example/api/cancelorder", params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                // The same reload as after marking an order received: a new orders screen replaces
                // this activity.
                Intent i = new Intent(context, MyOrdersActivity.class);
                context.startActivity(i);
                context.finish();


            }

            @Override
            public void onFailed(String error) {

            }
        });
    }


    private void changestatus(final int position) {

        HashMap<String, Object> params = new HashMap<>();
        // Only the order id is sent, just as in cancelOrder.
        params.put("order_id", myorderModelArraylist.get(position).getId());
        new ApiManager(context).makeCallPost("https://shop.example/api/setreceived", params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                // The orders screen is reopened to reload the list. The current activity is
                // finished, so back does not return to the old list.
                Intent i = new Intent(context, MyOrdersActivity.class);
                context.startActivity(i);
                context.finish();


            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

}
