/*
 * Binds each SubCategoryDetaillist entry to a card showing title, address, an underlined call
 * number and an image loaded with Picasso from KEY_URL_FILE + "sub_category_img/list/". Tapping
 * the number dials it with ACTION_CALL when CALL_PHONE is granted. Otherwise the tap requests that
 * permission from the hosting Activity and places no call. Tapping the card opens MapsActivity
 * with the entry's fields, including description and click count, marked "details". The context
 * must be an Activity for the permission request cast to work.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.Manifest;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvarex.ballariinfo.Activity.MainActivity;
import com.lanvarex.ballariinfo.Activity.MapsActivity;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.SubCategoryDetaillist;
import com.lanvarex.ballariinfo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubCategoryDetailListAdapter  extends RecyclerView.Adapter<SubCategoryDetailListAdapter.ViewHolder> {


    /**
     * Backing list, read by position both at bind time and inside click handlers.
     */
    private ArrayList<SubCategoryDetaillist> data;
    private Context context1;
    MainActivity myActivity;
    /**
     * Request code sent with the CALL_PHONE permission request so the hosting Activity can match
     * the result.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    SessionManager sessionManager;

    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the stored context, not the parent's. attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context1).inflate(R.layout.category_list_details_adapter
                , parent, false);

        return new ViewHolder(view);
    }

    /**
     * context1 is used for inflation, the permission check, the permission request (cast to
     * Activity) and every startActivity call.
     */
    public SubCategoryDetailListAdapter(Context context1, ArrayList<SubCategoryDetaillist> bindData) {

        this.data = bindData;
        this.context1 = context1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder Vholder, final int position) {
        SubCategoryDetaillist item= data.get(position);
        // A new SessionManager is built on each bind and overwrites the field.
        sessionManager = new SessionManager(context1);

        Vholder.title.setText(item.getTitle());
        Vholder.description.setText(item.getAddress());
        // Fall back to the landline number when no mobile number is set
        if(item.getMobile().equalsIgnoreCase("")) {

            // This branch runs when the mobile string is empty, so the phone value is shown
            // instead. getMobile must not return null, or equalsIgnoreCase above throws.
            SpannableString content = new SpannableString(item.getPhone());
            // The underline covers the whole number, from 0 to its length, marking it as tappable.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            Vholder.mobile.setText(content);

            Vholder.mobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Dials the text shown in the view, so the number the branch chose is the one
                    // called. For example, with an empty mobile it dials "tel:" plus the phone
                    // value.
                    intent.setData(Uri.parse("tel:" + Vholder.mobile.getText().toString()));
                    if (ContextCompat.checkSelfPermission(context1, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission this tap only raises the request; the user must
                        // tap again after granting it to place the call.
                        ActivityCompat.requestPermissions((Activity) context1,
                                new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                    } else {
                        context1.startActivity(intent);
                    }
                }

            });
        }else {

            // Same click logic as the branch above; the two branches differ only in which number
            // is shown and dialled.
            SpannableString content = new SpannableString(item.getMobile());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

            Vholder.mobile.setText(content);

            Vholder.mobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + Vholder.mobile.getText().toString()));
                    if (ContextCompat.checkSelfPermission(context1, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context1,
                                new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                    } else {
                        context1.startActivity(intent);
                    }
                }

            });

        }

        // On a failed load, error() shows image_not_found in place of the picture.
        Picasso.get().load(SessionManager.KEY_URL_FILE+"sub_category_img/list/"+item.getImg())
                .error(R.drawable.image_not_found).into(Vholder.image);
        // Logs the exact URL that was just requested, for tracing failed loads.
        Log.d("imageeee",SessionManager.KEY_URL_FILE+"sub_category_img/list/"+item.getImg());

        // position is the final bind parameter, so the card opens the entry at that index when
        // tapped.
        Vholder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context1, MapsActivity.class);
                intent.putExtra("id",data.get(position).getId());
                intent.putExtra("title",data.get(position).getTitle());
                intent.putExtra("address",data.get(position).getAddress());
                intent.putExtra("phone",data.get(position).getPhone());
                intent.putExtra("mobile",data.get(position).getMobile());
                intent.putExtra("email",data.get(position).getEmail());
                intent.putExtra("open_time",data.get(position).getOpen_time());
                intent.putExtra("close_time",data.get(position).getClose_time());
                intent.putExtra("location",data.get(position).getLocation());
                intent.putExtra("image",data.get(position).getImg());
                // Unlike the banner pager, the real description and total click count are
                // forwarded, and both "type" and "value" are "details".
                intent.putExtra("description",data.get(position).getDescription());
                intent.putExtra("click",data.get(position).getTotal_click());
                intent.putExtra("type","details");
                intent.putExtra("latlong",data.get(position).getLatlong());
                intent.putExtra("value","details");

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

        CardView cardView;


        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView20);
            description = itemView.findViewById(R.id.textView21);
            mobile = itemView.findViewById(R.id.textView22);
            image = itemView.findViewById(R.id.imageView12);
            ratingBar = itemView.findViewById(R.id.ratingBar2);

            cardView = itemView.findViewById(R.id.card_details);

            itemView.setTag(itemView);
        }
    }


}
