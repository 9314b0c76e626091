/*
 * Binds CartModel items to cart_layout rows on top of ParentRecyclerAdapter, which supplies
 * context, data, layoutId and itemClickListener. Each row is filled from one CartModel, and its
 * image is loaded with Glide from getImage.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenroza.sobelaltawfeer.Helpers.ParentRecyclerAdapter;
import com.fenroza.sobelaltawfeer.Helpers.ParentRecyclerViewHolder;
import com.fenroza.sobelaltawfeer.Models.CartModel;
import com.fenroza.sobelaltawfeer.R;

import java.util.List;

/**
 * One cart line a row. The item click listener is called from the row's remove button.
 */
public class CartAdapter extends ParentRecyclerAdapter<CartModel> {

    public CartAdapter(Context context, List<CartModel> data) {
        super(context, data, R.layout.cart_layout);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ParentRecyclerViewHolder holder = new ParentRecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // Set once for each holder when it is created, not on every bind, because the clickable
        // view stays the same while the holder is reused.
        holder.setClickableRootView(holder.findViewById(R.id.cancel));
        return holder;
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, int position) {
        // Rows bind by position straight from data. For example, a line with total 2, price 50 and
        // currency "X" shows "× 2" and "50 X".
        CartModel cartModel = data.get(position);
        ((TextView) holder.findViewById(R.id.proName)).setText(cartModel.getStatusName());
        ((TextView) holder.findViewById(R.id.category)).setText(cartModel.getCategory());
        ((TextView) holder.findViewById(R.id.color)).setText(cartModel.getColor());
        ((TextView) holder.findViewById(R.id.quantity)).setText("× " + cartModel.getTotalitem());
        ((TextView) holder.findViewById(R.id.proPrice)).setText(cartModel.getPricepoint() + " " + cartModel.getCurrency());
        Glide.with(context).load(cartModel.getImage()).into((ImageView) holder.findViewById(R.id.itemimage));
        // Set again on every bind, so a holder reused for another row uses the adapter's current
        // listener.
        holder.setOnItemClickListener(itemClickListener);
    }
}
