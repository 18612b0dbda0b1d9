/*
 * Fills the shared detail layout from a serialized NewsModel.NewsItem: the category becomes the
 * title, followed by the headline, description and thumbnail, and the source-link view is made
 * visible. Tapping the link writes the headline and the link URL into the AppPreferences store,
 * then starts CustomWebBrowser, which reads those two keys back.
 */
package com.galridor.gujarati.FeedNews.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galridor.gujarati.Activity.CustomWebBrowser;
import com.galridor.gujarati.R;

import unnamed.AppPreferences;
import unnamed.NewsModel;

/**
 * One feed item (extra "news_list"), with a link that opens its source in CustomWebBrowser.
 */
public class News_FullDescActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_detail);
        // The caller must put a NewsItem under "news_list"; without it, item is null and the next
        // line throws.
        final NewsModel.NewsItem item = (NewsModel.NewsItem) getIntent().getSerializableExtra("news_list");
        setTitle(item.categoryName);
        ((TextView) findViewById(R.id.screen_title)).setText(item.newsName);
        ((TextView) findViewById(R.id.screen_desc)).setText(item.description);
        Glide.with(this).load(item.thumbImage).into((ImageView) findViewById(R.id.screen_image));
        TextView link = findViewById(R.id.screen_link);
        link.setText(item.newsSourceName);
        // Shown explicitly here; AllNewsDetailActivity uses the same layout and never touches this
        // view.
        link.setVisibility(View.VISIBLE);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences preferences = new AppPreferences(News_FullDescActivity.this);
                preferences.editor.putString("title", item.newsName);
                preferences.editor.putString("url", item.newsLinkUrl);
                // commit writes synchronously, so both values are stored before CustomWebBrowser
                // reads them in its onCreate.
                preferences.editor.commit();
                startActivity(new Intent(News_FullDescActivity.this, CustomWebBrowser.class));
            }
        });
    }
}
