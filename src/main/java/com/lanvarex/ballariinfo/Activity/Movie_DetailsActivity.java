/*
 * Shows one movie entirely from seven string extras sent by the caller, one extra per TextView,
 * with no network request.
 */
package com.lanvarex.ballariinfo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvarex.ballariinfo.R;

/**
 * Shows one movie from its Intent extras.
 */
public class Movie_DetailsActivity extends AppCompatActivity {

    TextView txt_name, txt_theater, txt_language, txt_time, txt_duration, txt_description, txt_link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);

        // Every value comes from this intent. A missing extra gives null, which setText shows as
        // empty text.
        Intent intent = getIntent();

        txt_name = findViewById(R.id.txt_name);
        txt_theater = findViewById(R.id.txt_theater);
        txt_language = findViewById(R.id.txt_language);
        txt_time = findViewById(R.id.txt_time);
        txt_duration = findViewById(R.id.txt_duration);
        txt_description = findViewById(R.id.txt_description);
        txt_link = findViewById(R.id.txt_link);

        // The extras time and duration fill txt_time and txt_duration. The link extra is only set
        // as text; nothing here opens it.
        txt_name.setText(intent.getStringExtra("name"));
        txt_theater.setText(intent.getStringExtra("theater"));
        txt_language.setText(intent.getStringExtra("language"));
        txt_time.setText(intent.getStringExtra("time"));
        txt_duration.setText(intent.getStringExtra("duration"));
        txt_description.setText(intent.getStringExtra("description"));
        txt_link.setText(intent.getStringExtra("link"));
    }
}
