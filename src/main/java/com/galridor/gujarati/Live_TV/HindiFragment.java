/*
 * Checks for an active network, fetches a JSON array of live TV channels and shows it as a
 * two-column RecyclerView grid. onCreateView binds the list and progress views and calls getData;
 * with no connection it only shows a toast, otherwise a Volley request hides the spinner on either
 * outcome and passes a successful array to showGrid. showGrid rebuilds newsData with a HeaderItem
 * first and a null slot between each group of six channels, then sets a layout manager whose span
 * lookup lets some view types fill the whole row, followed by the adapter.
 */
package com.galridor.gujarati.Live_TV;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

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
import unnamed.HeaderItem;

public class HindiFragment extends Fragment {
    private GridLayoutManager gridLayoutManager;
    private ProgressBar progress_circular;
    private RecyclerView mRecyclerView;
    public LiveTvData_Adpater liveTvData_adpater;
    /**
     * Ordered entries for the adapter: a HeaderItem, channel models, and null placeholders between
     * groups of six; showGrid clears and refills this same list.
     */
    public ArrayList<Object> newsData = new ArrayList<>();

    private void getData()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected;
        // A missing ConnectivityManager counts as offline, so no request is made.
        if (connectivityManager == null) {
            isConnected = false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no default network, which also
            // counts as offline.
            isConnected = networkInfo != null && networkInfo.isConnected();
        }
        if (isConnected) {

            // An empty string is used when the hindi_news setting is absent.
            String url = AppSettings.getString("hindi_news", "");
            // The queue serves this one request and is stopped once it is answered.
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            requestQueue.add(new JsonArrayRequest(
                    url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            requestQueue.stop();
                            // Callbacks run on the main thread, so the spinner can be hidden
                            // directly.
                            progress_circular.setVisibility(View.GONE);
                            showGrid(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            requestQueue.stop();
                            // On failure the spinner is hidden and the grid stays empty; no retry
                            // follows.
                            progress_circular.setVisibility(View.GONE);
                        }
                    }));
        }else {
            // In this branch no request is made and the progress bar is not touched, so it stays
            // as inflated.
            Toast.makeText(getActivity(), getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
        }
    }

    public static HindiFragment newInstance(String param1, String param2) {
        HindiFragment fragment = new HindiFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public HindiFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.recy, container, false);
        mRecyclerView = v.findViewById(R.id.recyclerView);
        progress_circular = v.findViewById(R.id.progress_circular);
        mRecyclerView.setHasFixedSize(true);
        // getData runs after both views are bound, since its callbacks use them.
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


                // Each group of six starts here: channel 0 gets a HeaderItem before it, channels
                // 6, 12 and so on get a null. 13 channels give HeaderItem, models 0 to 5, null,
                // models 6 to 11, null, model 12, which is 16 entries; an empty array adds no
                // header at all.
                if (i%6 == 0) {
                    if (i == 0) {
                        newsData.add(new HeaderItem());
                    }else{
                        newsData.add(null);
                    }
                }
                newsData.add(model);

            }
            gridLayoutManager = new GridLayoutManager(getActivity(),2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Read when the grid is laid out, after the adapter below has been created for
                    // this list.
                    int itemType = liveTvData_adpater.getItemViewType(position);
                    // With two columns, RECIPE items take one column, while WITHOUT_NATIVE_AD and
                    // BIG_NATIVE_AD items take the whole row.
                    switch (itemType) {
                        case LiveTvData_Adpater.RECIPE:
                            return 1;
                        case LiveTvData_Adpater.WITHOUT_NATIVE_AD:
                            return 2;
                        case LiveTvData_Adpater.BIG_NATIVE_AD:
                            return 2;
                    }
                    return -1;
                }
            });
            mRecyclerView.setLayoutManager(gridLayoutManager);
            liveTvData_adpater = new LiveTvData_Adpater(getActivity(), newsData);
            mRecyclerView.setAdapter(liveTvData_adpater);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
