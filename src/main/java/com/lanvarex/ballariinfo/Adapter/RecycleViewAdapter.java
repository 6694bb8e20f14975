/*
 * Fills a grid of category cards from GridViewItem entries, each card showing a title on a white
 * background and an image loaded by Picasso from SessionManager.KEY_URL_FILE plus "category_img/".
 * Tapping a card at positions 0 to 7 swaps the content of container_frame in the hosting
 * MainActivity for a new SubCategory_listFragment. The item's title and id go with it as the
 * category_name and category_id arguments. The adapter reaches the fragment manager through the
 * context given to its constructor, which is cast to MainActivity once and kept in myActivity.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvarex.ballariinfo.Activity.MainActivity;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.GridViewItem;
import com.lanvarex.ballariinfo.Fragment.SubCategory_listFragment;
import com.lanvarex.ballariinfo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference; getItemCount returns its size and clicks read from it
     * by position.
     */
    private ArrayList<GridViewItem> data;
    private Context context1;
    MainActivity myActivity;
    SessionManager sessionManager;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout params only, because RecyclerView attaches the
        // row itself.
        View view= LayoutInflater.from(context1).inflate(R.layout.recycle_adapter,viewGroup,false);
        return new ViewHolder(view);
    }
    public RecycleViewAdapter(Context context, ArrayList<GridViewItem> bindData)
    {
        data=bindData;
        context1=context;
        // The cast runs at construction, so building the adapter with any context other than a
        // MainActivity throws ClassCastException here rather than on the first click.
        myActivity=(MainActivity)context1;


    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final GridViewItem data1 = data.get(position);
        sessionManager = new SessionManager(context1);
        viewHolder.textView.setText(data1.getTitle());
        // The white background is set again on every bind, so every reused card shows it whatever
        // it displayed before.
        viewHolder.cardView.setCardBackgroundColor(Color.WHITE);
        // For an image name of farm.png, the request URL is KEY_URL_FILE followed by
        // category_img/farm.png. A newer request for the same recycled ImageView replaces an older
        // one still pending.
        Picasso.get()
                .load(SessionManager.KEY_URL_FILE+"category_img/"+data1.getImage())
                .into(viewHolder.imageView);


        // The switch compares the position captured when the card was bound, while the item's
        // title and id are read from the list at tap time.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first eight categories open a sub-category list
                switch (position){
                    case 0:
                        // Logs the id and title separated by three spaces, so an id of 7 with
                        // title Schools logs as "7   Schools".
                        Log.d("click_item_position",data.get(position).getId()+"   "+data.get(position).getTitle());

                        // The arguments Bundle is set before the fragment is committed, so
                        // SubCategory_listFragment can read category_name and category_id from
                        // getArguments.
                        Bundle bundle=new Bundle();
                        bundle.putString("category_name",data.get(position).getTitle());
                        bundle.putString("category_id",data.get(position).getId());
                        // A new fragment is created on every tap, so repeated taps never share one
                        // instance.
                        SubCategory_listFragment subCategory_listFragment=new SubCategory_listFragment();
                        subCategory_listFragment.setArguments(bundle);
                        // replace removes every fragment currently in container_frame and adds
                        // this one; with no addToBackStack call, the grid is not restored when
                        // this transaction is popped.
                        FragmentTransaction fragmentTransaction=myActivity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.container_frame,subCategory_listFragment);
                        // commit schedules the transaction on the main thread rather than running
                        // it at once, and throws IllegalStateException if the activity has already
                        // saved its state.
                        fragmentTransaction.commit();



                        break;
                    // Position 1 runs the same steps as position 0 with its own locals, sending
                    // this card's title and id.
                    case 1:
                        Log.d("click_item_position",data.get(position).getId()+"   "+data.get(position).getTitle());

                        Bundle bundle1=new Bundle();
                        bundle1.putString("category_name",data.get(position).getTitle());
                        bundle1.putString("category_id",data.get(position).getId());
                        SubCategory_listFragment subCategory_listFragment1=new SubCategory_listFragment();
                        subCategory_listFragment1.setArguments(bundle1);
                        FragmentTransaction fragmentTransaction1=myActivity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction1.replace(R.id.container_frame,subCategory_listFragment1);
                        fragmentTransaction1.commit();
                        break;
                    // Position 2 builds its own Bundle and fragment in the same way and replaces
                    // container_frame with them.
                    case 2:
                        Log.d("click_item_position",data.get(position).getId()+"   "+data.get(position).getTitle());

                        Bundle bundle2=new Bundle();
                        bundle2.putString("category_name",data.get(position).getTitle());
                        bundle2.putString("category_id",data.get(position).getId());
                        SubCategory_listFragment subCategory_listFragment2=new SubCategory_listFragment();
                        subCategory_listFragment2.setArguments(bundle2);
                        FragmentTransaction fragmentTransaction2=myActivity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction2.replace(R.id.container_frame,subCategory_listFragment2);
                        fragmentTransaction2.commit();
                        break;
                    // Position 3 repeats the sequence, passing the item at index 3.
                    case 3:
                        Log.d("click_item_position",data.get(position).getId()+"   "+data.get(position).getTitle());

                        Bundle bundle3=new Bundle();
                        bundle3.putString("category_name",data.get(position).getTitle());
                        bundle3.putString("category_id",data.get(position).getId());
                        SubCategory_listFragment subCategory_listFragment3=new SubCategory_listFragment();
                        subCategory_listFragment3.setArguments(bundle3);
                        FragmentTransaction fragmentTransaction3=myActivity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction3.replace(R.id.container_frame,subCategory_listFragment3);
                        fragmentTransaction3.commit();
                        break;
                    // Position 4 repeats the sequence, passing the item at index 4.
                    case 4:
                        Log.d("click_item_position",data.get(position).getId()+"   "+data.get(position).getTitle());

                        Bundle bundle4=new Bundle();
                        bundle4.putString("category_name",data.get(position).getTitle());
                        bundle4.putString("category_id",data.get(position).getId());
                        SubCategory_listFragment subCategory_listFragment4=new SubCategory_listFragment();
                        subCategory_listFragment4.setArguments(bundle4);
                        FragmentTransaction fragmentTransaction4=myActivity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction4.replace(R.id.container_frame,subCategory_listFragment4);
                        fragmentTransaction4.commit();
                        break;
                    // Position 5 repeats the sequence, passing the item at index 5.
                    case 5:
                        Log.d("click_item_position",data.get(position).getId()+"   "+data.get(position).getTitle());

                        Bundle bundle5=new Bundle();
                        bundle5.putString("category_name",data.get(position).getTitle());
                        bundle5.putString("category_id",data.get(position).getId());
                        SubCategory_listFragment subCategory_listFragment5=new SubCategory_listFragment();
                        subCategory_listFragment5.setArguments(bundle5);
                        FragmentTransaction fragmentTransaction5=myActivity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction5.replace(R.id.container_frame,subCategory_listFragment5);
                        fragmentTransaction5.commit();
                        break;
                    // Position 6 repeats the sequence, passing the item at index 6.
                    case 6:
                        Log.d("click_item_position",data.get(position).getId()+"   "+data.get(position).getTitle());

                        Bundle bundle6=new Bundle();
                        bundle6.putString("category_name",data.get(position).getTitle());
                        bundle6.putString("category_id",data.get(position).getId());
                        SubCategory_listFragment subCategory_listFragment6=new SubCategory_listFragment();
                        subCategory_listFragment6.setArguments(bundle6);
                        FragmentTransaction fragmentTransaction6=myActivity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction6.replace(R.id.container_frame,subCategory_listFragment6);
                        fragmentTransaction6.commit();
                        break;
                    // Position 7 is the last case, so a card bound at index 8 or higher matches no
                    // branch and its click does nothing.
                    case 7:
                        Log.d("click_item_position",data.get(position).getId()+"   "+data.get(position).getTitle());

                        Bundle bundle7=new Bundle();
                        bundle7.putString("category_name",data.get(position).getTitle());
                        bundle7.putString("category_id",data.get(position).getId());
                        SubCategory_listFragment subCategory_listFragment7=new SubCategory_listFragment();
                        subCategory_listFragment7.setArguments(bundle7);
                        FragmentTransaction fragmentTransaction7=myActivity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction7.replace(R.id.container_frame,subCategory_listFragment7);
                        fragmentTransaction7.commit();
                        break;
                }



            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView,count;
        ImageView imageView;
        CardView cardView;
        /**
         * Finds the title, image and card views once per row; the card is the view that receives
         * the click set in onBindViewHolder.
         */
        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.agriculture_text);
            imageView=itemView.findViewById(R.id.item_image3);
            cardView=itemView.findViewById(R.id.adapter_recycle_view);
            itemView.setTag(itemView);
        }
    }
}
