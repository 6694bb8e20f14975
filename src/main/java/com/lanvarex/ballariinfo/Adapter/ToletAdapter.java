/*
 * Binds each ToletDetails listing to a card with name, address, an underlined mobile number and a
 * banner image loaded by Glide from KEY_URL_FILE + "to_let/". Tapping the number dials it with
 * ACTION_CALL when CALL_PHONE is granted. Otherwise the tap requests that permission from the
 * hosting Activity instead. Tapping the card opens ToletDetailsActivity with the listing's images,
 * rent, lease and sale figures, size and click count as extras. The context must be an Activity
 * for the permission request cast to work.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.Activity.ToletDetailsActivity;
import com.lanvarex.ballariinfo.DataValue.ToletDetails;
import com.lanvarex.ballariinfo.Fragment.ToletFragment;
import com.lanvarex.ballariinfo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ToletAdapter  extends RecyclerView.Adapter<ToletAdapter.ViewHolder> {


    /**
     * Backing list, read by position at bind time and again inside click handlers.
     */
    private ArrayList<ToletDetails> data;
    private Context context1;
    /**
     * Request code sent with the CALL_PHONE permission request so the hosting Activity can match
     * the result.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    SessionManager sessionManager;
    ToletFragment toletFragment;
    Dialog add_category_dailog;
    String type;
    ImageView banner_top,img1,img2,img3,img4;
    CheckBox rs, ns, buda;
    String txt_buda = "" ,txt_ns = "",txt_rs = "", banner_name = "", img1_name = "", img2_name = "", img3_name = "", img4_name = "";
    ProgressDialog progressDialog;
    String image_type;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    String selected_date = "";
    /**
     * Two patterns: a display form of day, short month name and year, and a year-month-day form.
     * Both use the default locale, unlike dateFormatter, which pins Locale.US.
     */
    private SimpleDateFormat originalFormat = new SimpleDateFormat("dd MMM yyyy");
    private SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context1).inflate(R.layout.tolet_adapter_view
                , parent, false);

        return new ViewHolder(view);
    }

    /**
     * Stores the list, context, fragment and type string by reference; the bind and click code
     * shown here read the list and context.
     */
    public ToletAdapter(Context context1, ArrayList<ToletDetails> bindData, ToletFragment toletFragment, String type) {

        this.data = bindData;
        this.context1 = context1;
        this.toletFragment = toletFragment;
        this.type = type;

    }

    @Override
    public void onBindViewHolder(final ViewHolder Vholder, final int position) {
        ToletDetails item= data.get(position);
        // A new SessionManager is built on each bind and overwrites the field.
        sessionManager = new SessionManager(context1);

        // Rebuilt on every bind. Locale.US keeps month names in English whatever the device
        // locale.
        dateFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        Vholder.title.setText(item.getName());
        Vholder.description.setText(item.getAddress());

        SpannableString content = new SpannableString(item.getMobile());
        // The underline spans the whole number, from 0 to its length, marking it as tappable.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        Vholder.mobile.setText(content);

        Vholder.mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Dials the underlined text shown in the view, which is the listing's mobile
                // value.
                intent.setData(Uri.parse("tel:" + Vholder.mobile.getText().toString()));
                if (ContextCompat.checkSelfPermission(context1, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission this tap only raises the request; a second tap after
                    // granting places the call.
                    ActivityCompat.requestPermissions((Activity) context1,
                            new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                } else {
                    context1.startActivity(intent);
                }
            }

        });

        // Glide shows image_not_found if the banner fails to load.
        Glide.with(context1).load(SessionManager.KEY_URL_FILE+"to_let/"+item.getBanner_image())
                .error(R.drawable.image_not_found).into(Vholder.image);

        // Logs the exact URL passed to Glide, for tracing failed loads.
        Log.d("imageeee",SessionManager.KEY_URL_FILE+"to_let/"+item.getBanner_image());

        // position is the final bind parameter, so the tap opens the listing at that index.
        Vholder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context1, ToletDetailsActivity.class);
                intent.putExtra("id",data.get(position).getId());
                // This "type" extra comes from the listing itself, not from the adapter's type
                // field.
                intent.putExtra("type",data.get(position).getType());
                intent.putExtra("name",data.get(position).getName());
                intent.putExtra("address",data.get(position).getAddress());
                intent.putExtra("mobile",data.get(position).getMobile());
                intent.putExtra("date",data.get(position).getDate());
                intent.putExtra("banner_image",data.get(position).getBanner_image());
                intent.putExtra("image1",data.get(position).getImage1());
                intent.putExtra("image2",data.get(position).getImage2());
                intent.putExtra("image3",data.get(position).getImage3());
                intent.putExtra("image4",data.get(position).getImage4());
                intent.putExtra("rent_amt",data.get(position).getRent_amt());
                intent.putExtra("rent_advance",data.get(position).getRent_advance());
                intent.putExtra("lease_amount",data.get(position).getLease_amount());
                intent.putExtra("lease_year",data.get(position).getLease_year());
                intent.putExtra("sale_amount",data.get(position).getSale_amount());
                intent.putExtra("size",data.get(position).getSize());
                // The three sale flags are forwarded as stored on the listing, one extra each.
                intent.putExtra("sale_buda",data.get(position).getSale_buda());
                intent.putExtra("sale_ns",data.get(position).getSale_ns());
                intent.putExtra("sale_rs",data.get(position).getSale_rs());
                intent.putExtra("total_click",data.get(position).getTotal_click());

                context1.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Looks up each row's views once, when the row view is created, so binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

          TextView title,description,mobile;
          ImageView image;
          RatingBar ratingBar;
          ImageView edit, delete;

        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.textView20);
            description = itemView.findViewById(R.id.textView21);
            mobile = itemView.findViewById(R.id.textView22);
            image = itemView.findViewById(R.id.imageView12);
            ratingBar = itemView.findViewById(R.id.ratingBar2);

            cardView = itemView.findViewById(R.id.card_details);
            edit = itemView.findViewById(R.id.imageView26);
            delete = itemView.findViewById(R.id.imageView27);

            itemView.setTag(itemView);
        }
    }


}
