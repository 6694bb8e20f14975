/*
 * Shows one place whose details arrive in full as Intent extras, so only the reviews need a
 * request. onCreate copies the extras into fields, builds a one-item image slider and writes each
 * detail under a grey HTML label. It also makes the location text open a map. Finally it posts id
 * as details_id to fetch_reviews.php and fills the review ListView from the JSON array returned.
 */
package com.lanvarex.ballariinfo.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvarex.ballariinfo.Adapter.ReviewAdapter;
import com.lanvarex.ballariinfo.Adapter.SliderCategoryImageAdapter;
import com.lanvarex.ballariinfo.DataValue.Details_Image;
import com.lanvarex.ballariinfo.DataValue.ReviewDetails;
import com.lanvarex.ballariinfo.R;
import com.smarteist.autoimageslider.SliderView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one place from the fifteen Intent extras that its callers send: its details, its image in
 * a slider (value picks the image's folder) and its reviews. Tapping the location opens the place's
 * latlong on a map.
 */
public class MapsActivity extends AppCompatActivity {

    /**
     * Each field is copied from the extra of the same name and is null when the sender left that
     * extra out.
     */
    private String id;
    private String title;
    private String address;
    private String phone;
    private String mobile;
    private String email;
    private String open_time;
    private String close_time;
    private String location;
    private String image;
    private String description;
    private String click;
    private String type;
    private String latlong;
    private String value;

    SliderView sliderView;
    TextView txt_title, txt_address, txt_phone, txt_mobile, txt_email, txt_open_time, txt_close_time,
            txt_location, txt_description, total_view;
    ListView review_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        address = intent.getStringExtra("address");
        phone = intent.getStringExtra("phone");
        mobile = intent.getStringExtra("mobile");
        email = intent.getStringExtra("email");
        open_time = intent.getStringExtra("open_time");
        close_time = intent.getStringExtra("close_time");
        location = intent.getStringExtra("location");
        image = intent.getStringExtra("image");
        description = intent.getStringExtra("description");
        click = intent.getStringExtra("click");
        type = intent.getStringExtra("type");
        latlong = intent.getStringExtra("latlong");
        value = intent.getStringExtra("value");

        sliderView = findViewById(R.id.details_slider);
        txt_title = findViewById(R.id.txt_title);
        txt_address = findViewById(R.id.txt_address);
        txt_phone = findViewById(R.id.txt_phone);
        txt_mobile = findViewById(R.id.txt_mobile);
        txt_email = findViewById(R.id.txt_email);
        txt_open_time = findViewById(R.id.txt_open_time);
        txt_close_time = findViewById(R.id.txt_close_time);
        txt_location = findViewById(R.id.txt_location);
        txt_description = findViewById(R.id.txt_description);
        total_view = findViewById(R.id.total_view);
        review_list = findViewById(R.id.review_list);

        // The slider always holds exactly one item, the image extra.
        ArrayList<Details_Image> images = new ArrayList<>();
        images.add(new Details_Image(image));
        sliderView.setSliderAdapter(new SliderCategoryImageAdapter(MapsActivity.this, images, value));

        txt_title.setText(title);
        // Each grey label is followed by a line break, so the value renders on its own line below
        // it. An address of MG Road shows as Address: with MG Road underneath.
        txt_address.setText(Html.fromHtml("<span style=\"color:#837C85;\">Address: </span><br/>"+address));
        txt_phone.setText(Html.fromHtml("<span style=\"color:#837C85;\">Phone: </span><br/>"+phone));
        txt_mobile.setText(Html.fromHtml("<span style=\"color:#837C85;\">Mobile: </span><br/>"+mobile));
        txt_email.setText(Html.fromHtml("<span style=\"color:#837C85;\">Email: </span><br/>"+email));
        txt_open_time.setText(Html.fromHtml("<span style=\"color:#837C85;\">Opening Time: </span><br/>"+open_time));
        txt_close_time.setText(Html.fromHtml("<span style=\"color:#837C85;\">Closing Time: </span><br/>"+close_time));
        txt_location.setText(Html.fromHtml("<span style=\"color:#837C85;\">Location: </span><br/>"+location));
        txt_description.setText(Html.fromHtml("<span style=\"color:#837C85;\">Description: </span><br/>"+description));
        // The click extra is the figure shown under Total View.
        total_view.setText(Html.fromHtml("<span style=\"color:#837C85;\">Total View: </span><br/>"+click));

        // latlong is appended to geo: unchanged, so it should already be in lat,long form. For
        // example, 15.14,76.92 becomes geo:15.14,76.92 and is offered to any app that handles
        // ACTION_VIEW.
        txt_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latlong)));
            }
        });

        // The details are already on screen before this request is sent. Only the review list
        // waits for the network.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                SessionManager.KEY_URL + "fetch_reviews.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String serverString) {
                        ArrayList<ReviewDetails> list = new ArrayList<>();
                        // A parse failure keeps the reviews read before it and still sets the
                        // adapter. A body that is not an array therefore gives an empty review
                        // list.
                        try {
                            JSONArray jsonArray = new JSONArray(serverString);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(new ReviewDetails(jsonArray.getJSONObject(i)));
                            }
                        } catch (JSONException e) {
                            Log.d("Error", "" + e.getMessage());
                        }
                        // ReviewAdapter is given feedback_adapter as the layout of each row.
                        review_list.setAdapter(new ReviewAdapter(MapsActivity.this, R.layout.feedback_adapter, list));
                    }
                },
                new Response.ErrorListener() {
                    // Errors are only logged, and the review list then has no adapter.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("Error", "" + volleyError.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // getParams reads id when Volley builds the body, and the server receives it under
                // the key details_id.
                params.put("details_id", id);
                return params;
            }
        };
        // A new queue is created for this single request.
        Volley.newRequestQueue(MapsActivity.this).add(stringRequest);
    }
}
