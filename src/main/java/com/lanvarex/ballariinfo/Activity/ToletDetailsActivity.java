/*
 * Shows one to-let listing passed in through the launching intent's string extras, then raises its
 * view count on the server. onCreate copies each extra into a field, fills the labelled text
 * views, loads the banner and four photos with Glide from the to_let folder under
 * SessionManager.KEY_URL_FILE, and shows the option panel that matches the listing type. Tapping a
 * photo opens it large through view_image, and tapping the phone number places a call. Last,
 * fetch_totaal_view posts the id, shows the count the server returns and hands off to
 * update_total_count, which posts that count plus one; both requests share the static queue and
 * the total_click field.
 */
package com.lanvarex.ballariinfo.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lanvarex.ballariinfo.R;
import com.smarteist.autoimageslider.SliderView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ToletDetailsActivity extends AppCompatActivity {

    /**
     * Listing values copied from the intent extras in onCreate; each is null when the launcher
     * left that extra out, and the image fields are file names appended to the to_let URL prefix.
     */
    private String id;
    private String type;
    private String name;
    private String address;
    private String mobile;
    private String date;
    private String banner_image;
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String rent_amt;
    private String rent_advance;
    private String lease_amount;
    private String lease_year;
    private String sale_amount;
    private String sale_buda;
    private String sale_ns;
    private String sale_rs;
    private String size;
    /**
     * Holds the view count text: first the value from the intent, then the server's reply, which
     * update_total_count parses as an integer.
     */
    private String total_click;

    ImageView backpress,banner_top,img1,img2,img3,img4;
    TextView title_name,txt_address,txt_mobile,txt_date,total_view;
    LinearLayout rent_option,sale_option,lease_option,layout_option;
    TextView rent_amount,advance_amount,txt_lease_amount,txt_lease_year,txt_sale_amount,size1,size2;
    CheckBox buda,rs,ns;
    SliderView sliderViewTopBanner;

    /**
     * Request code sent with the CALL_PHONE permission request.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    /**
     * Holds the most recently opened photo dialog; each view_image call replaces it, and a close
     * button dismisses whichever dialog this field holds at the time of the tap.
     */
    Dialog image_view_layout;
    // One queue, on the application context, for every opening of this screen: its dispatcher
    // threads are started once and never again.
    private static RequestQueue requestQueue;

    /**
     * Reads the extras first because every text and image set below is built from those fields;
     * the view-count requests start only at the end, once total_view is found so the response has
     * a view to write into.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolet_details);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        address = intent.getStringExtra("address");
        mobile = intent.getStringExtra("mobile");
        date = intent.getStringExtra("date");
        banner_image = intent.getStringExtra("banner_image");
        image1 = intent.getStringExtra("image1");
        image2 = intent.getStringExtra("image2");
        image3 = intent.getStringExtra("image3");
        image4 = intent.getStringExtra("image4");
        rent_amt = intent.getStringExtra("rent_amt");
        rent_advance = intent.getStringExtra("rent_advance");
        lease_amount = intent.getStringExtra("lease_amount");
        lease_year = intent.getStringExtra("lease_year");
        sale_amount = intent.getStringExtra("sale_amount");
        size = intent.getStringExtra("size");
        sale_buda = intent.getStringExtra("sale_buda");
        sale_ns = intent.getStringExtra("sale_ns");
        sale_rs = intent.getStringExtra("sale_rs");
        total_click = intent.getStringExtra("total_click");


        backpress=findViewById(R.id.imageView15);
        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        banner_top = findViewById(R.id.imageView24);
        title_name = findViewById(R.id.editText3);
        txt_address = findViewById(R.id.editText4);
        txt_mobile = findViewById(R.id.editText5);
        txt_date = findViewById(R.id.descr);
        img1 = findViewById(R.id.imageView10);
        img2 = findViewById(R.id.imageView11);
        img3 = findViewById(R.id.imageView12);
        img4 = findViewById(R.id.imageView13);
        total_view	=findViewById(R.id.total_view);

        // Shows the count from the intent until the server's reply replaces it; the grey span is
        // the label and the <br/> puts the value on its own line.
        total_view.setText(Html.fromHtml("<span style=\"color:#837C85;\">Total View: </span><br/>"+total_click));

        rent_option = findViewById(R.id.rent_option);
        sale_option = findViewById(R.id.sale_option);
        lease_option = findViewById(R.id.lease_option);
        layout_option = findViewById(R.id.layout_option);

        rent_amount = findViewById(R.id.rent_amt);
        advance_amount = findViewById(R.id.advance_amt);

        txt_lease_amount = findViewById(R.id.lease_amt);
        txt_lease_year = findViewById(R.id.lease_year);

        txt_sale_amount = findViewById(R.id.sale_amt);

        size1 = findViewById(R.id.size_1);
        size2 = findViewById(R.id.size_2);

        buda = findViewById(R.id.checkBox_buda);
        ns = findViewById(R.id.checkBox_ns);
        rs = findViewById(R.id.checkBox_rs);

        title_name.setText(Html.fromHtml("<span style=\"color:#837C85;\">Name: </span><br/>"+name));
        txt_address.setText(Html.fromHtml("<span style=\"color:#837C85;\">Address: </span><br/>"+address));
        txt_mobile.setText(Html.fromHtml("<span style=\"color:#837C85;\">Phone: </span><br/>"+mobile));

        // textview underline text

        SpannableString underlinedMobile = new SpannableString(mobile);
        // The underline covers index 0 up to the length, so every character of the number.
        underlinedMobile.setSpan(new UnderlineSpan(), 0, underlinedMobile.length(), 0);

        // Replaces the labelled Phone text set above, so the view holds just the number, which the
        // click handler reads back to build the tel: URI.
        txt_mobile.setText(underlinedMobile);

        txt_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials at once rather than opening the dialer, which is why
                // CALL_PHONE is needed; shown text 12345 becomes tel:12345.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + txt_mobile.getText().toString()));

                // Without the permission granted, this tap only asks for it and starts no call; a
                // tap made after it is granted reaches startActivity.
                if (ContextCompat.checkSelfPermission(ToletDetailsActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ToletDetailsActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                } else {
                    startActivity(intent);
                }
            }
        });


        txt_date.setText(Html.fromHtml("<span style=\"color:#837C85;\">Date: </span><br/>"+date));

        //bannerimage
        Glide.with(this).load(SessionManager.KEY_URL_FILE+"to_let/"+banner_image)
                .error(R.drawable.image_not_found)
                .into(banner_top);

        // Each load falls back to image_not_found if it fails, for example when the extra was
        // missing and the URL ends in the text null from string concatenation.
        Glide.with(this).load(SessionManager.KEY_URL_FILE+"to_let/"+image1)
                .error(R.drawable.image_not_found)
                .into(img1);

        Glide.with(this).load(SessionManager.KEY_URL_FILE+"to_let/"+image2)
                .error(R.drawable.image_not_found)
                .into(img2);

        Glide.with(this).load(SessionManager.KEY_URL_FILE+"to_let/"+image3)
                .error(R.drawable.image_not_found)
                .into(img3);

        Glide.with(this).load(SessionManager.KEY_URL_FILE+"to_let/"+image4)
                .error(R.drawable.image_not_found)
                .into(img4);

        // Each thumbnail opens the same file name in the dialog, where it is loaded again at full
        // width.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_image(image1);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_image(image2);
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_image(image3);
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_image(image4);
            }
        });

        banner_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_image(banner_image);
            }
        });

        // The type is matched ignoring case, and each known type shows its own panel and hides the
        // other three; any other type leaves all four as the layout defines them.
        if(type.equalsIgnoreCase("Rent")){
            rent_option.setVisibility(View.VISIBLE);
            sale_option.setVisibility(View.GONE);
            lease_option.setVisibility(View.GONE);
            layout_option.setVisibility(View.GONE);


            rent_amount.setText(Html.fromHtml("<span style=\"color:#837C85;\">Rent Amount: </span><br/>"+rent_amt));
            advance_amount.setText(Html.fromHtml("<span style=\"color:#837C85;\">Advance Amount: </span><br/>"+rent_advance));

        }else if(type.equalsIgnoreCase("Sale")){
            rent_option.setVisibility(View.GONE);
            sale_option.setVisibility(View.VISIBLE);
            lease_option.setVisibility(View.GONE);
            layout_option.setVisibility(View.GONE);

            txt_sale_amount.setText(Html.fromHtml("<span style=\"color:#837C85;\">Sale Amount: </span><br/>"+sale_amount));

            // Each flag checks its box only for the text 1; 0 or an empty string leaves it
            // unchecked.
            if(sale_buda.equalsIgnoreCase("1")){
                buda.setChecked(true);
            }else{
                buda.setChecked(false);
            }
            if(sale_rs.equalsIgnoreCase("1")){
                rs.setChecked(true);
            }else{
                rs.setChecked(false);
            }
            if(sale_ns.equalsIgnoreCase("1")){
                ns.setChecked(true);
            }else{
                ns.setChecked(false);
            }

        }else if(type.equalsIgnoreCase("Lease")){
            rent_option.setVisibility(View.GONE);
            sale_option.setVisibility(View.GONE);
            lease_option.setVisibility(View.VISIBLE);
            layout_option.setVisibility(View.GONE);

            txt_lease_amount.setText(Html.fromHtml("<span style=\"color:#837C85;\">Lease Amount: </span><br/>"+lease_amount));
            txt_lease_year.setText(Html.fromHtml("<span style=\"color:#837C85;\">Years of Lease: </span><br/>"+lease_year));

        }else if(type.equalsIgnoreCase("Layout")){
            rent_option.setVisibility(View.GONE);
            sale_option.setVisibility(View.GONE);
            lease_option.setVisibility(View.GONE);
            layout_option.setVisibility(View.VISIBLE);

            // Size arrives as width x height text, e.g. 30x40 splits into 30 and 40; it must
            // contain a lowercase x for separated[1] to exist.
            String[] separated = size.split("x");

            size1.setText(separated[0]);
            size2.setText(separated[1]);

        }


        // Starts the count round trip; update_total_count runs only from this request's success
        // handler.
        fetch_totaal_view();
    }


    // fetch the current view count, then store it incremented by one
    public void fetch_totaal_view() {
        // Posts id as a form field to fetch_tolet_count.php and takes the whole response body as
        // the count text; on an error the message is only logged and no update is sent.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                SessionManager.KEY_URL+"fetch_tolet_count.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String serverString) {
                        Log.d("response_clicks",serverString);

                        total_view.setText(Html.fromHtml("<span style=\"color:#837C85;\">Total View: </span><br/>"+serverString));
                        total_click = serverString ;
                        update_total_count();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("Error",""+volleyError.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("id", id);

                Log.d("click_param",params.toString());
                return params;
            }
        };
        // Created on the first fetch; update_total_count adds to it without a null check, which
        // holds because it is only called from this request's response.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }

    // update_total_count
    public void update_total_count() {
        // Posts id and total_count, the fetched count plus one, e.g. a reply of 41 sends 42; its
        // response and any error are ignored.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                SessionManager.KEY_URL+"update_tolet_count.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String serverString) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("id", id);
                // getParams runs when Volley builds the request body, so it reads total_click as
                // set by the fetch response; Integer.parseInt needs that reply to be plain integer
                // text.
                params.put("total_count", String.valueOf(Integer.parseInt(total_click) + 1));

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    public void view_image(String path)
    {
        // A new dialog is built on every tap, sized to full width and wrapped height, centred, and
        // cancelable with back.
        image_view_layout = new Dialog(ToletDetailsActivity.this);
        image_view_layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        image_view_layout.setContentView(R.layout.image_view_adapter);

        // Copies the window's current attributes first so only width, height and gravity change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(image_view_layout.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        image_view_layout.getWindow().setAttributes(lp);
        image_view_layout.setTitle("Send FeedBack");
        image_view_layout.setCancelable(true);
        image_view_layout.show();


        ImageView btn_close = image_view_layout.findViewById(R.id.imageView37);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_view_layout.dismiss();
            }
        });

        ImageView imgage_view = image_view_layout.findViewById(R.id.imageView23);

             // Same URL scheme as the thumbnails, so the path passed in is a file name under
             // to_let.
             Glide.with(ToletDetailsActivity.this)
                .load(SessionManager.KEY_URL_FILE+"to_let/"+path)
                .error(R.drawable.image_not_found)
                .into(imgage_view);

        Log.d("path",SessionManager.KEY_URL_FILE+"to_let/"+path);

    }


}
