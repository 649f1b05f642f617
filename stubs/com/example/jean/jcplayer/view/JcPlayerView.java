// Stand-in for JcPlayer's JcPlayerView: a row with the title and previous/play/next buttons that
// plays its playlist through android.media.MediaPlayer and reports to a z4.b_2 listener.
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import a5.a_2;
import z4.b_2;

public class JcPlayerView extends LinearLayout {
    private final TextView titleView;
    private final ImageButton playButton;
    private ArrayList<c5.a_2> playlist;
    private int index;
    private b_2 listener;
    private MediaPlayer mediaPlayer;
    private boolean paused;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageButton previous = button(android.R.drawable.ic_media_previous);
        playButton = button(android.R.drawable.ic_media_play);
        ImageButton next = button(android.R.drawable.ic_media_next);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        previous.setOnClickListener(v -> {
            if (index > 0) play(index - 1);
        });
        playButton.setOnClickListener(v -> {
            if (o()) pause();
            else k();
        });
        next.setOnClickListener(v -> l());
    }

    private ImageButton button(int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setBackgroundColor(0);
        addView(button);
        return button;
    }

    /** Takes the playlist and the listener; playback starts with k(). */
    public void n(ArrayList<c5.a_2> playlist, b_2 listener) {
        this.playlist = playlist;
        this.listener = listener;
        index = 0;
        post(this::u);
    }

    /** Plays the current item, or continues it after a pause. */
    public void k() {
        if (paused && mediaPlayer != null) {
            paused = false;
            mediaPlayer.start();
            if (listener != null) listener.d(status());
            u();
        } else if (playlist != null && !playlist.isEmpty()) {
            play(index);
        }
    }

    /** Moves to the next item, or reports the end of the playlist after the last one. */
    public void l() {
        if (playlist != null && index + 1 < playlist.size()) {
            play(index + 1);
        } else {
            p();
            if (listener != null) listener.f();
        }
    }

    /** Stops playback and frees the media player. */
    public void p() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            paused = false;
            if (listener != null) listener.h(status());
        }
        u();
    }

    /** True from the start of an item (while it prepares too) until a pause or stop. */
    public boolean o() {
        return mediaPlayer != null && !paused;
    }

    /** Shows the current item's title and the play or pause button. */
    public void u() {
        c5.a_2 audio = getCurrentAudio();
        titleView.setText(audio == null ? "" : audio.title);
        playButton.setImageResource(o() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public c5.a_2 getCurrentAudio() {
        return playlist == null || index >= playlist.size() ? null : playlist.get(index);
    }

    /** Stops playback and forgets the playlist. */
    public void reset() {
        p();
        playlist = null;
        index = 0;
    }

    public void refresh() {
        u();
    }

    private void pause() {
        mediaPlayer.pause();
        paused = true;
        if (listener != null) listener.c(status());
        u();
    }

    private a_2 status() {
        return new a_2(getCurrentAudio());
    }

    private void play(int position) {
        p();
        index = position;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (listener != null) listener.b(status());
            mp.start();
            if (listener != null) listener.e(status());
            u();
        });
        player.setOnCompletionListener(mp -> {
            if (listener != null) listener.g(status());
            u();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) listener.a(new Exception("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        try {
            player.setDataSource(getCurrentAudio().n);
            player.prepareAsync();
        } catch (Exception e) {
            if (listener != null) listener.a(e);
        }
        u();
    }
}
