/*
 * Shows SubCategoryDetaillist entries as rows with a title, an address, an underlined phone number
 * and an image loaded by Picasso from SessionManager.KEY_URL_FILE plus "sub_category_img/list/".
 * Binding chooses which number to show and makes it tappable, placing a call through ACTION_CALL
 * once CALL_PHONE is granted. Tapping the card instead opens MapsActivity with all of the entry's
 * fields passed as extras under fixed keys. The context given to the constructor must be an
 * Activity, since the permission request casts it to one.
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

import androidx.annotation.NonNull;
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

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private ArrayList<SubCategoryDetaillist> data;
    private Context context1;
    MainActivity myActivity;
    SessionManager sessionManager;
    /**
     * Request code passed to requestPermissions, and handed back to the activity with the
     * permission result.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context1).inflate(R.layout.category_list_details_adapter,viewGroup,false);
        return new ViewHolder(view);
    }
    public NotificationAdapter(Context context, ArrayList<SubCategoryDetaillist> bindData)
    {
        data=bindData;
        context1=context;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int pos) {
        final SubCategoryDetaillist data1 = data.get(pos);
        sessionManager = new SessionManager(context1);
        viewHolder.title.setText(data1.getTitle());

        viewHolder.description.setText(data1.getAddress());
        // Show the landline number when no mobile number is set
        if (data1.getMobile().equalsIgnoreCase("")){
            SpannableString content = new SpannableString(data1.getPhone());
            // The underline spans the whole text, from 0 to its length, marking the number as
            // tappable; an empty phone string gives a zero-length span and an empty label.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            viewHolder.mobile.setText(content);
            viewHolder.mobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(Intent.ACTION_CALL);

                    // The number is read back from the TextView at tap time, so a displayed
                    // 0123456 becomes the URI tel:0123456.
                    intent.setData(Uri.parse("tel:" + viewHolder.mobile.getText().toString()));
                    // Without CALL_PHONE, the tap only asks for the permission and places no call;
                    // a later tap after the grant takes the else branch. The cast requires
                    // context1 to be an Activity.
                    if (ContextCompat.checkSelfPermission(context1, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions((Activity)context1,new String[]{Manifest.permission.CALL_PHONE},REQUEST_PHONE_CALL);
                    }else {

                        context1.startActivity(intent);
                    }



                }


            });

        }else {
            // Same as the landline branch, but the mobile number is shown and dialled.
            SpannableString content = new SpannableString(data1.getMobile());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            viewHolder.mobile.setText(content);
            viewHolder.mobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_CALL);

                    intent.setData(Uri.parse("tel:" + viewHolder.mobile.getText().toString()));
                    // As above, a denied permission turns this tap into a permission request, and
                    // the call starts only on a later tap.
                    if (ContextCompat.checkSelfPermission(context1, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions((Activity)context1,new String[]{Manifest.permission.CALL_PHONE},REQUEST_PHONE_CALL);
                    }else {

                        context1.startActivity(intent);
                    }



                }


            });

        }




        // Picasso replaces any request still pending for this recycled ImageView, and shows
        // image_not_found if loading fails. An image name of shop.jpg gives KEY_URL_FILE followed
        // by sub_category_img/list/shop.jpg.
        Picasso.get()
                .load(SessionManager.KEY_URL_FILE+"sub_category_img/list/"+data1.getImg())
                .error(R.drawable.image_not_found)
                .into(viewHolder.image);
        Log.d("imageeee",SessionManager.KEY_URL_FILE+"sub_category_img/list/"+data1.getImg());
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context1, MapsActivity.class);
                // The entry is read from the list at tap time with the bound position.
                // MapsActivity receives all fifteen fields under these keys, with the total click
                // count under click and the notification type and value under type and value.
                intent.putExtra("id", data.get(pos).getId());
                intent.putExtra("title", data.get(pos).getTitle());
                intent.putExtra("address", data.get(pos).getAddress());
                intent.putExtra("phone", data.get(pos).getPhone());
                intent.putExtra("mobile", data.get(pos).getMobile());
                intent.putExtra("email", data.get(pos).getEmail());
                intent.putExtra("open_time", data.get(pos).getOpen_time());
                intent.putExtra("close_time", data.get(pos).getClose_time());
                intent.putExtra("location", data.get(pos).getLocation());
                intent.putExtra("image", data.get(pos).getImg());
                intent.putExtra("description", data.get(pos).getDescription());
                intent.putExtra("click", data.get(pos).getTotal_click());
                intent.putExtra("type", data.get(pos).getNotification_type());
                intent.putExtra("latlong", data.get(pos).getLatlong());
                intent.putExtra("value", data.get(pos).getNotification_value());
                context1.startActivity(intent);



            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title ,  mobile,description;
        ImageView image;
        RatingBar ratingBar;
        CardView cardView;
        /**
         * Looks up each row view once; the card is the click target and mobile is the call target
         * set in onBindViewHolder.
         */
        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView20);
            description = itemView.findViewById(R.id.textView21);
            mobile = itemView.findViewById(R.id.textView22);
            image=itemView.findViewById(R.id.imageView12);
            ratingBar=itemView.findViewById(R.id.ratingBar2);

            cardView=itemView.findViewById(R.id.card_details);
            itemView.setTag(itemView);
        }
    }
}
