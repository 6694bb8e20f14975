/*
 * Shows service centre categories as RecyclerView cards with a name and an icon loaded by Picasso.
 * Tapping a card opens ServiceCenterDetailsActivity with the category's name and id. The
 * constructor casts its context to MainActivity, so it can only be built from a MainActivity.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvarex.ballariinfo.Activity.MainActivity;
import com.lanvarex.ballariinfo.Activity.ServiceCenterDetailsActivity;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.ServiceCategory;
import com.lanvarex.ballariinfo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ServiceCategoryAdapter extends RecyclerView.Adapter<ServiceCategoryAdapter.ViewHolder> {
    private ArrayList<ServiceCategory> data;

    private Context context1;
    MainActivity myActivity;
    SessionManager sessionManager;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context1);
        View view = inflater.inflate(R.layout.service_center_view, parent, false);
        return new ViewHolder(view);
    }

    public ServiceCategoryAdapter(Context context, ArrayList<ServiceCategory> bindData) {
        this.data = bindData;
        this.context1 = context;
        // Throws ClassCastException if the context is not a MainActivity.
        myActivity = (MainActivity) context;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ServiceCategory category = data.get(position);
        // A SessionManager is built on every bind only to read KEY_URL_FILE.
        sessionManager = new SessionManager(context1);

        holder.textView.setText(category.getName());
        // The icon URL is KEY_URL_FILE, then "servicecentres/", then the image name; no error
        // image is set, so a failed load shows nothing new.
        Picasso.get().load(sessionManager.KEY_URL_FILE+"servicecentres/"+category.getImage()).into(holder.icon);
        Log.d("images",sessionManager.KEY_URL_FILE+"servicecentres/"+category.getImage());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context1, ServiceCenterDetailsActivity.class);
                // The detail screen receives the keys "catgry_name" and "catgry_id".
                intent.putExtra("catgry_name",data.get(position).getName());
                intent.putExtra("catgry_id",data.get(position).getId());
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
            // Only textView, icon and cardView are looked up; address and phone stay null in this
            // holder.
            textView = itemView.findViewById(R.id.textView44);
            icon = itemView.findViewById(R.id.imageView3);
            cardView = itemView.findViewById(R.id.card_service);

            // The tag is the row view itself, not the holder.
            itemView.setTag(itemView);
        }

    }


}
