/*
 * Inflates the shared list layout, sets the to-let title, and posts a request without parameters
 * to fetch_tolet.php through Volley. On the reply each array element becomes a ToletDetails, and
 * the list, this fragment and the type tag go to a ToletAdapter. The method returns the view
 * first, so rows appear only after the reply.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.Adapter.ToletAdapter;
import com.lanvarex.ballariinfo.DataValue.ToletDetails;
import com.lanvarex.ballariinfo.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The to-let listings.
 */
public class ToletFragment extends Fragment {

    /**
     * Passed unchanged to ToletAdapter as its type argument, in the slot where RentalFragment
     * passes "rental".
     */
    String type = "tolet";
    TextView title;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_layout, container, false);
        title = view.findViewById(R.id.list_title);
        title.setText(R.string.to_let);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                SessionManager.KEY_URL + "fetch_tolet.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String serverString) {
                        ArrayList<ToletDetails> list = new ArrayList<>();
                        // Parsing is never retried: a JSONException ends the loop, the rows built
                        // so far stay in the list, and the adapter is set anyway.
                        try {
                            JSONArray jsonArray = new JSONArray(serverString);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(new ToletDetails(jsonArray.getJSONObject(i)));
                            }
                        } catch (JSONException e) {
                            Log.d("Error", "" + e.getMessage());
                        }
                        recyclerView.setAdapter(new ToletAdapter(getActivity(), list, ToletFragment.this, type));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // An error is only logged; the RecyclerView is left without an adapter.
                        Log.d("Error", "" + volleyError.getMessage());
                    }
                }
        );
        // A new request queue is made each time the view is created rather than shared.
        Volley.newRequestQueue(getActivity()).add(stringRequest);
        return view;
    }
}
