/*
 * An autocomplete-style adapter: getView shows an entry's title, sub category and main category,
 * and tapping the row opens MapsActivity with that entry's details. The filter runs
 * performFiltering on the Filter's worker thread against tempItems and hands matches to
 * publishResults on the UI thread, which refills the adapter. Because clear and add change the
 * list passed to the superclass, items itself shrinks to the latest matches, while tempItems keeps
 * every entry for later searches.
 */
package com.lanvarex.ballariinfo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lanvarex.ballariinfo.Activity.MapsActivity;
import com.lanvarex.ballariinfo.DataValue.SubCategoryDetaillist;
import com.lanvarex.ballariinfo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion adapter with its own filter. items backs the adapter and is what is shown, tempItems
 * holds every entry as given at construction, and suggestions is the match list of the latest
 * filter run.
 */
public class SearchAdapter extends ArrayAdapter<SubCategoryDetaillist> {
    Context context;
    /**
     * Stored, but getView inflates search_layout rather than this resource.
     */
    int resource, textViewResourceId;
    List<SubCategoryDetaillist> items, tempItems, suggestions;
    public SearchAdapter(Context context, int resource, int textViewResourceId, List<SubCategoryDetaillist> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // A copy, so clearing items during filtering leaves every entry here for the next search.
        tempItems = new ArrayList<SubCategoryDetaillist>(items);
        suggestions = new ArrayList<SubCategoryDetaillist>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only new rows are inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.search_layout, parent, false);
        }
        // Reads from items, which after a filter holds only the matches, so positions line up with
        // what is shown.
        SubCategoryDetaillist entry = items.get(position);
        if (entry != null) {
            TextView title = convertView.findViewById(R.id.textView65);
            TextView subcategory = convertView.findViewById(R.id.textView66);
            TextView category = convertView.findViewById(R.id.textView68);

            // Each view is set only if the layout has it, so a layout without one of these ids is
            // skipped instead of failing.
            if (title != null) {
                title.setText(entry.getTitle());
            }
            if (subcategory != null) {
                subcategory.setText(entry.getSub_category_id());
            }
            if (category != null) {
                category.setText(entry.getMain_category());
            }

        }



        CardView cardView = convertView.findViewById(R.id.card_video);
        // The listener is set again on every getView, so a recycled row opens the entry now at
        // this position.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MapsActivity.class);
                intent.putExtra("id",items.get(position).getId());
                // The title is trimmed before it is sent; the other fields are passed as stored.
                intent.putExtra("title",items.get(position).getTitle().trim());
                intent.putExtra("address",items.get(position).getAddress());
                intent.putExtra("phone",items.get(position).getPhone());
                intent.putExtra("mobile",items.get(position).getMobile());
                intent.putExtra("email",items.get(position).getEmail());
                intent.putExtra("open_time",items.get(position).getOpen_time());
                intent.putExtra("close_time",items.get(position).getClose_time());
                intent.putExtra("location",items.get(position).getLocation());
                intent.putExtra("image",items.get(position).getImg());
                intent.putExtra("description",items.get(position).getDescription());
                intent.putExtra("click",items.get(position).getTotal_click());
                // "details" tells MapsActivity this came from search; ServiceCenterDetailAdapter
                // sends "service" under the same key.
                intent.putExtra("type","details");
                intent.putExtra("latlong",items.get(position).getLatlong());
                intent.putExtra("value",items.get(position).getType());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The string the filter reports for a chosen result is the sub category, not the title
            // shown on the row.
            String str = ((SubCategoryDetaillist) resultValue).getSub_category_id();
            Log.d("str",str);
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // A new list each run, so that the worker never changes one that publishResults
                // may still be reading.
                suggestions = new ArrayList<SubCategoryDetaillist>();
                // Match against sub category, title or main category, case-insensitively
                for (SubCategoryDetaillist entry : tempItems) {
                    // All three fields are lower-cased, and so is the text, before a substring
                    // test; for example, "HOS" matches the title "City Hospital" because "city
                    // hospital" contains "hos".
                    if (entry.getSub_category_id().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            entry.getTitle().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            entry.getMain_category().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(entry);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with count 0, so publishResults keeps the
                // current list.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                List<SubCategoryDetaillist> filterList = (ArrayList<SubCategoryDetaillist>) results.values;
                // Only a run with at least one match replaces the list; with no matches, the
                // previous suggestions stay on screen.
                if (results != null && results.count > 0) {
                    clear();
                    for (SubCategoryDetaillist entry : filterList) {
                        add(entry);
                        notifyDataSetChanged();
                    }
                }
            }catch (Exception e){
                // Any exception is printed, and the list stays as far as it had been refilled.
                e.printStackTrace();
            }
        }
    };

}
