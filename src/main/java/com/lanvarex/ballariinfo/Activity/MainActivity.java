/*
 * Fills each home section from its own PHP endpoint. onCreate looks up the views, gives the lists
 * their layout managers, wires the two buttons that swap a fragment into container_frame and
 * creates one shared Volley queue. It then issues ten fetch calls. fetch posts to a page, parses
 * the body as a JSON array and hands it to that section's listener, which wraps each row in its
 * data class and sets one adapter. Responses may arrive in any order and each one touches only its
 * own view, so a section whose request fails stays empty while the others fill.
 */
package com.lanvarex.ballariinfo.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvarex.ballariinfo.Adapter.Movie_list_adapter;
import com.lanvarex.ballariinfo.Adapter.Movie_sliderAdapter;
import com.lanvarex.ballariinfo.Adapter.NotificationAdapter;
import com.lanvarex.ballariinfo.Adapter.RecycleViewAdapter;
import com.lanvarex.ballariinfo.Adapter.SearchAdapter;
import com.lanvarex.ballariinfo.Adapter.ServiceCategoryAdapter;
import com.lanvarex.ballariinfo.Adapter.SliderAdapterBottomBanner;
import com.lanvarex.ballariinfo.Adapter.SliderAdapterTopBanner;
import com.lanvarex.ballariinfo.Adapter.SliderAdapterTrending;
import com.lanvarex.ballariinfo.Adapter.SliderAdpterVideo;
import com.lanvarex.ballariinfo.DataValue.GridViewItem;
import com.lanvarex.ballariinfo.DataValue.Movies;
import com.lanvarex.ballariinfo.DataValue.ServiceCategory;
import com.lanvarex.ballariinfo.DataValue.SubCategoryDetaillist;
import com.lanvarex.ballariinfo.DataValue.TopBannerDetails;
import com.lanvarex.ballariinfo.DataValue.Video_view;
import com.lanvarex.ballariinfo.DataValue.banner_images;
import com.lanvarex.ballariinfo.Fragment.RentalFragment;
import com.lanvarex.ballariinfo.Fragment.ToletFragment;
import com.lanvarex.ballariinfo.R;
import com.smarteist.autoimageslider.SliderView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The launcher: the home screen with search, banner, trending and video sliders, the category grid,
 * service categories, movies and notifications, each loaded from the server. A fragment put into
 * container_frame takes the home's place.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Holds the whole home layout. It is hidden as soon as any fragment attaches.
     */
    View home;
    AutoCompleteTextView search;
    SliderView sliderViewTopBanner, sliderViewTrending, sliderViewVideo, sliderViewBottomBanner;
    RecyclerView category_list, service_category_list, movie_list, notification_list;
    ViewPager movie_slider;
    Button btn_tolet, btn_rental;
    /**
     * One queue, shared by every fetch call of this activity.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        home = findViewById(R.id.home);
        search = findViewById(R.id.search);
        sliderViewTopBanner = findViewById(R.id.slider_top_banner);
        sliderViewTrending = findViewById(R.id.slider_trending);
        sliderViewVideo = findViewById(R.id.slider_video);
        sliderViewBottomBanner = findViewById(R.id.slider_bottom_banner);
        category_list = findViewById(R.id.category_list);
        service_category_list = findViewById(R.id.service_category_list);
        movie_slider = findViewById(R.id.movie_slider);
        movie_list = findViewById(R.id.movie_list);
        notification_list = findViewById(R.id.notification_list);
        btn_tolet = findViewById(R.id.btn_tolet);
        btn_rental = findViewById(R.id.btn_rental);

        // The category grid has four columns and the service grid three. With ten categories, the
        // first grid gets three rows and the last row holds two items.
        category_list.setLayoutManager(new GridLayoutManager(this, 4));
        service_category_list.setLayoutManager(new GridLayoutManager(this, 3));
        movie_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        notification_list.setLayoutManager(new LinearLayoutManager(this));

        // This fires for every fragment the manager attaches, whichever button added it. Nothing
        // in this class makes home visible again.
        getSupportFragmentManager().addFragmentOnAttachListener(new FragmentOnAttachListener() {
            @Override
            public void onAttachFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
                home.setVisibility(View.GONE);
            }
        });

        btn_tolet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replace drops whatever container_frame held, so pressing btn_tolet after
                // btn_rental leaves only the ToletFragment. No back-stack entry is added.
                getSupportFragmentManager().beginTransaction().replace(R.id.container_frame, new ToletFragment()).commit();
            }
        });
        btn_rental.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container_frame, new RentalFragment()).commit();
            }
        });

        // This must run before the fetch calls below, because fetch adds its request to this
        // field.
        requestQueue = Volley.newRequestQueue(MainActivity.this);

        // Like every fetch, this request sends no parameters, so the search suggestions are
        // whatever the page returns for a bare request.
        fetch("fetch_sub_category_list.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray rows) {
                ArrayList<SubCategoryDetaillist> list = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    // optJSONObject returns null for an element that is not an object instead of
                    // throwing, so the loop always runs over every element. The same holds in the
                    // listeners below.
                    list.add(new SubCategoryDetaillist(rows.optJSONObject(i)));
                }
                search.setAdapter(new SearchAdapter(MainActivity.this, R.layout.search_layout, R.id.textView65, list));
            }
        });

        fetch("fetch_top_banner.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray rows) {
                // The top, trending and bottom sliders all take TopBannerDetails rows, which
                // banners builds.
                sliderViewTopBanner.setSliderAdapter(new SliderAdapterTopBanner(MainActivity.this, banners(rows)));
            }
        });

        fetch("fetch_category.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray rows) {
                ArrayList<GridViewItem> list = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(new GridViewItem(rows.optJSONObject(i)));
                }
                category_list.setAdapter(new RecycleViewAdapter(MainActivity.this, list));
            }
        });

        fetch("fetch_trending.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray rows) {
                sliderViewTrending.setSliderAdapter(new SliderAdapterTrending(MainActivity.this, banners(rows)));
            }
        });

        fetch("fetch_service_category.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray rows) {
                ArrayList<ServiceCategory> list = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(new ServiceCategory(rows.optJSONObject(i)));
                }
                service_category_list.setAdapter(new ServiceCategoryAdapter(MainActivity.this, list));
            }
        });

        fetch("fetch_videos.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray rows) {
                ArrayList<Video_view> list = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(new Video_view(rows.optJSONObject(i)));
                }
                sliderViewVideo.setSliderAdapter(new SliderAdpterVideo(MainActivity.this, list));
            }
        });

        // movie_slider is a ViewPager rather than a SliderView, so its banner_images rows go to a
        // pager adapter through setAdapter.
        fetch("fetch_movie_slider.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray rows) {
                ArrayList<banner_images> list = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(new banner_images(rows.optJSONObject(i)));
                }
                movie_slider.setAdapter(new Movie_sliderAdapter(MainActivity.this, list));
            }
        });

        // These rows scroll sideways because of the horizontal LinearLayoutManager set on
        // movie_list above.
        fetch("fetch_movies.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray rows) {
                ArrayList<Movies> list = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(new Movies(rows.optJSONObject(i)));
                }
                movie_list.setAdapter(new Movie_list_adapter(MainActivity.this, list));
            }
        });

        // Notifications reuse the SubCategoryDetaillist rows that search uses, shown through
        // NotificationAdapter in a vertical list.
        fetch("fetch_notification.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray rows) {
                ArrayList<SubCategoryDetaillist> list = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(new SubCategoryDetaillist(rows.optJSONObject(i)));
                }
                notification_list.setAdapter(new NotificationAdapter(MainActivity.this, list));
            }
        });

        fetch("fetch_bottom_banner.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray rows) {
                sliderViewBottomBanner.setSliderAdapter(new SliderAdapterBottomBanner(MainActivity.this, banners(rows)));
            }
        });
    }

    /**
     * Wraps every element of rows, in order, as a TopBannerDetails. An empty array gives an empty
     * list, so the slider gets an adapter with no items.
     */
    private static ArrayList<TopBannerDetails> banners(JSONArray rows) {
        ArrayList<TopBannerDetails> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            list.add(new TopBannerDetails(rows.optJSONObject(i)));
        }
        return list;
    }

    /** Posts to page under KEY_URL and hands the listener the rows of its JSON array. */
    private void fetch(final String page, final Response.Listener<JSONArray> listener) {
        // getParams is not overridden, so the POST carries no form fields and the page name alone
        // selects the data.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                SessionManager.KEY_URL + page,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String serverString) {
                        // Only a body that parses as a JSON array reaches the listener. On a parse
                        // failure the section gets no adapter, whereas the detail activities set
                        // an empty one.
                        try {
                            listener.onResponse(new JSONArray(serverString));
                        } catch (JSONException e) {
                            // Each log line starts with the page name, which tells apart the ten
                            // requests in flight. A bad movies body logs fetch_movies.php:
                            // followed by the parser's message.
                            Log.d("Error", page + ": " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("Error", page + ": " + volleyError.getMessage());
                    }
                }
        );
        // fetch returns at once. The listener runs later, after Volley has sent the request and
        // received the response.
        requestQueue.add(stringRequest);
    }
}
