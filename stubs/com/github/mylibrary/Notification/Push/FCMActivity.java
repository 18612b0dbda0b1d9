// Stand-in for the maker's library com.github.mylibrary (not served): the push-notification base
// activity that FirstActivity extends, with its network check.
package com.github.mylibrary.Notification.Push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

public class FCMActivity extends AppCompatActivity {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
