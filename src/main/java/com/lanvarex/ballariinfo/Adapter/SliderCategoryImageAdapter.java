/*
 * Shows a slider of Details_Image pictures where the constructor's value string picks the server
 * folder each picture loads from. Every bind first loads from the banner image folder. A matching
 * value then starts a second Picasso load into the same view, and that later request replaces the
 * first. Like the other slider adapters, renewItems, addItem and deleteItem change the shared list
 * and call notifyDataSetChanged so the slider rebinds pages.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.Details_Image;
import com.lanvarex.ballariinfo.R;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderCategoryImageAdapter extends
        SliderViewAdapter<SliderCategoryImageAdapter.SliderAdapterVH> {

    private Context context;

    SessionManager sessionManager;

    private List<Details_Image> imageModelArrayList;
    /**
     * Source key, compared ignoring case against "top_banner", "bottom_banner", "details",
     * "trending" and "service_center".
     */
    String value;


    /**
     * The value string is fixed for the adapter's life; only the list can change later.
     */
    public SliderCategoryImageAdapter(Context context, List<Details_Image> imageModelArrayList, String value) {
        this.imageModelArrayList = imageModelArrayList;
        this.context = context;
        this.value = value;
    }

    /**
     * Swaps the list by reference and rebinds; the folder choice stays the same.
     */
    public void renewItems(List<Details_Image> sliderItems) {
        this.imageModelArrayList = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * List.remove throws IndexOutOfBoundsException for a position outside 0 to size-1.
     */
    public void deleteItem(int position) {
        this.imageModelArrayList.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(Details_Image sliderItem) {
        this.imageModelArrayList.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slidingimages_layout, null);

        sessionManager = new SessionManager(context);

        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        Details_Image ImageitemModel = imageModelArrayList.get(position);

        // The value must be non-null, since it is logged here and then dereferenced by
        // equalsIgnoreCase below.
        Log.d("image_val", value);

        // Default load from "top_banners/topbannerimages/"; if the value matches none of the keys,
        // this is the picture that stays, and image_not_found is shown if loading fails.
        Picasso.get().load(SessionManager.KEY_URL_FILE + "top_banners/topbannerimages/" + imageModelArrayList.get(position).getImage()).error(R.drawable.image_not_found).into(viewHolder.imageViewBackground);


        // Either banner key uses the same banner folder, for example KEY_URL_FILE +
        // "top_banners/topbannerimages/d.jpg" for "d.jpg".
        if (value.equalsIgnoreCase("top_banner") || value.equalsIgnoreCase("bottom_banner")) {

            Picasso.get().load(SessionManager.KEY_URL_FILE + "top_banners/topbannerimages/" + imageModelArrayList.get(position).getImage()).error(R.drawable.image_not_found).into(viewHolder.imageViewBackground);

            Log.d("imageee_name_banner", SessionManager.KEY_URL_FILE + "top_banners/topbannerimages/" + imageModelArrayList.get(position).getImage());

        } else if (value.equalsIgnoreCase("details")) {

            // "details" loads from the sub-category list folder instead.
            Picasso.get().load(SessionManager.KEY_URL_FILE + "sub_category_img/list/" + imageModelArrayList.get(position).getImage()).error(R.drawable.image_not_found).into(viewHolder.imageViewBackground);

            Log.d("imageee_name_details",SessionManager.KEY_URL_FILE + "sub_category_img/list/" + imageModelArrayList.get(position).getImage());

        }

        else if (value.equalsIgnoreCase("trending")) {

            // "trending" uses the same "trending/" folder as the trending slider.
            Picasso.get().load(SessionManager.KEY_URL_FILE + "trending/" +imageModelArrayList.get(position).getImage()).error(R.drawable.image_not_found).into(viewHolder.imageViewBackground);

            Log.d("imageee_name", SessionManager.KEY_URL_FILE + "trending/" + imageModelArrayList.get(position).getImage());

        }else if (value.equalsIgnoreCase("service_center")) {

            // "service_center" loads from "servicecentres/", again falling back to image_not_found
            // on failure.
            Picasso.get().load(SessionManager.KEY_URL_FILE + "servicecentres/" +imageModelArrayList.get(position).getImage()).error(R.drawable.image_not_found).into(viewHolder.imageViewBackground);

            Log.d("imageee_name", SessionManager.KEY_URL_FILE + "servicecentres/" + imageModelArrayList.get(position).getImage());

        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getCount() {
        // The page count is the list size, whichever folder is chosen.
        return imageModelArrayList.size();
    }

    /**
     * Holds the single image view that every branch above loads into.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.image);

            this.itemView = itemView;
        }
    }


}
