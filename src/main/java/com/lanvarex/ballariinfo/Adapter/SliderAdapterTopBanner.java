/*
 * Supplies the top-banner slider with TopBannerDetails pages, loading each picture with Picasso
 * and starting MapsActivity with the entry's fields on a tap. The slider asks getCount for the
 * page total and calls onCreateViewHolder and onBindViewHolder per page. The mutators renewItems,
 * addItem and deleteItem edit the one list those callbacks read and then call notifyDataSetChanged
 * so the slider redraws.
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

public class SliderAdapterTopBanner extends
        SliderViewAdapter<SliderAdapterTopBanner.SliderAdapterVH> {

    private Context context;

    SessionManager sessionManager;

    /**
     * Shared with the caller, since neither the constructor nor renewItems copies the list it
     * receives.
     */
    private List<TopBannerDetails> imageModelArrayList;


    public SliderAdapterTopBanner(Context context,List<TopBannerDetails> imageModelArrayList) {
        this.imageModelArrayList = imageModelArrayList;
        this.context = context;
    }

    /**
     * Replaces the whole list at once; passing null would make the next getCount call throw.
     */
    public void renewItems(List<TopBannerDetails> sliderItems) {
        this.imageModelArrayList = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * Removing shifts every later item down by one, so a page that was at index 3 becomes index 2
     * after deleting index 2.
     */
    public void deleteItem(int position) {
        this.imageModelArrayList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, so the new banner becomes the last page.
     */
    public void addItem(TopBannerDetails sliderItem) {
        this.imageModelArrayList.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // The page layout slidingimages_layout holds a single image view, found by the view holder
        // below.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slidingimages_layout, null);

        sessionManager = new SessionManager(context);

        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        TopBannerDetails sliderItem = imageModelArrayList.get(position);
        // The image comes from KEY_URL_FILE + "top_banners/" + the entry's image name, for example
        // KEY_URL_FILE + "top_banners/b.png" for "b.png".
        Picasso.get().load(SessionManager.KEY_URL_FILE+"top_banners/"+imageModelArrayList.get(position).getImage()).into(viewHolder.imageViewBackground);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logs the tapped entry's id and view count; the entry is read again at tap time
                // using the bound position.
                Log.d("banne_click", imageModelArrayList.get(position).getId() + "  "+imageModelArrayList.get(position).getView_count());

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
                // "value" tells MapsActivity that the tap came from the top banner; the other
                // extras copy the entry's contact, hours, location and image fields under fixed
                // keys.
                intent.putExtra("value", "top_banner");
                intent.putExtra("click", imageModelArrayList.get(position).getView_count());
                context.startActivity(intent);

            }
        });

    }




    @Override
    public int getCount() {
        // An empty list gives zero pages.
        return imageModelArrayList.size();
    }


    /**
     * Caches the root view and the image view so that onBindViewHolder can set the picture and the
     * click handler directly.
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
