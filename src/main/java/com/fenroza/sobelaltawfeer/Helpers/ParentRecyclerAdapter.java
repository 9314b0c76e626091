/*
 * Base RecyclerView adapter that keeps its items in one list, reports its size from that list and
 * leaves binding to subclasses. Each mutating method changes the list and then notifies
 * RecyclerView, either per item or with a full refresh. Paging screens add a placeholder row at
 * the bottom or top while loading and remove it afterwards.
 */
package com.fenroza.sobelaltawfeer.Helpers;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ParentRecyclerAdapter<Item> extends RecyclerView.Adapter<ParentRecyclerViewHolder>  {
    protected boolean isLoadingAdded = false;
    protected boolean retryPageLoad = false;
    protected List<Item> data;
    protected Context context;
    protected int layoutId;
    protected OnItemClickListener itemClickListener;
    private Dialog mProgressDialog;

    /**
     * The passed list is used directly, not copied, so changes show on both sides until updateAll
     * or DeleteAll swaps in a new list. The list must support add and remove.
     */
    public ParentRecyclerAdapter(Context context, List<Item> data, int layoutId) {
        super();
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public ParentRecyclerAdapter(Context context, List<Item> data) {
        super();
        this.context = context;
        this.data = data;
    }

    /**
     * Copies the array into a new ArrayList, because the fixed-size list from Arrays.asList would
     * reject the adds and removes below.
     */
    ParentRecyclerAdapter(Context context, Item[] data){
        super();
        this.context = context;
        this.data = new ArrayList<>(Arrays.asList(data));
    }


    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Refills the same list object in place, so a list shared with the caller is emptied and
     * refilled too.
     */
    public void InsertAll(List<Item> items) {

        data.clear();
        notifyDataSetChanged();
        data.addAll(items);
        notifyDataSetChanged();

    }

    public void Insert(int position, Item item) {
        data.add(position, item);
        notifyDataSetChanged();

    }

    public void Delete(int position) {
        data.remove(position);
        notifyDataSetChanged();

    }

    public void update(int index, Item item) {
        data.remove(index);
        data.add(index, item);
        notifyDataSetChanged();
    }


    @Override
    public abstract void onBindViewHolder(ParentRecyclerViewHolder holder, int position);

    public void updateAll(List<Item> item) {
        data = new ArrayList<>();
        data.addAll(item);
        notifyDataSetChanged();

    }

    public void DeleteAll() {

        data = new ArrayList<>();
        notifyDataSetChanged();


    }

    public List<Item> getData() {
        return data;
    }

    public void addFooterProgress() {
        // A null entry stands for the progress row, so onBindViewHolder implementations must
        // handle null items. isLoadingAdded is left unchanged here.
        data.add(null);
        notifyItemInserted(data.size() - 1);


    }

    public void removeFooterProgress() {
        data.remove(data.size() - 1);
        // After the removal, the size equals the old last index: five items become four, and
        // position 4 is reported as removed.
        notifyItemRemoved(data.size());

        Log.e("footer", "gone");
    }

    public void addLoadingFooter(Item item) {
        isLoadingAdded = true;

        data.add(item); // add loading footer
        notifyItemInserted(data.size() - 1);
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = data.size() - 1;
        data.remove(position);
        notifyItemRemoved(position);
    }


    public void addLoadingFooterFromTop(Item item) {
        isLoadingAdded = true;
        data.add(0, item); // add loading item at the top
        notifyItemInserted(0);
    }

    public void removeLoadingFooterFromTop() {
        isLoadingAdded = false;
        data.remove(0); // remove loading item at the top
        notifyDataSetChanged();

    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

}
