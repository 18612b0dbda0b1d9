package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A recommended app from the /recommended endpoint. */
public class RecommendedApp {
    public String name;
    public String icon;
    public String icon2;
    public String icon3;
    public String link;
    public String type;
    public float rating;

    /** One entry of "RecomendedApps"; a missing field throws. */
    public static RecommendedApp from(JSONObject json) throws JSONException {
        // getString throws on a missing or null key, and turns a non-string value into text.
        RecommendedApp app = new RecommendedApp();
        app.name = json.getString("name");
        app.icon = json.getString("icon");
        app.icon2 = json.getString("icon2");
        app.icon3 = json.getString("icon3");
        app.link = json.getString("link");
        app.type = json.getString("type");
        return app;
    }
}
