/*
 * Exit screen. It reads the JSON cached under "rec_data" in AppSettings, builds a RecommendedApp
 * for each entry of its "RecomendedApps" array, and lists them with
 * RecomendedAppsDailogAdapter_New. The Exit button closes the app's activities in this task, and
 * the Back button closes only this screen.
 */
package com.galridor.gujarati.exit;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.RecommendedApp;

/**
 * Exit screen: the recommended apps cached in "rec_data", a button that leaves the app and one that
 * goes back.
 */
public class RecomendedAppsDialog extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_exit);
        setTitle("Recommended Apps");
        ArrayList<RecommendedApp> apps = new ArrayList<>();
        try {
            // With nothing cached, "{}" is parsed; getJSONArray then throws, the catch leaves the
            // list empty, and the screen still shows its two buttons.
            JSONArray jsonArray = new JSONObject(AppSettings.getString("rec_data", "{}")).getJSONArray("RecomendedApps");
            // A malformed entry ends the loop, but the apps parsed before it are kept.
            for (int i = 0; i < jsonArray.length(); i++) {
                apps.add(RecommendedApp.from(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.screen_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecomendedAppsDailogAdapter_New(this, apps, 1, "1"));
        findViewById(R.id.screen_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity.
                finishAffinity();
            }
        });
        findViewById(R.id.screen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and returns to the one beneath it.
                finish();
            }
        });
    }
}
