/*
 * Shows each top banner as one page of an androidx ViewPager, loading its image with Picasso from
 * the KEY_URL_FILE prefix plus "top_banners/" and the banner's image name. instantiateItem
 * inflates a page, adds it to the container and returns that same View as the page key.
 * isViewFromObject matches the key against the view by equality, and destroyItem removes it again.
 * Tapping a page opens MapsActivity with the banner's contact, timing and location fields as
 * extras.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanvarex.ballariinfo.Activity.MapsActivity;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.TopBannerDetails;
import com.lanvarex.ballariinfo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {


    /**
     * Backing list, stored by reference; page position N shows entry N, and getCount returns its
     * size.
     */
    private ArrayList<TopBannerDetails> imageModelArrayList;
    private LayoutInflater inflater;
    private Context context;


    public SlidingImage_Adapter(Context context, ArrayList<TopBannerDetails> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        // The inflater is built once from the constructor's context and reused for every page.
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the View that instantiateItem returned, so the cast holds for pages
        // made by this adapter.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // attachToRoot is false because the page is added to the container explicitly further
        // down.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        final ImageView imageView = imageLayout.findViewById(R.id.image);

        // The URL is KEY_URL_FILE, then "top_banners/", then the image name. For an image "a.jpg"
        // it loads KEY_URL_FILE + "top_banners/a.jpg".
        Picasso.get().load(SessionManager.KEY_URL_FILE+"top_banners/"+imageModelArrayList.get(position).getImage())
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is final and captured, so the click reads the list entry at that index
                // at the moment of the tap.
                Log.d("click",imageModelArrayList.get(position).getId());

                Intent intent = new Intent(context, MapsActivity.class);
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
                // An empty description is sent for banners. "type" and "value" mark the launch as
                // coming from a top banner, unlike the list adapters that send "details".
                intent.putExtra("description","");
                intent.putExtra("type","banner_click");
                intent.putExtra("latlong",imageModelArrayList.get(position).getLatlong());
                intent.putExtra("value","top_banner");
                context.startActivity(intent);

            }
        });
        // The page view is added to the container here, and the same view is returned below as the
        // key object.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Key and page view are one object, so equality identifies the page.
        return view.equals(object);
    }

    /**
     * Incoming state is ignored; pages are rebuilt from the list instead.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null means the adapter saves nothing for restoreState to read.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
