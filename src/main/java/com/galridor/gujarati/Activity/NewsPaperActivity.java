package com.galridor.gujarati.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Adapter.ShortNewsAdapter;
import com.galridor.gujarati.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.ApiRequest;
import unnamed.HeaderItem;
import unnamed.NewsItem2;
import unnamed.Priority;
import unnamed.RequestDispatcher;
import unnamed.ResponseListener;
import unnamed.UrlHelper;

/**
 * Newspaper list from the server, shown with ShortNewsAdapter; a row opens the paper's categories in News_MainActivity.
 */
public class NewsPaperActivity extends AppCompatActivity {
    public ArrayList<Object> newsPaperList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private ProgressBar progress_circular;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_list);
        setTitle("News Papers");
        mRecyclerView = findViewById(R.id.screen_list);
        progress_circular = findViewById(R.id.screen_progress);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new ShortNewsAdapter(this, newsPaperList));
        getDataService(getSharedPreferences("GCM", MODE_PRIVATE).getString("api_key", ""));
    }

    private void getDataService(String apiKey) {
        ApiRequest.ApiRequestBuilder<JSONObject> builder = new ApiRequest.ApiRequestBuilder<>(UrlHelper.buildUrl("/newspapers"));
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

    // Header ad slot first, an empty ad slot before every fourth newspaper after that.
    private void setData(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("newspapers");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                NewsItem2 item = new NewsItem2();
                item.id = obj.getString("id");
                item.title = obj.getString("title");
                item.image = obj.getString("image");
                if (i % 4 == 0) {
                    newsPaperList.add(i == 0 ? new HeaderItem() : null);
                }
                newsPaperList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
