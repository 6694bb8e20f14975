/*
 * Feeds an auto-scrolling image slider with bottom-banner entries held as TopBannerDetails. Each
 * page's picture is drawn with Picasso, and tapping a page opens MapsActivity with that entry's
 * details. The slider library drives getCount, onCreateViewHolder and onBindViewHolder, while
 * renewItems, addItem and deleteItem change the list and then call notifyDataSetChanged so the
 * pages are rebuilt from it. The constructor stores the caller's list reference without copying
 * it.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvarex.ballariinfo.Activity.MapsActivity;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.TopBannerDetails;
import com.lanvarex.ballariinfo.R;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderAdapterBottomBanner extends
        SliderViewAdapter<SliderAdapterBottomBanner.SliderAdapterVH> {

    /**
     * Used both to build the session helper and to start MapsActivity, so it should be a context
     * that can launch activities.
     */
    private Context context;


    SessionManager sessionManager;

    /**
     * Backing list for every page: its size is the page count and a page's index is its list
     * position.
     */
    private List<TopBannerDetails> imageModelArrayList;


    public SliderAdapterBottomBanner(Context context,List<TopBannerDetails> imageModelArrayList) {
        this.imageModelArrayList = imageModelArrayList;
        this.context = context;
    }

    /**
     * Swaps in the new list by reference, so later addItem or deleteItem calls also change the
     * caller's list.
     */
    public void renewItems(List<TopBannerDetails> sliderItems) {
        this.imageModelArrayList = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * List.remove(int) throws IndexOutOfBoundsException for a position outside 0 to size-1, and
     * that happens before any refresh.
     */
    public void deleteItem(int position) {
        this.imageModelArrayList.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(TopBannerDetails sliderItem) {
        this.imageModelArrayList.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // With a null root, the layout's own root layout attributes are not resolved against the
        // slider's container.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slidingimages_layout, null);

        sessionManager = new SessionManager(context);

        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        TopBannerDetails sliderItem = imageModelArrayList.get(position);
        // The URL is KEY_URL_FILE, then the "top_banners/" folder, then the image name, so an
        // image "a.jpg" loads KEY_URL_FILE + "top_banners/a.jpg"; bottom banners share this folder
        // with top banners.
        Picasso.get().load(SessionManager.KEY_URL_FILE+"top_banners/"+imageModelArrayList.get(position).getImage()).into(viewHolder.imageViewBackground);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The handler reads the list again when tapped, using the position captured at
                // bind time, so it sends whatever item sits at that index then.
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
                // "type" is the same "banner_click" marker used by the top-banner and trending
                // adapters; "value" names the source, here "bottom_banner", and "click" carries
                // the entry's view count.
                intent.putExtra("type","banner_click");
                intent.putExtra("latlong",imageModelArrayList.get(position).getLatlong());
                intent.putExtra("value", "bottom_banner");
                intent.putExtra("click", imageModelArrayList.get(position).getView_count());
                context.startActivity(intent);

            }
        });

    }


    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }



    /**
     * Keeps the page's root view and its image view (id image) so binding does not look them up
     * again.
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
