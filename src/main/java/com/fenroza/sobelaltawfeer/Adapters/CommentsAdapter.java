/*
 * Binds CommentModel items to comment_layout rows on top of ParentRecyclerAdapter.
 * onCreateViewHolder builds the inner ViewHolder, which finds the three text views once.
 * onBindViewHolder casts back to that holder and copies the name, comment and date fields into
 * those views.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenroza.sobelaltawfeer.Helpers.ParentRecyclerAdapter;
import com.fenroza.sobelaltawfeer.Helpers.ParentRecyclerViewHolder;
import com.fenroza.sobelaltawfeer.Models.CommentModel;
import com.fenroza.sobelaltawfeer.R;

import java.util.List;

public class CommentsAdapter extends ParentRecyclerAdapter<CommentModel> {

    public CommentsAdapter(Context context, List<CommentModel> data) {
        super(context, data, R.layout.comment_layout);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder in this adapter creates only this ViewHolder
        // type.
        ViewHolder viewHolder = (ViewHolder) holder;
        CommentModel commentModel = data.get(position);
        viewHolder.name.setText(commentModel.name);
        viewHolder.comment.setText(commentModel.comment);
        viewHolder.date.setText(commentModel.date);
    }

    class ViewHolder extends ParentRecyclerViewHolder {
        TextView name, comment, date;

        /**
         * The lookups happen once per holder, so each bind only sets text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) findViewById(R.id.name);
            comment = (TextView) findViewById(R.id.comment);
            date = (TextView) findViewById(R.id.date);
        }
    }
}
