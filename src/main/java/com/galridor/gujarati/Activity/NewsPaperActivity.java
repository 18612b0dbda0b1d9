/*
 * Fills PaperListActivity's template for newspapers. It requests the "newspapers" path, reads the
 * "newspapers" array, turns each entry into a Newspaper and shows the list through
 * ShortNewsAdapter.
 */
package com.galridor.gujarati.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Adapter.ShortNewsAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Newspaper;

/**
 * Newspaper list from the server, shown with ShortNewsAdapter; a row opens the paper's categories in News_MainActivity.
 */
public class NewsPaperActivity extends PaperListActivity {
    @Override
    String title() {
        return "News Papers";
    }

    @Override
    String key() {
        return "newspapers";
    }

    @Override
    RecyclerView.Adapter<?> adapter(ArrayList<Object> list) {
        return new ShortNewsAdapter(this, list);
    }

    /**
     * Each of id, title and image must be present; a missing one throws JSONException and stops
     * parsing the remaining papers.
     */
    @Override
    Object item(JSONObject paper) throws JSONException {
        Newspaper item = new Newspaper();
        item.id = paper.getString("id");
        item.title = paper.getString("title");
        item.image = paper.getString("image");
        return item;
    }
}
