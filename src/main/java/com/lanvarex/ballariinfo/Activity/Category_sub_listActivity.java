/*
 * Lists the rows of one sub-category. onCreate reads the two extras, puts the name in the title,
 * then posts the id to fetch_sub_category_list.php on a new Volley queue. The response listener
 * parses the body as a JSON array, wraps each element in a SubCategoryDetaillist and gives the
 * list to a SubCategoryDetailListAdapter. The list shows nothing until that response arrives.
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
import com.lanvarex.ballariinfo.Adapter.SubCategoryDetailListAdapter;
import com.lanvarex.ballariinfo.DataValue.SubCategoryDetaillist;
import com.lanvarex.ballariinfo.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The entries of the sub-category named by the category_name and category_id extras.
 */
public class Category_sub_listActivity extends AppCompatActivity {

    String category_name, category_id;
    TextView title;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);

        Intent intent = getIntent();
        // getParams reads category_id only when Volley builds the request body, so this field must
        // be set before the request is queued below.
        category_name = intent.getStringExtra("category_name");
        category_id = intent.getStringExtra("category_id");

        title = findViewById(R.id.list_title);
        title.setText(category_name);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Volley delivers onResponse and onErrorResponse on the main thread, so both listeners can
        // touch the views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                SessionManager.KEY_URL + "fetch_sub_category_list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String serverString) {
                        ArrayList<SubCategoryDetaillist> list = new ArrayList<>();
                        // A parse failure keeps the rows read before it. Five elements whose third
                        // is not an object give a list of two, and a body that is not an array
                        // gives an empty list. In both cases an adapter is still set.
                        try {
                            JSONArray jsonArray = new JSONArray(serverString);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(new SubCategoryDetaillist(jsonArray.getJSONObject(i)));
                            }
                        } catch (JSONException e) {
                            Log.d("Error", "" + e.getMessage());
                        }
                        recyclerView.setAdapter(new SubCategoryDetailListAdapter(Category_sub_listActivity.this, list));
                    }
                },
                new Response.ErrorListener() {
                    // Network and HTTP errors are only logged, and the list is left with no
                    // adapter.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("Error", "" + volleyError.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The server key is sub_category_id, although the value comes from the category_id
                // extra.
                params.put("sub_category_id", category_id);
                return params;
            }
        };
        Volley.newRequestQueue(Category_sub_listActivity.this).add(stringRequest);
    }
}
