/*
 * Shows video thumbnails in an image slider, one Video_view per page, and starts VideoPlayActivity
 * for the tapped video. The slider calls getCount, onCreateViewHolder and onBindViewHolder.
 * renewItems, addItem and deleteItem change the shared list and then call notifyDataSetChanged so
 * the thumbnails are rebound.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.Activity.VideoPlayActivity;
import com.lanvarex.ballariinfo.DataValue.Video_view;
import com.lanvarex.ballariinfo.R;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderAdpterVideo extends
        SliderViewAdapter<SliderAdpterVideo.SliderAdapterVH> {

    private Context context;

    SessionManager sessionManager;

    /**
     * Each Video_view supplies both the thumbnail name and the video name used on a tap.
     */
    private List<Video_view> imageModelArrayList;


    public SliderAdpterVideo(Context context,List<Video_view> imageModelArrayList) {
        this.imageModelArrayList = imageModelArrayList;
        this.context = context;
    }

    /**
     * Takes the new list by reference, so the caller's later changes to it show up after the next
     * refresh.
     */
    public void renewItems(List<Video_view> sliderItems) {
        this.imageModelArrayList = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * A position outside 0 to size-1 makes List.remove throw before the refresh.
     */
    public void deleteItem(int position) {
        this.imageModelArrayList.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(Video_view sliderItem) {
        this.imageModelArrayList.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Reuses the single-image banner layout, so a thumbnail page has no title.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slidingimages_layout, null);

        sessionManager = new SessionManager(context);

        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

       Video_view video_view = imageModelArrayList.get(position);
        // Thumbnails load from KEY_URL_FILE + "videos/video_images/" + the image name, for example
        // KEY_URL_FILE + "videos/video_images/v1.jpg" for "v1.jpg".
        Picasso.get().load(SessionManager.KEY_URL_FILE+"videos/video_images/"+imageModelArrayList.get(position).getImage_name()).into(viewHolder.imageViewBackground);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Passes only the video name under "path"; the thumbnail name is not sent, and the
                // entry is read at tap time by its bound position.
                Intent intent=new Intent(context, VideoPlayActivity.class);
                intent.putExtra("path",imageModelArrayList.get(position).getVideo_name());
                context.startActivity(intent);

            }
        });

    }



    @Override
    public int getCount() {
        // The number of thumbnails equals the list size.
        return imageModelArrayList.size();
    }

    /**
     * Keeps the root view for the click handler and the image view for the thumbnail.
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
