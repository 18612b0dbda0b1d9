/*
 * Fills PaperListActivity's template for e-papers. It requests the "epapers" path, reads the
 * "epapers" array, turns each entry into an EPaper and shows the list through EPaperAdapter.
 */
package com.galridor.gujarati.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Adapter.EPaperAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EPaper;

/**
 * E-paper list from the server, shown with EPaperAdapter; a row opens the paper in CustomWebBrowser.
 */
public class EPaperActivity extends PaperListActivity {
    @Override
    String title() {
        return "E-Paper";
    }

    @Override
    String key() {
        return "epapers";
    }

    @Override
    RecyclerView.Adapter<?> adapter(ArrayList<Object> list) {
        return new EPaperAdapter(this, list);
    }

    /**
     * getString throws JSONException if title, url or image is missing, which ends parsing in
     * PaperListActivity.setData; papers already added stay in the list.
     */
    @Override
    Object item(JSONObject paper) throws JSONException {
        EPaper item = new EPaper();
        item.title = paper.getString("title");
        item.url = paper.getString("url");
        item.image = paper.getString("image");
        return item;
    }
}
