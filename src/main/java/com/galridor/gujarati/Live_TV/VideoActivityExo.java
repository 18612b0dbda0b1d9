package com.galridor.gujarati.Live_TV;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galridor.gujarati.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays one live channel: extras "Link" (stream URL, HLS or progressive) and "name".
 */
public class VideoActivityExo extends AppCompatActivity {
    /**
     * Exists only between onStart and onStop; it is null while the screen is stopped.
     */
    private SimpleExoPlayer player;
    private PlayerView playerView;

    /**
     * Only the view is looked up here; the player is created in onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_video);
        setTitle(getIntent().getStringExtra("name"));
        playerView = findViewById(R.id.screen_player);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new player is built on every start, so returning to the screen starts the stream again
        // rather than resuming the old one.
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("Link")));
        player.prepare();
        // Playback begins as soon as enough has buffered, with no tap needed.
        player.setPlayWhenReady(true);
    }

    @Override
    public void onStop() {
        // The view is detached before release, so it never holds a released player.
        playerView.setPlayer(null);
        player.release();
        player = null;
        super.onStop();
    }
}
