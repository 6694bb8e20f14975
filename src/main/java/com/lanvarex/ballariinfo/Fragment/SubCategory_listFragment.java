/*
 * Reads a category's name and id from the fragment arguments, titles the shared list layout with
 * the name, and posts the id to fetch_sub_category.php through Volley. The reply's JSON array is
 * turned into SubCategoryItems and handed to a SubCategorylistAdapter on the main thread. The view
 * is returned before the reply arrives.
 */
package com.lanvarex.ballariinfo.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.Adapter.SubCategorylistAdapter;
import com.lanvarex.ballariinfo.DataValue.SubCategoryItems;
import com.lanvarex.ballariinfo.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The sub-categories of the category named by the category_name and category_id arguments.
 */
public class SubCategory_listFragment extends Fragment {

    String category_name, category_id;
    TextView title;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_layout, container, false);
        // Arguments must be set before the fragment is shown; without them getArguments() returns
        // null and this line throws.
        category_name = getArguments().getString("category_name");
        category_id = getArguments().getString("category_id");

        title = view.findViewById(R.id.list_title);
        title.setText(category_name);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                SessionManager.KEY_URL + "fetch_sub_category.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String serverString) {
                        ArrayList<SubCategoryItems> list = new ArrayList<>();
                        // A malformed reply ends the loop; the rows parsed so far still reach the
                        // adapter, so the list may be partial or empty.
                        try {
                            JSONArray jsonArray = new JSONArray(serverString);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(new SubCategoryItems(jsonArray.getJSONObject(i)));
                            }
                        } catch (JSONException e) {
                            Log.d("Error", "" + e.getMessage());
                        }
                        recyclerView.setAdapter(new SubCategorylistAdapter(getActivity(), list));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Failures are only logged; the list then has no adapter and shows
                        // nothing.
                        Log.d("Error", "" + volleyError.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("category_id", category_id);
                return params;
            }
        };
        Volley.newRequestQueue(getActivity()).add(stringRequest);
        return view;
    }
}
