/*
 * Lists the news of one category and fetches further pages as the user scrolls toward the end.
 * newInstance puts the category name and id in the arguments. onCreateView reads them and the
 * stored api_key, reattaches an adapter that already exists, and requests the first page only when
 * there is none. getDataService sends the request and marks loading. setData appends the parsed
 * items to newsArray, creates or notifies the adapter, and clears the mark. The scroll listener
 * raises offset by limit and requests the next page.
 */
package com.galridor.gujarati.FeedNews.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.galridor.gujarati.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.FeedNews.adapter.NewsAdapter_1;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.ApiRequest;
import unnamed.Priority;
import unnamed.RequestDispatcher;
import unnamed.NewsModel;
import unnamed.ResponseListener;
import unnamed.HeaderItem;
import unnamed.UrlHelper;

public class News_HindiBlankFragment extends Fragment {
    /**
     * setData appends to this list and the adapter is created from it. It mixes a HeaderItem, null
     * slots and NewsItem entries, so its size is larger than the news count.
     */
    public ArrayList<Object> newsArray = new ArrayList<>();
    public ArrayList<Object> arrayList;
    private NewsAdapter_1 newsAdapter;
    private TextView text;
    private RecyclerView recyclerView;
    /**
     * Read from the arguments written by newInstance; id becomes the category id of each request.
     */
    private String name, id;
    private ProgressBar progress_circular;
    private String totalCount = "0";
    private boolean isPageLoad = true;
    private boolean isLoadMore = false;
    /**
     * total_news_count tracks the latest total_news and is 0 before the first response. The scroll
     * check 0 + 20 < 0 is then false, so no page beyond the first is asked for.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 3, total_news_count;
    private LinearLayoutManager linearLayoutManager;
    private boolean loading;
    /**
     * offset is the news offset last requested. The body sends the literal "20" rather than limit,
     * so the offset steps match the page size only while both are 20.
     */
    private int offset = 0, limit = 20;
    private SharedPreferences preferences;
    private int click=0;


    private String api_key;

    /**
     * pageOffset is sent as the offset. The loading flag is set here so the scroll listener
     * cannot start a second request. Only a successful parse clears the flag, so after an error or
     * a parse failure no more pages are asked for.
     */
    private void getDataService(int pageOffset) {
        loading=true;
        progress_circular.setVisibility(View.VISIBLE);
        String URL = UrlHelper.buildUrl("/news_by_cat_lang_id");

        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder<>(URL);
            builder.addHeader("Apikey", api_key);
            builder.bodyParameters.put("app_code", "YOUR_APP_CODE");

               builder.bodyParameters.put("id", this.id);
               builder.bodyParameters.put("language_id", "0");
               builder.bodyParameters.put("limit", "20");
               // Sent as a decimal string, for example "20" for the second page.
               builder.bodyParameters.put("offset", String.valueOf(pageOffset));

        builder.priority = Priority.MEDIUM;

        ApiRequest request = new ApiRequest<>(builder);
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onError(ApiError error) {
                progress_circular.setVisibility(View.GONE);
                error.toString();
            }

            @Override
            public void onResponse(JSONObject json) {
                progress_circular.setVisibility(View.GONE);
                setData(json);
            }
        };
        request.responseType = 2;
        request.responseListener = responseListener;
        RequestDispatcher.getInstance().addRequest(request);
    }

    /**
     * Name and id are stored in the arguments Bundle, which the framework hands back when it
     * re-creates the fragment.
     */
    public static News_HindiBlankFragment newInstance(String name, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("id", id);

        News_HindiBlankFragment fragment = new News_HindiBlankFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Requires a "response" object with an integer total_news and a "news" array whose entries
     * hold every key read below. A missing key, or a non-numeric value for getInt, throws
     * JSONException. Entries appended before the failure stay in newsArray, but the adapter is not
     * notified.
     */
    private void setData(JSONObject js) {
        try {
            JSONObject response = js.getJSONObject("response");
            total_news_count = response.getInt("total_news");
            JSONArray jsonArray = js.getJSONArray("news");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                NewsModel.NewsItem newsItem = new NewsModel.NewsItem();
                String id=jsonObject.getString("id");
                int catId=jsonObject.getInt("category_id");
                int newsSourceId=jsonObject.getInt("news_source_id");
                newsItem.newsName=jsonObject.getString("news_name");
                newsItem.shortDescription=jsonObject.getString("short_description");
                newsItem.description=jsonObject.getString("description");
                String videoLink=jsonObject.getString("video_link");
                newsItem.newsLinkUrl = jsonObject.getString("news_link_url");
                newsItem.thumbImage=jsonObject.getString("thumb_image_1");
                newsItem.created=jsonObject.getString("created");
                newsItem.categoryName=jsonObject.getString("category_name");
                newsItem.newsSourceName=jsonObject.getString("news_source_name");
                newsItem.type=jsonObject.getString("type");
                newsItem.languageId=jsonObject.getString("language_id");

                // every third news item gets an extra slot before it: a header first, null afterwards
                if(i % 3 == 0){
                    // A page of 4 items adds slots at i = 0 and 3, so the list grows by 6: a
                    // header, three items, a null, one item. i starts over on each page, so each
                    // later page also opens with a new HeaderItem.
                    if(i==0){
                        HeaderItem headerItem=new HeaderItem();
                        newsArray.add(headerItem);
                    }else {
                        newsArray.add(null);
                    }

                }
                newsArray.add(newsItem);
            }
            // The adapter is made once, on the first successful page, around newsArray. Later
            // pages only notify it, and a rebuilt view reattaches the same adapter.
            if (newsAdapter == null) {
                recyclerView.setLayoutManager(linearLayoutManager);
                newsAdapter = new NewsAdapter_1(getActivity(), newsArray);
                recyclerView.setAdapter(newsAdapter);
            } else {
                newsAdapter.notifyDataSetChanged();
            }

            loading = false;
        } catch (JSONException e) {
            String se = e.toString();
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.newslistpage, container, false);

        //Initialiing the shared preferences
        preferences=getContext().getSharedPreferences("GCM", Context.MODE_PRIVATE);
        api_key = preferences.getString("api_key","");
        // With no arguments, name and id remain null and the text reads "null null".
        if (getArguments() != null) {
            name = getArguments().getString("name");
            id = getArguments().getString("id");

        }
        text = (TextView) view.findViewById(R.id.text);
        recyclerView = (RecyclerView) view.findViewById(R.id.news_recyclerview);
        progress_circular = (ProgressBar) view.findViewById(R.id.progress_circular);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // A rebuilt view shows the news already loaded, and asks for the first page only when
        // none has come yet.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        text.setText(name + " " + id);
        if (newsAdapter == null) {
            getDataService(offset);
        } else {
            progress_circular.setVisibility(View.GONE);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging goes on while the next page's offset is below total_news_count; both
                // count news items only, not the header and null slots.
                if(offset + limit<total_news_count) {
                    // Both counts come from the layout manager and so include the header and null
                    // slots.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                     // A load starts when the last visible position is within 3 of the end; the
                     // next page starts after the news items loaded so far.
                     if (!loading && (totalItemCount) <= (lastVisibleItem + visibleThreshold)) {
                         // offset grows before the call, so the first scroll load sends 20. With
                         // total_news 30, one load goes out for 20; then 20 + 20 is not below 30,
                         // so paging stops.
                         getDataService(offset += limit);
                         loading = true;
                     }
                }
            }
        });

        return view;
    }


}
