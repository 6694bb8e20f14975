/*
 * Plays a video in full screen from the videos folder under SessionManager.KEY_URL_FILE, with the
 * file name taken from the path extra. onCreate shows a spinner dialog, attaches a MediaController
 * and sets the path; playback starts only in the prepared callback, which also closes the spinner.
 * Window focus toggles immersive mode: the system bars hide while the screen has focus and come
 * back when it loses focus.
 */
package com.lanvarex.ballariinfo.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvarex.ballariinfo.R;

import java.util.Objects;

public class VideoPlayActivity extends AppCompatActivity {

    VideoView videoView;
    /**
     * Full remote URL, built in onCreate from the path extra.
     */
    String path;
    MediaController mediacontroller;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        progressDialog = new ProgressDialog(VideoPlayActivity.this);
        progressDialog.setMessage("Loading..Please Wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Dismissed in onPrepared, on a playback error and when the screen is destroyed.
        progressDialog.show();


        Intent intent = getIntent();
        path = SessionManager.KEY_URL_FILE + "videos/" + intent.getStringExtra("path");
        Log.d("link_value",SessionManager.KEY_URL_FILE + "videos/" + intent.getStringExtra("path"));

        videoView=findViewById(R.id.videoView);

        //set the media controller in the VideoView

        mediacontroller = new MediaController(VideoPlayActivity.this);
        mediacontroller.setAnchorView(videoView);

        videoView.setMediaController(mediacontroller);
        // Keeps the display awake while the video view is on screen.
        videoView.setKeepScreenOn(true);

        videoView.setVideoPath(path);


        // The path is prepared asynchronously, so start waits for this callback and playback
        // begins only once the stream is ready.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressDialog.dismiss();
                videoView.start();
            }
        });


        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressDialog.dismiss();
                // Not handled here, so the video view still shows its own error message.
                return false;
            }
        });


        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases the player when the video reaches its end.
                videoView.stopPlayback();
            }
        });
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    private boolean isLandScape(){
        int rotationType = ((WindowManager) Objects.requireNonNull(getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getRotation();
        if(rotationType == Surface.ROTATION_90 || rotationType == Surface.ROTATION_270){
            return true;
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after the notification shade closes, reapplies the hidden
        // bars, since a swipe that reveals them clears these flags.
        if (hasFocus){
            hideSystemUI();
        }else {
            showSystemUI();
        }
    }

    private void hideSystemUI(){

        // The LAYOUT flags keep content laid out behind the bars so it does not shift;
        // HIDE_NAVIGATION and FULLSCREEN hide the bars, and IMMERSIVE keeps them hidden until the
        // user swipes from an edge.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_IMMERSIVE);
    }


    private void showSystemUI(){
        // Keeps the same layout flags as hideSystemUI, so the content stays in place while the
        // bars reappear over it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
