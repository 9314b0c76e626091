/*
 * View holder base that binds annotated subclass fields to the row view and forwards row clicks to
 * an OnItemClickListener.
 */
package com.fenroza.sobelaltawfeer.Helpers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ParentRecyclerViewHolder extends RecyclerView.ViewHolder {
    private View clickableRootView;

    public ParentRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * Call setClickableRootView first if only part of the row should react; otherwise the listener
     * goes on the whole itemView. The position is read when the click happens, so it follows the
     * holder after rows move.
     */
    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        if (clickableRootView != null) {
            clickableRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, getPosition());

                }
            });
        } else
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, getPosition());

                }
            });

    }


    public void setClickableRootView(View clickableRootView) {
        this.clickableRootView = clickableRootView;
    }

    public View findViewById(int id) {
        if (itemView != null) {
            return itemView.findViewById(id);
        }
        return null;
    }
}
