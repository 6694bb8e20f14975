package com.lanvarex.ballariinfo.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.banner_images;
import com.lanvarex.ballariinfo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages of banner images for a ViewPager. Each page's inflated view is also the key object that
 * instantiateItem returns.
 */
public class Movie_sliderAdapter extends PagerAdapter {


    private ArrayList<banner_images> imageModelArrayList;

    private LayoutInflater inflater;
    private Context context;


    public Movie_sliderAdapter(Context context,ArrayList<banner_images> imageModelArrayList){
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since that view is the page's key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds only because instantiateItem returns the inflated page view itself as its key.
        return view.equals(object);
    }


    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        final ImageView imageView = imageLayout
                .findViewById(R.id.image);

        // The image path is KEY_URL_FILE, then movie_slider/, then the item's file name appended
        // as-is.
        Picasso.get()
                .load(SessionManager.KEY_URL_FILE+"movie_slider/"+imageModelArrayList.get(position).getImage())

                .into(imageView);
        Log.d("imageee_name",SessionManager.KEY_URL_FILE+"movie_slider/"+imageModelArrayList.get(position).getImage());

        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
