/*
 * Fills a list with review rows, each showing only the comment of one ReviewDetails item. getView
 * inflates feedback_adapter for every call, whatever layout id the constructor received.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarex.ballariinfo.DataValue.ReviewDetails;
import com.lanvarex.ballariinfo.R;

import java.util.List;

public class ReviewAdapter extends ArrayAdapter<ReviewDetails> {

    private Context context;


    public ReviewAdapter(Context context, int layout, List<ReviewDetails> items) {
        // The layout id goes only to the superclass; getView does not use it.
        super(context, layout, items);
        this.context = context;

    }


    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ReviewDetails review = getItem(pos);
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call, and the recycled view passed in is not reused. With
        // a null parent, the layout params of the row's root are not applied.
        View rowView = inflater.inflate(R.layout.feedback_adapter, null);
        final ViewHolder viewHolder = new ViewHolder();

        viewHolder.comment = rowView.findViewById(R.id.menu_name);
        viewHolder.image = rowView.findViewById(R.id.imageView11);

        rowView.setTag(viewHolder);
        // Only the comment is filled in; image keeps whatever the layout sets.
        viewHolder.comment.setText(review.getComment());
        return rowView;
    }


    public class ViewHolder {
        TextView comment;
        ImageView image;
    }
}
