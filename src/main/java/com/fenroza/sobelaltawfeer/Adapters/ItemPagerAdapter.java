/*
 * Feeds a ViewPager slider from a list of SliderModel entries, inflating one page per entry with
 * its image loaded by Glide and its name as the caption. What a tap does depends on is_home, which
 * is fixed at construction. On the home slider, a tap opens the slide's link in whatever app
 * handles ACTION_VIEW. Elsewhere, a tap opens a full-screen image viewer over all slide images,
 * starting at the tapped one. instantiateItem adds each page to the container and destroyItem
 * removes it, and the page view itself is the key object the pager tracks.
 */
package com.fenroza.sobelaltawfeer.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenroza.sobelaltawfeer.Helpers.RoundishImageView;
import com.fenroza.sobelaltawfeer.Models.SliderModel;
import com.fenroza.sobelaltawfeer.R;
import com.bumptech.glide.Glide;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;

public class ItemPagerAdapter extends PagerAdapter {

    LayoutInflater mLayoutInflater;
    Context mContext;
    ArrayList<SliderModel> sliderModelsarraylist;
    /**
     * Chooses the tap behaviour for every page; it is set once in the constructor.
     */
    boolean is_home = false;

    public ItemPagerAdapter(Context context, ArrayList<SliderModel> sliderModels, boolean is_home) {
        this.mContext = context;
        this.mLayoutInflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sliderModelsarraylist = sliderModels;
        this.is_home = is_home;

    }

    @Override
    public int getCount() {
        return sliderModelsarraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a view matches its key only by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.slider_layout, container, false);

        RoundishImageView imageView = itemView.findViewById(R.id.image);
        TextView textView = itemView.findViewById(R.id.text);

        Glide.with(mContext).load(sliderModelsarraylist.get(position).getAdver()).into(imageView);
        textView.setText(sliderModelsarraylist.get(position).getName());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Home slides open their link; other slides open the full-screen image viewer
                if (is_home) {
                    // startActivity throws when no app can handle the link; the exception is
                    // caught and the link is logged instead.
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(sliderModelsarraylist.get(position).getLink()));
                        mContext.startActivity(i);

                    } catch (Exception e) {
                        Log.e("link = ", sliderModelsarraylist.get(position).getLink());
                    }
                } else {
                    // The viewer receives every slide image in list order, so the pager position
                    // is also the index into this array: tapping the third of five slides starts
                    // the viewer at index 2.
                    String[] images = new String[sliderModelsarraylist.size()];
                    for (int i = 0; i < sliderModelsarraylist.size(); i++) {
                        images[i] = sliderModelsarraylist.get(i).getAdver();
                    }
                    new ImageViewer.Builder<>(mContext, images)
                            .setStartPosition(position)
                            .show();
                }

            }
        });

        // The pager expects instantiateItem to attach the page to the container itself before
        // returning it.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }
}
