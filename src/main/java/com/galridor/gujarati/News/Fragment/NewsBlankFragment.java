/*
 * Shows one news category as a list. It downloads the RSS feed at the category URL through
 * RequestDispatcher, parses its item elements into RssItem objects and hands them to a NewsAdapter
 * on a RecyclerView. newInstance stores the name, id, URL and type id as arguments, and
 * onCreateView reads them back, binds the views and calls getDataFromWeb, which goes to fetchFeed.
 * The request listener passes the response stream to parseXML, which appends to resultItems, sets
 * the adapter and hides the spinner. The type id decides which element of an item supplies its
 * image URL.
 */
package com.galridor.gujarati.News.Fragment;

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

import com.galridor.gujarati.Adapter.ShortNewsAdapter;
import com.galridor.gujarati.News.Adapter.NewsAdapter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jsoup.Jsoup;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import unnamed.ApiRequest;
import unnamed.Priority;
import unnamed.RequestDispatcher;
import unnamed.RssItem;
import unnamed.StreamResponseListener;
import unnamed.HeaderItem;

public class NewsBlankFragment extends Fragment {

    /**
     * These are copied from the arguments in onCreateView. parseXML calls typeId.equals for every
     * child node, so the type_id argument must be present before a feed arrives.
     */
    private String name, id, url, typeId;
    private TextView text;
    private ProgressBar progress_circular;

    public String mUrl;

    private String totalCount = "0";
    private boolean isPageLoad = true;
    private boolean isLoadMore = false;
    private NewsAdapter mAdapter;
    private ShortNewsAdapter newsAdapter;
    private RecyclerView mRecyclerView;
    private int total_news_count;
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private int offset = 0, limit = 20;


    private SharedPreferences preferences;
    private String api_key;

    private int click = 0;
    private LinearLayoutManager linearLayoutManager;


    /**
     * Holds the rows in display order: one HeaderItem, then RssItem entries, with a null slot
     * before every fifth item after the first. parseXML appends here, and NewsAdapter is built
     * over this same list.
     */
    private ArrayList<Object> resultItems = new ArrayList<>();


    /**
     * Shows the spinner, queues a medium-priority request for url and returns at once; the list is
     * filled later, when the listener gets the response.
     */
    private void fetchFeed(String url) {
        progress_circular.setVisibility(View.VISIBLE);
        ApiRequest.ApiRequestBuilder requestBuilder = new ApiRequest.ApiRequestBuilder<>(url);
        requestBuilder.priority = Priority.MEDIUM;
        ApiRequest apiRequest = new ApiRequest<>(requestBuilder);

        StreamResponseListener listener = new StreamResponseListener() {

            @Override
            public void onResponse(final Object response) {
                try {
                    // The dispatcher's response is cast to an InputStream; a response of any other
                    // type throws here and lands in the catch below.
                    InputStream stream = (InputStream) response;
                    parseXML(stream);
                } catch (Exception e) {
                    // a feed that cannot be parsed leaves the list empty, without the spinner
                    progress_circular.setVisibility(View.GONE);
                }
            }
        };
        apiRequest.requestMethod = 1;
        apiRequest.listener = listener;
        RequestDispatcher.getInstance().addRequest(apiRequest);
    }


    /**
     * Encodes str as UTF-8 bytes and wraps them, giving text the same InputStream form that
     * parseXML reads.
     */
    public static InputStream convertStringToInputStream(String str) {
        return new ByteArrayInputStream(str.getBytes(StandardCharsets.UTF_8));
    }


    private void getDataFromWeb() {
        fetchFeed(url);
    }


