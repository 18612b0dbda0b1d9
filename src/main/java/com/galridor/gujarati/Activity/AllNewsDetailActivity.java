/*
 * Shows one short-news item from its intent extras: the title goes to both the action bar and the
 * title view, and the full description goes below it. When an image name is given, Glide fetches
 * it from the image server.
 */
package com.galridor.gujarati.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galridor.gujarati.R;

/**
 * One short-news item: extras "title", "fulldesc" and "image" (a file name on the image server).
 */
public class AllNewsDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_detail);
        String title = getIntent().getStringExtra("title");
        String image = getIntent().getStringExtra("image");
        setTitle(title);
        ((TextView) findViewById(R.id.screen_title)).setText(title);
        ((TextView) findViewById(R.id.screen_desc)).setText(getIntent().getStringExtra("fulldesc"));
        // A null or empty image extra leaves the image view as the layout defines it.
        if (image != null && !image.isEmpty()) {
            // Only spaces are escaped, as %20, so a file name containing spaces stays one URL path
            // segment; other characters pass through unchanged.
            Glide.with(this).load("http://apps.newsapp.example/all_news_images/" + image.replace(" ", "%20")).into((ImageView) findViewById(R.id.screen_image));
        }
    }
}
