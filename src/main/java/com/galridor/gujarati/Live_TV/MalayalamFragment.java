/*
 * Requests a JSON array of live TV channels when the view is created and lays the result out in a
 * two-column RecyclerView grid. onCreateView binds the views and starts getData, whose Volley
 * callbacks hide the spinner and, on success, hand the array to showGrid. showGrid rebuilds
 * newsData with a null slot between each group of six channels, then attaches a fresh layout
 * manager and adapter, whose view types decide each position's span.
 */
package com.galridor.gujarati.Live_TV;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Adapter.LiveTvData_Adpater;
import com.galridor.gujarati.Model.LiveTv_NewsModel;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galridor.gujarati.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.Response;

/**
 * Live TV channel grid for the "malayalam_news" feed; each fetch fills newsData afresh.
 */
public class MalayalamFragment extends Fragment {
    private GridLayoutManager gridLayoutManager;
    private ProgressBar progress_circular;
    private RecyclerView mRecyclerView;
    public LiveTvData_Adpater liveTvData_adpater;
    /**
     * Channel models with null placeholders; cleared and refilled in place by showGrid.
     */
    public ArrayList<Object> newsData = new ArrayList<>();

    private void getData()
    {
        // The feed address comes from AppSettings with an empty default.
        // The queue serves this one request and is stopped once it is answered.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(new JsonArrayRequest(
                AppSettings.getString("malayalam_news", ""),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        requestQueue.stop();
                        // Volley calls back on the main thread, so the spinner can be hidden here
                        // directly.
                        progress_circular.setVisibility(View.GONE);
                        showGrid(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        // A failed request only hides the spinner; the grid stays empty and no
                        // retry is made.
                        progress_circular.setVisibility(View.GONE);
                    }
                }));
    }

    public static MalayalamFragment newInstance(String param1, String param2) {
        MalayalamFragment fragment = new MalayalamFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public MalayalamFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container.
        View v = inflater.inflate(R.layout.recy, container, false);
        mRecyclerView = v.findViewById(R.id.recyclerView);
        progress_circular = v.findViewById(R.id.progress_circular);
        mRecyclerView.setHasFixedSize(true);
        // The request starts only after both views are bound, since its callbacks use them.
        getData();
        return v;
    }

    public void showGrid(JSONArray jsonArray) {
        try {
            newsData.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject channelJson = jsonArray.getJSONObject(i);
                LiveTv_NewsModel model = new LiveTv_NewsModel();
                model.setChannel_name(channelJson.getString("name"));
                model.setImg(channelJson.getString("image"));
                model.setUrl(channelJson.getString("link"));


                // Channels 6, 12, 18 and so on get a null before them: 7 channels give models 0 to
                // 5, null, model 6, which is 8 entries, while 6 or fewer channels get no null.
                if (i%6 == 0 && i != 0) {
                    newsData.add(null);
                }
                newsData.add(model);

            }
            gridLayoutManager = new GridLayoutManager(getActivity(),2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Read during layout, by which time the new adapter below has been assigned to
                    // the field.
                    int itemType = liveTvData_adpater.getItemViewType(position);
                    switch (itemType) {
                        // In the two-column grid both RECIPE and WITHOUT_NATIVE_AD items take one
                        // column.
                        case LiveTvData_Adpater.RECIPE:
                            return 1;
                        case LiveTvData_Adpater.WITHOUT_NATIVE_AD:
                            return 1;
                    }
                    return -1;
                }
            });
            mRecyclerView.setLayoutManager(gridLayoutManager);
            liveTvData_adpater = new LiveTvData_Adpater(getActivity(), newsData);
            mRecyclerView.setAdapter(liveTvData_adpater);

        } catch (JSONException e) {
            // A missing name, image or link key makes getString throw; only the trace is printed,
            // the grid gets no new adapter, and newsData keeps the entries added before the
            // failing one.
            e.printStackTrace();
        }
    }
}
