/*
 * Base for screens that fetch one JSON array from the server and show it in a RecyclerView.
 * onCreate asks the subclass for the title and adapter, then sends a POST to "/" + key() with the
 * stored API key. When the response arrives, setData turns each array entry into a row through
 * item(), interleaves ad slots, and notifies the adapter. A subclass supplies only title, key,
 * adapter and item.
 */
package com.galridor.gujarati.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.ApiRequest;
import unnamed.HeaderItem;
import unnamed.Priority;
import unnamed.RequestDispatcher;
import unnamed.ResponseListener;
import unnamed.UrlHelper;

/**
 * A list of papers from the server (e-papers, newspapers), with the header ad slot first and an empty
 * ad slot before every fourth paper after that.
 */
public abstract class PaperListActivity extends AppCompatActivity {
    /**
     * This same list is handed to the adapter in onCreate; setData appends to it in place and then
     * notifies, so the adapter must keep this exact instance.
     */
    public ArrayList<Object> paperList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private ProgressBar progress_circular;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_list);
        setTitle(title());
        mRecyclerView = findViewById(R.id.screen_list);
        progress_circular = findViewById(R.id.screen_progress);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; rows appear only after setData fills it.
        mRecyclerView.setAdapter(adapter(paperList));
        // The API key kept in the "GCM" preferences is sent as the Apikey header.
        getDataService(getSharedPreferences("GCM", MODE_PRIVATE).getString("api_key", ""));
    }

    private void getDataService(String apiKey) {
        ApiRequest.ApiRequestBuilder<JSONObject> builder = new ApiRequest.ApiRequestBuilder<>(UrlHelper.buildUrl("/" + key()));
        builder.addHeader("Apikey", apiKey);
        builder.bodyParameters.put("app_code", "YOUR_APP_CODE");
        builder.priority = Priority.MEDIUM;
        ApiRequest<JSONObject> request = new ApiRequest<>(builder);
        request.responseType = 2;
        request.responseListener = new ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is hidden on both outcomes; on error the list simply stays empty.
                progress_circular.setVisibility(View.GONE);
                setData(response);
            }

            @Override
            public void onError(ApiError error) {
                progress_circular.setVisibility(View.GONE);
            }
        };
        RequestDispatcher.getInstance().addRequest(request);
    }

    private void setData(JSONObject response) {
        try {
            // A missing array throws here, and the catch below leaves the list unchanged.
            JSONArray jsonArray = response.getJSONArray(key());
            for (int i = 0; i < jsonArray.length(); i++) {
                // The paper is parsed before its slot is added, so a paper that fails to parse
                // adds neither the slot nor itself.
                Object item = item(jsonArray.getJSONObject(i));
                // A slot goes in before papers 0, 4, 8 and so on. For six papers the list becomes
                // [HeaderItem, p0, p1, p2, p3, null, p4, p5]; the adapter must handle both
                // HeaderItem and null entries.
                if (i % 4 == 0) {
                    paperList.add(i == 0 ? new HeaderItem() : null);
                }
                paperList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so rows added before the failure are still shown.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /** The screen's title. */
    abstract String title();

    /** The server path and the response's array, e.g. "epapers". */
    abstract String key();

    /**
     * The row adapter; it receives paperList itself, including its HeaderItem and null entries.
     */
    abstract RecyclerView.Adapter<?> adapter(ArrayList<Object> list);

    /** One row of the list from one paper of the response. */
    abstract Object item(JSONObject paper) throws JSONException;
}
