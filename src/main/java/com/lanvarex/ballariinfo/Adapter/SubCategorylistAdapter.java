/*
 * Binds each SubCategoryItems entry to a card showing its name and a badge holding the name's
 * first character on a randomly tinted background. Tapping a card opens Category_sub_listActivity
 * with the entry's name and id as "category_name" and "category_id". The constructor casts its
 * context to MainActivity, so the adapter can only be built from that activity.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvarex.ballariinfo.Activity.Category_sub_listActivity;
import com.lanvarex.ballariinfo.Activity.MainActivity;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.SubCategoryItems;
import com.lanvarex.ballariinfo.R;

import java.util.ArrayList;
import java.util.Random;

public class SubCategorylistAdapter extends RecyclerView.Adapter<SubCategorylistAdapter.ViewHolder> {


    /**
     * Backing list; each click reads the entry at the bound position.
     */
    private ArrayList<SubCategoryItems> data;
    private Context context1;
    MainActivity myActivity;
    SessionManager sessionManager;

    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context1).inflate(R.layout.catagory_list_adapter
                , parent, false);

        return new ViewHolder(view);
    }

    public SubCategorylistAdapter(Context context1, ArrayList<SubCategoryItems> bindData) {

        this.data = bindData;
        this.context1 = context1;
        // Throws ClassCastException if the given context is not a MainActivity.
        myActivity = (MainActivity) context1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SubCategoryItems item= data.get(position);
        // A new SessionManager is built on each bind and overwrites the field.
        sessionManager = new SessionManager(context1);

        holder.textView.setText(item.getSub_category_name());

        // Random opaque tint for the initial-letter badge
        Random rnd = new Random();
        // Each channel is 0 to 255 because nextInt(256) excludes 256, and alpha is fixed at 255. A
        // fresh Random per bind means the badge colour changes whenever the row is rebound, for
        // example after scrolling back to it.
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

        // substring(0,1) takes the first character, so "Hotels" gives "H". An empty name throws
        // StringIndexOutOfBoundsException.
        holder.icon.setText(data.get(position).getSub_category_name().substring(0,1));
        holder.icon.setBackgroundTintList(ColorStateList.valueOf(color));

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context1, Category_sub_listActivity.class);
                // The sub-category's own name and id go under the "category_" keys for the next
                // screen.
                intent.putExtra("category_name",data.get(position).getSub_category_name());
                intent.putExtra("category_id",data.get(position).getId());
                context1.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

          TextView textView;
          Button icon;
          ConstraintLayout layout;
    CardView cardView;


        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView19);
            icon = itemView.findViewById(R.id.button2);
            layout = itemView.findViewById(R.id.view_layout);
            cardView = itemView.findViewById(R.id.cardview1);

            itemView.setTag(itemView);
        }
    }


}
