/*
 * Shows one rental entirely from its Intent extras, with no request of its own. Each text field
 * gets a grey HTML label with the value on the line below. Glide loads five images by file name
 * from the rental folder under KEY_URL_FILE into the five ImageViews, each falling back to
 * image_not_found.
 */
package com.lanvarex.ballariinfo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lanvarex.ballariinfo.R;

/**
 * Shows one rental from its Intent extras: name, address, mobile, the banner and four images from
 * the "rental/" folder of KEY_URL_FILE, and the view count.
 */
public class RentalDetailsActivity extends AppCompatActivity {

    TextView txt_name, txt_address, txt_mobile, total_view;
    ImageView banner_top, img1, img2, img3, img4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_details);

        Intent intent = getIntent();

        txt_name = findViewById(R.id.txt_name);
        txt_address = findViewById(R.id.txt_address);
        txt_mobile = findViewById(R.id.txt_mobile);
        total_view = findViewById(R.id.total_view);
        banner_top = findViewById(R.id.imageView24);
        img1 = findViewById(R.id.imageView10);
        img2 = findViewById(R.id.imageView11);
        img3 = findViewById(R.id.imageView12);
        img4 = findViewById(R.id.imageView13);

        // The label and value are joined by a line break, so the name renders under Name: rather
        // than beside it.
        txt_name.setText(Html.fromHtml("<span style=\"color:#837C85;\">Name: </span><br/>"+intent.getStringExtra("name")));
        txt_address.setText(Html.fromHtml("<span style=\"color:#837C85;\">Address: </span><br/>"+intent.getStringExtra("address")));
        txt_mobile.setText(Html.fromHtml("<span style=\"color:#837C85;\">Phone: </span><br/>"+intent.getStringExtra("mobile")));
        total_view.setText(Html.fromHtml("<span style=\"color:#837C85;\">Total View: </span><br/>"+intent.getStringExtra("total_click")));

        // Each image URL is KEY_URL, then uploads/, then rental/, then the file name. A
        // banner_image of a.jpg is fetched as uploads/rental/a.jpg under the server root.
        // Glide.with(this) ties the load to this activity's lifecycle, and a failed load shows
        // image_not_found in that view.
        Glide.with(this).load(SessionManager.KEY_URL_FILE+"rental/"+intent.getStringExtra("banner_image"))
                .error(R.drawable.image_not_found).into(banner_top);
        Glide.with(this).load(SessionManager.KEY_URL_FILE+"rental/"+intent.getStringExtra("image1"))
                .error(R.drawable.image_not_found).into(img1);
        Glide.with(this).load(SessionManager.KEY_URL_FILE+"rental/"+intent.getStringExtra("image2"))
                .error(R.drawable.image_not_found).into(img2);
        Glide.with(this).load(SessionManager.KEY_URL_FILE+"rental/"+intent.getStringExtra("image3"))
                .error(R.drawable.image_not_found).into(img3);
        Glide.with(this).load(SessionManager.KEY_URL_FILE+"rental/"+intent.getStringExtra("image4"))
                .error(R.drawable.image_not_found).into(img4);
    }
}
