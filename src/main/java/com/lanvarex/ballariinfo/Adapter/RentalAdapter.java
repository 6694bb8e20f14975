/*
 * Binds a list of Rental entries to RecyclerView cards that show the name, the address, an
 * underlined mobile number and a banner image loaded with Glide. Tapping the number starts a
 * direct call if CALL_PHONE is already granted; otherwise that tap only requests the permission
 * and places no call. Tapping the card opens RentalDetailsActivity with the entry's fields as
 * extras. The adapter keeps the caller's list by reference, so getItemCount and both click
 * listeners read whatever that list holds when they run.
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lanvarex.ballariinfo.Activity.RentalDetailsActivity;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.Rental;
import com.lanvarex.ballariinfo.Fragment.RentalFragment;
import com.lanvarex.ballariinfo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class RentalAdapter extends RecyclerView.Adapter<RentalAdapter.ViewHolder> {
    /**
     * The caller's list, held without copying; changes the caller makes show up only after the
     * adapter is notified.
     */
    private ArrayList<Rental> data;

    /**
     * Used for inflating, image loading, the permission check and starting activities; on the call
     * path it is cast to Activity, so it must be one there.
     */
    private Context context1;
    ImageView img1,img2,img3,img4,banner_top;
    String banner_name="",
            img1_name="",
            img2_name="",
            img3_name="",
            img4_name="";
    String image_type;
    Dialog add_category_dailog;
    ProgressDialog progressDialog;
    SessionManager sessionManager;
    RentalFragment rentalFragment;
    String type;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;

    private SimpleDateFormat originalFormat = new SimpleDateFormat("dd MMM yyyy");
    private SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Request code passed with the CALL_PHONE request, so the hosting activity's permission
     * callback can recognise the answer.
     */
    private static final int REQUEST_PHONE_CALL = 1;

    public RentalAdapter(Context context, ArrayList<Rental> rentals, RentalFragment rentalFragment, String type) {
        this.data = rentals;
        this.context1=context;
        this.rentalFragment=rentalFragment;
        this.type=type;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context1);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.tolet_adapter_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder Vholder, final int position) {

        final Rental rental = data.get(position);
        // A SessionManager is built on every bind only to read KEY_URL_FILE for the image URL.
        sessionManager = new SessionManager(context1);
        dateFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Vholder.title.setText(rental.getName());
        Vholder.description.setText(rental.getAddress());
        final SpannableString underlinedMobile = new SpannableString(rental.getMobile());
        // The span covers the whole number, from 0 to its length, so the full text is underlined.
        underlinedMobile.setSpan(new UnderlineSpan(), 0, underlinedMobile.length(), 0);
        Vholder.mobile.setText(underlinedMobile);
        Vholder.mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dial the number directly, asking for the call permission first if it is missing
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The number is read back from the TextView, so it is dialed exactly as shown.
                callIntent.setData(Uri.parse("tel:"+Vholder.mobile.getText().toString()));
                if (ContextCompat.checkSelfPermission(context1, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // requestPermissions needs an Activity, so this cast throws ClassCastException
                    // if context1 is any other Context.
                    ActivityCompat.requestPermissions((Activity) context1, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                }else {
                    context1.startActivity(callIntent);
                }
            }
        });

        // The URL is KEY_URL_FILE followed by "rental/" and the banner name; for a banner "a.jpg"
        // the path ends in "rental/a.jpg". If the load fails, image_not_found is shown instead.
        Glide.with(context1).load(sessionManager.KEY_URL_FILE+"rental/"+rental.getBanner()).error(R.drawable.image_not_found)
                .into(Vholder.image);
        Log.d("imageeee",sessionManager.KEY_URL_FILE+"rental/"+rental.getBanner());

        Vholder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context1, RentalDetailsActivity.class);
                // Extras are read from the list at click time, using the position captured when
                // this row was bound; these keys are what RentalDetailsActivity receives.
                intent.putExtra("id",data.get(position).getId());
                intent.putExtra("type",data.get(position).getType());
                intent.putExtra("name",data.get(position).getName());
                intent.putExtra("address",data.get(position).getAddress());
                intent.putExtra("mobile",data.get(position).getMobile());
                intent.putExtra("banner_image",data.get(position).getBanner());
                intent.putExtra("image1",data.get(position).getImage1());
                intent.putExtra("image2",data.get(position).getImage2());
                intent.putExtra("image3",data.get(position).getImage3());
                intent.putExtra("image4",data.get(position).getImage4());
                intent.putExtra("total_click",data.get(position).getTotal_click());
                context1.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no cards.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title,description,mobile;
        ImageView image,edit,delete;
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
            edit = itemView.findViewById(R.id.imageView26);
            delete = itemView.findViewById(R.id.imageView27);

            // The tag is the row view itself, not the holder.
            itemView.setTag(itemView);
        }

    }


}
