package com.galridor.gujarati.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Adapter.EPaperAdapter;
import com.galridor.gujarati.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.ApiRequest;
import unnamed.HeaderItem;
import unnamed.NewsItem4;
import unnamed.Priority;
import unnamed.RequestDispatcher;
import unnamed.ResponseListener;
import unnamed.UrlHelper;

/**
 * E-paper list from the server, shown with EPaperAdapter; a row opens the paper in CustomWebBrowser.
 */
public class EPaperActivity extends AppCompatActivity {
    public ArrayList<Object> ePaperList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private ProgressBar progress_circular;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_list);
        setTitle("E-Paper");
        mRecyclerView = findViewById(R.id.screen_list);
        progress_circular = findViewById(R.id.screen_progress);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new EPaperAdapter(this, ePaperList));
        getDataService(getSharedPreferences("GCM", MODE_PRIVATE).getString("api_key", ""));
    }

    private void getDataService(String apiKey) {
        ApiRequest.ApiRequestBuilder<JSONObject> builder = new ApiRequest.ApiRequestBuilder<>(UrlHelper.buildUrl("/epapers"));
        builder.addHeader("Apikey", apiKey);
        builder.bodyParameters.put("app_code", "YOUR_APP_CODE");
        builder.priority = Priority.MEDIUM;
        ApiRequest<JSONObject> request = new ApiRequest<>(builder);
        request.responseType = 2;
        request.responseListener = new ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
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

    // Header ad slot first, an empty ad slot before every fourth paper after that.
    private void setData(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("epapers");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                NewsItem4 item = new NewsItem4();
                item.title = obj.getString("title");
                item.url = obj.getString("url");
                item.image = obj.getString("image");
                if (i % 4 == 0) {
                    ePaperList.add(i == 0 ? new HeaderItem() : null);
                }
                ePaperList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
