/*
 * Lists service centres from ServiceCategory entries as RecyclerView cards with name, address, an
 * underlined phone number and an image loaded by Picasso. Tapping the phone number places a direct
 * call once CALL_PHONE is granted; otherwise that tap only requests the permission. Tapping the
 * card opens MapsActivity with the same extra keys SearchAdapter uses, but with type "service" and
 * value "service_center". All rows share the callIntent field, which each phone tap rebuilds
 * before using it.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvarex.ballariinfo.Activity.MapsActivity;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.ServiceCategory;
import com.lanvarex.ballariinfo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ServiceCenterDetailAdapter extends RecyclerView.Adapter<ServiceCenterDetailAdapter.ViewHolder> {
    private ArrayList<ServiceCategory> data;

    private Context context1;
    SessionManager sessionManager;
    /**
     * Request code passed with the CALL_PHONE request, so the hosting activity's permission
     * callback can recognise the answer.
     */
    private static final int REQUEST_PHONE_CALL = 1;

    /**
     * Shared by all rows; each phone tap overwrites it before the call starts.
     */
    Intent callIntent;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context1);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.service_center_list_view, parent, false);
        return new ViewHolder(view);
    }

    public ServiceCenterDetailAdapter(Context context, ArrayList<ServiceCategory> bindData) {
        this.data = bindData;
        this.context1 = context;

    }

    @Override
    public void onBindViewHolder(final ViewHolder Vholder, final int position) {

        final ServiceCategory center = data.get(position);
        sessionManager = new SessionManager(context1);

        Vholder.textView.setText(center.getCatgry_name());
        Vholder.address.setText(center.getCatgry_address());

        final SpannableString underlinedPhone = new SpannableString(center.getCatgry_phone());
        // The span runs from 0 to the full length, so the whole number is underlined.
        underlinedPhone.setSpan(new UnderlineSpan(), 0, underlinedPhone.length(), 0);
        Vholder.phone.setText(underlinedPhone);



        Vholder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dial the number directly, asking for the call permission first if it is missing
                callIntent  = new Intent(Intent.ACTION_CALL);
                // The number is taken from the TextView's text, so it is dialed exactly as
                // displayed.
                callIntent.setData(Uri.parse("tel:"+Vholder.phone.getText().toString()));
                if (ContextCompat.checkSelfPermission(context1, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // requestPermissions needs an Activity, so this cast throws ClassCastException
                    // if context1 is any other Context.
                    ActivityCompat.requestPermissions((Activity) context1, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                }else {
                    context1.startActivity(callIntent);
                }

            }
        });

        // The URL is KEY_URL_FILE, then "servicecentres/", then the centre's image name; on a
        // failed load, image_not_found is shown.
        Picasso.get().load(sessionManager.KEY_URL_FILE+"servicecentres/"+center.getCatgry_img()).error(R.drawable.image_not_found).into(Vholder.icon);
        Log.d("images",sessionManager.KEY_URL_FILE+"servicecentres/"+center.getCatgry_img());

        Vholder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("click",data.get(position).getId());
                // Extras come from the list at click time, using the position captured at bind;
                // the keys match what SearchAdapter sends to MapsActivity.
                Intent intent = new Intent(context1, MapsActivity.class);
                intent.putExtra("id",data.get(position).getId());
                intent.putExtra("title",data.get(position).getCatgry_name());
                intent.putExtra("address",data.get(position).getCatgry_address());
                intent.putExtra("phone",data.get(position).getCatgry_phone());
                intent.putExtra("mobile",data.get(position).getMobile());
                intent.putExtra("email",data.get(position).getEmail());
                intent.putExtra("open_time",data.get(position).getOpen_time());
                intent.putExtra("close_time",data.get(position).getClose_time());
                // Service centres send an empty location, while search entries send their stored
                // one.
                intent.putExtra("location","");
                // The "image" extra comes from getImage, while the card shows getCatgry_img.
                intent.putExtra("image",data.get(position).getImage());
                intent.putExtra("description",data.get(position).getDescription());
                // type "service" and value "service_center" are fixed for every row from this
                // adapter.
                intent.putExtra("type","service");
                intent.putExtra("latlong",data.get(position).getLatlong());
                intent.putExtra("value","service_center");
                // The "click" extra carries the view count here, where SearchAdapter sends the
                // total click count.
                intent.putExtra("click",data.get(position).getView_count());
                context1.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView address,phone,textView;
        ImageView icon;
        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView44);
            icon = itemView.findViewById(R.id.imageView3);
            cardView = itemView.findViewById(R.id.card_service);
            address = itemView.findViewById(R.id.textView47);
            phone = itemView.findViewById(R.id.textView48);

            // The tag is the row view itself, not the holder.
            itemView.setTag(itemView);
        }

    }


}