    /**
     * Stores the four values under the keys that onCreateView reads back; the arguments Bundle
     * stays with the fragment when the pager recreates it.
     */
    public static NewsBlankFragment newInstance(String name, String id, String cat_url, String type_Id) {
        Bundle args = new Bundle();

        args.putString("rss_cat_name", name);
        args.putString("id", id);
        args.putString("rss_cat_url", cat_url);
        args.putString("type_id", type_Id);

        NewsBlankFragment fragment = new NewsBlankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Keeps the parser from fetching external entities or DTDs named in a feed;
    // features the platform parser does not know are skipped.
    private static void disableExternalEntities(DocumentBuilderFactory factory) {
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        // Each feature is set on its own, so a parser that rejects one still has the remaining
        // ones disabled.
        for (String feature : features) {
            try {
                factory.setFeature(feature, false);
            } catch (ParserConfigurationException ignored) {
            }
        }
    }

    /**
     * Parses a whole RSS document and sets a new adapter over resultItems. A malformed document
     * throws from parse before resultItems or any view is touched.
     */
    public final void parseXML(InputStream stream) throws ParserConfigurationException, IOException, SAXException {

        DocumentBuilderFactory factory;
        DocumentBuilder builder;
        Document doc;

        factory = DocumentBuilderFactory.newInstance();
        disableExternalEntities(factory);
        builder = factory.newDocumentBuilder();
        doc = builder.parse(stream);

        Element rootElement = doc.getDocumentElement();
        NodeList items = rootElement.getElementsByTagName("item");
        // Example with 7 items: resultItems gains the header, items 0 to 4, null, then items 5 and
        // 6, nine entries in all.
        for (int i = 0; i < items.getLength(); i++) {
            RssItem newsItem = new RssItem();
            Map<String, String> mp = new HashMap<String, String>();
            // every fifth slot gets an extra entry: a header before the first item, an empty slot after that
            if (i % 5 == 0) {
                if (i == 0) {
                    HeaderItem headerItem = new HeaderItem();
                    resultItems.add(headerItem);

                } else {
                    resultItems.add(null);
                }

            }

            // Only direct children of the item are read. Names match ignoring case, and when a tag
            // repeats, the last one wins.
            NodeList subList = items.item(i).getChildNodes();
            for (int b = 0; b < subList.getLength(); b++) {
                Node node = subList.item(b);
                if (node.getNodeName().equalsIgnoreCase("title")) {
                    newsItem.title = node.getTextContent().trim();
                }

                if (node.getNodeName().equalsIgnoreCase("description")) {
                    newsItem.description = node.getTextContent().trim();
                    // Type "3" feeds carry the image inside the description HTML; the first <img>
                    // src is taken, and a description without <img> leaves the item without an
                    // image.
                    if (typeId.equals("3")) {

                        org.jsoup.nodes.Document descriptionDoc = Jsoup.parse(node.getTextContent());
                        org.jsoup.nodes.Element img = descriptionDoc.select("img").first();
                        if (img != null) {
                            newsItem.imageUrl = img.attr("src");
                        }
                    }
                }

                if (node.getNodeName().equalsIgnoreCase("pubDate")) {
                    // pubDate and link keep their text untrimmed, unlike title and description.
                    newsItem.pubDate = node.getTextContent();
                }
                if (node.getNodeName().equalsIgnoreCase("link")) {
                    newsItem.link = node.getTextContent();
                }

                // Image source by type id: "1" is the first attribute of media:content, "3" the
                // first img in the description, "4" image text, "5" the enclosure url attribute,
                // "6" the first attribute of media:thumbnail, "7" fullimage text and "8"
                // thumbimage text. Any other type leaves imageUrl unset. getNodeName returns the
                // prefixed name, so media: tags match as written.
                if (typeId.equals("6")) {
                    if (node.getNodeName().equalsIgnoreCase("media:thumbnail")) {
                        // item(0) is the first entry in the element's attribute map, whatever its
                        // name. An element with no attributes gives null here, and the exception
                        // ends in the listener's catch in fetchFeed.
                        newsItem.imageUrl = node.getAttributes().item(0).getNodeValue();
                    }
                }

                if (typeId.equals("1")) {
                    if (node.getNodeName().equalsIgnoreCase("media:content")) {
                        newsItem.imageUrl = node.getAttributes().item(0).getNodeValue();

                    }
                }
                if (typeId.equals("4")) {
                    if (node.getNodeName().equalsIgnoreCase("image")) {
                        newsItem.imageUrl = node.getTextContent();

                    }
                }
                if (typeId.equals("7")) {
                    if (node.getNodeName().equalsIgnoreCase("fullimage")) {
                        newsItem.imageUrl = node.getTextContent();

                    }
                }
                if (typeId.equals("8")) {
                    if (node.getNodeName().equalsIgnoreCase("thumbimage")) {
                        newsItem.imageUrl = node.getTextContent();

                    }
                }
                if (typeId.equals("5")) {
                    if (node.getNodeName().equalsIgnoreCase("enclosure")) {
                        // getAttribute returns an empty string when the enclosure has no url
                        // attribute, so imageUrl becomes empty rather than null.
                        newsItem.imageUrl = ((Element) node).getAttribute("url");

                    }
                }
            }
            // Each item is added even when some of its tags were not found; those fields stay
            // unset.
            resultItems.add(newsItem);

        }


        // A new adapter over the full list is set each time, so the RecyclerView shows every entry
        // appended so far.
        mAdapter = new NewsAdapter(getActivity(), resultItems, typeId, name);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        progress_circular.setVisibility(View.GONE);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.slidingtablayout, container, false);

        preferences = getContext().getSharedPreferences("GCM", Context.MODE_PRIVATE);
        api_key = preferences.getString("api_key", "");

        // Without arguments the four fields stay null. The text below then reads "null null", and
        // parseXML throws on typeId.
        if (getArguments() != null) {
            name = getArguments().getString("rss_cat_name");
            id = getArguments().getString("id");
            url = getArguments().getString("rss_cat_url");
            typeId = getArguments().getString("type_id");

        }
        text = (TextView) v.findViewById(R.id.text);
        progress_circular = (ProgressBar) v.findViewById(R.id.progress_circular);

        text.setText(name + " " + id);


        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // This call comes last because fetchFeed and parseXML use progress_circular, mRecyclerView
        // and typeId, all set above.
        getDataFromWeb();


        return v;
    }

}
