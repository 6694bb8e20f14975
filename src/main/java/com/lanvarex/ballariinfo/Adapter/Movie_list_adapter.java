/*
 * Binds a list of Movies records to RecyclerView rows, each showing the movie name, the theater
 * and a poster that Picasso loads from SessionManager.KEY_URL_FILE plus "movies/" plus the image
 * name. onCreateViewHolder inflates a row and ViewHolder finds its views once. onBindViewHolder
 * then fills those views for a position and makes the card open Movie_DetailsActivity with the
 * movie's fields as extras. getItemCount follows the size of the list given to the constructor.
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
import com.lanvarex.ballariinfo.Activity.Movie_DetailsActivity;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.DataValue.Movies;
import com.lanvarex.ballariinfo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Movie_list_adapter extends RecyclerView.Adapter<Movie_list_adapter.ViewHolder> {
    /**
     * Held by reference, not copied, so the caller's later changes are seen here once the caller
     * notifies the adapter.
     */
    private ArrayList<Movies> data;
    private Context context1;
    MainActivity myActivity;
    SessionManager sessionManager;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it, since RecyclerView attaches rows itself.
        View view= LayoutInflater.from(context1).inflate(R.layout.video_list_adapter,viewGroup,false);
        return new ViewHolder(view);
    }
    public Movie_list_adapter(Context context, ArrayList<Movies> bindData)
    {
        data=bindData;
        context1=context;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int pos) {
        final Movies data1 = data.get(pos);
        sessionManager = new SessionManager(context1);
        viewHolder.title.setText(data1.getName());
        viewHolder.description.setText(data1.getTheater());
        // Picasso drops any earlier request for this reused ImageView before starting this one, so
        // a recycled row ends with this movie's poster, or image_not_found if loading fails. For
        // an image name of poster.jpg, the URL is KEY_URL_FILE followed by movies/poster.jpg.
        Picasso.get()
                .load(SessionManager.KEY_URL_FILE+"movies/"+data1.getImage())
                .error(R.drawable.image_not_found)
                .into(viewHolder.image);
        Log.d("imageeee",SessionManager.KEY_URL_FILE+"movies/"+data1.getImage());
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context1, Movie_DetailsActivity.class);
                // The list is read again at tap time with the bound position, so the extras come
                // from whatever item sits at that index when the card is clicked.
                intent.putExtra("name", data.get(pos).getName());
                intent.putExtra("theater", data.get(pos).getTheater());
                intent.putExtra("language", data.get(pos).getLanguage());
                intent.putExtra("time", data.get(pos).getMovie_time());
                intent.putExtra("duration", data.get(pos).getHours());
                intent.putExtra("description", data.get(pos).getDescriprion());
                intent.putExtra("link", data.get(pos).getLink());
                context1.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title,description;
        ImageView image;

        CardView cardView;
        /**
         * Looks up the row's views once so every later bind reuses them instead of searching the
         * layout again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView25);
            description=itemView.findViewById(R.id.textView26);
            image=itemView.findViewById(R.id.video_image_view);
            cardView=itemView.findViewById(R.id.card_video);
            itemView.setTag(itemView);
        }
    }
}
