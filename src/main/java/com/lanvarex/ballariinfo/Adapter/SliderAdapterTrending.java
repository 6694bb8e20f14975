/*
 * Drives the trending slider: each TopBannerDetails page shows the entry's title in a text view
 * over its picture. The picture is loaded with Picasso from the trending folder. A tap opens
 * MapsActivity with the entry's fields and marks the source as "trending". The slider calls
 * getCount, onCreateViewHolder and onBindViewHolder, and renewItems, addItem and deleteItem change
 * the shared list before calling notifyDataSetChanged so the pages follow it.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarex.ballariinfo.Activity.MapsActivity;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.TopBannerDetails;
import com.lanvarex.ballariinfo.R;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderAdapterTrending extends
        SliderViewAdapter<SliderAdapterTrending.SliderAdapterVH> {

    /**
     * Needed to start MapsActivity from the click handler and to construct the session helper.
     */
    private Context context;


    SessionManager sessionManager;

    /**
     * Page order follows list order; the list object is the caller's own, not a copy.
     */
    private List<TopBannerDetails> imageModelArrayList;


    public SliderAdapterTrending(Context context,List<TopBannerDetails> imageModelArrayList) {
        this.imageModelArrayList = imageModelArrayList;
        this.context = context;
    }

    /**
     * After the swap, notifyDataSetChanged makes the slider rebind pages from the new list.
     */
    public void renewItems(List<TopBannerDetails> sliderItems) {
        this.imageModelArrayList = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * An index outside 0 to size-1 throws IndexOutOfBoundsException from List.remove.
     */
    public void deleteItem(int position) {
        this.imageModelArrayList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Adds the item as the last page and refreshes.
     */
    public void addItem(TopBannerDetails sliderItem) {
        this.imageModelArrayList.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Uses slider_image_adapter rather than slidingimages_layout, because these pages also
        // carry a title text view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_image_adapter, null);

        sessionManager = new SessionManager(context);

        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(final SliderAdapterVH viewHolder, final int position) {

        TopBannerDetails sliderItem = imageModelArrayList.get(position);
        // Title text is set before the image load starts, so it shows while Picasso fetches the
        // picture.
        viewHolder.name.setText(imageModelArrayList.get(position).getTitle());
        // URL built as KEY_URL_FILE + "trending/" + image name, for example KEY_URL_FILE +
        // "trending/c.jpg" for "c.jpg".
        Picasso.get().load(SessionManager.KEY_URL_FILE+"trending/"+imageModelArrayList.get(position).getImage()).into(viewHolder.imageViewBackground);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The entry is looked up again at tap time by the position captured during
                // binding.
                Log.d("click",imageModelArrayList.get(position).getId());

                Intent intent=new Intent(context, MapsActivity.class);
                intent.putExtra("id",imageModelArrayList.get(position).getId());
                intent.putExtra("title",imageModelArrayList.get(position).getTitle());
                intent.putExtra("address",imageModelArrayList.get(position).getAddress());
                intent.putExtra("phone",imageModelArrayList.get(position).getPhoneno());
                intent.putExtra("mobile",imageModelArrayList.get(position).getMobileno());
                intent.putExtra("email",imageModelArrayList.get(position).getEmailid());
                intent.putExtra("open_time",imageModelArrayList.get(position).getOpening_time());
                intent.putExtra("close_time",imageModelArrayList.get(position).getClosing_time());
                intent.putExtra("location",imageModelArrayList.get(position).getLocationmap());
                intent.putExtra("image",imageModelArrayList.get(position).getImage());
                intent.putExtra("description",imageModelArrayList.get(position).getDescription());
                intent.putExtra("type","banner_click");
                intent.putExtra("latlong",imageModelArrayList.get(position).getLatlong());
                // "value" is "trending" here, so MapsActivity can tell this source apart from the
                // two banner sliders, which send the same "banner_click" type.
                intent.putExtra("value", "trending");
                intent.putExtra("click", imageModelArrayList.get(position).getView_count());
                context.startActivity(intent);

            }
        });

    }




    @Override
    public int getCount() {
        // The page count is the list size, so an empty list shows no pages.
        return imageModelArrayList.size();
    }


    /**
     * Holds the image view (id image) and the title view (id textView63) that binding fills in.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        TextView name;
        ImageView imageViewBackground;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.image);
            name=itemView.findViewById(R.id.textView63);

            this.itemView = itemView;

        }
    }


}
