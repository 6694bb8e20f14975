/*
 * Lists the service centres of one service category. onCreate puts catgry_name in the title and
 * posts catgry_id to fetch_service_center.php on a new Volley queue. On response it parses the
 * body as a JSON array, wraps each element as a ServiceCategory and hands the list to
 * ServiceCenterDetailAdapter.
 */
package com.lanvarex.ballariinfo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvarex.ballariinfo.Adapter.ServiceCenterDetailAdapter;
import com.lanvarex.ballariinfo.DataValue.ServiceCategory;
import com.lanvarex.ballariinfo.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The service centres of the service category named by the catgry_name and catgry_id extras.
 */
public class ServiceCenterDetailsActivity extends AppCompatActivity {

    String catgry_name, catgry_id;
    TextView title;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);

        Intent intent = getIntent();
        catgry_name = intent.getStringExtra("catgry_name");
        // getParams reads catgry_id when Volley builds the body, so this field must be set before
        // the request is queued below.
        catgry_id = intent.getStringExtra("catgry_id");

        title = findViewById(R.id.list_title);
        title.setText(catgry_name);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                SessionManager.KEY_URL + "fetch_service_center.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String serverString) {
                        ArrayList<ServiceCategory> list = new ArrayList<>();
                        // Parsing stops at the first element that is not an object but keeps the
                        // elements before it. Four elements whose last is a string give three
                        // centres, and a body that is not an array gives none. The adapter is set
                        // in every case.
                        try {
                            JSONArray jsonArray = new JSONArray(serverString);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(new ServiceCategory(jsonArray.getJSONObject(i)));
                            }
                        } catch (JSONException e) {
                            Log.d("Error", "" + e.getMessage());
                        }
                        recyclerView.setAdapter(new ServiceCenterDetailAdapter(ServiceCenterDetailsActivity.this, list));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Errors are only logged, and the list then has no adapter.
                        Log.d("Error", "" + volleyError.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Here the server key matches the extra's name, catgry_id.
                params.put("catgry_id", catgry_id);
                return params;
            }
        };
        Volley.newRequestQueue(ServiceCenterDetailsActivity.this).add(stringRequest);
    }
}
