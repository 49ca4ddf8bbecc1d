/*
 * Plays a video page: openMe puts the address into the intent, and onCreate inflates the layout,
 * turns on autoplay and loads the address. The activity's pause, resume and destroy calls are
 * passed on to the web view, and back handling is left wholly to it.
 */
package com.gardenor.puresocle.activities.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardenor.puresocle.databinding.FragmentVideowebviewBinding;
import com.gardenor.puresocle.utils.BundleManager;

/**
 * An embedded video (its player page) in a full-screen web view that can itself go full screen.
 * Back leaves the video's full screen first, then the screen.
 */
public class VideoWebViewActivity extends AppCompatActivity {

    /**
     * Set in onCreate; every later callback assumes it is set.
     */
    private FragmentVideowebviewBinding mBinding;

    public static void openMe(Context context, Uri uri) {
        Intent intent = new Intent(context, VideoWebViewActivity.class);
        new BundleManager().attachUri(uri).into(intent);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentVideowebviewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Set before loadUrl, so it applies to the page being loaded.
        mBinding.webview.setAutoPlaying(true);
        Uri uri = new BundleManager().from(this).extractUri();
        // With no address the web view stays empty.
        if (uri != null) {
            mBinding.webview.loadUrl(uri.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen depends entirely on
        // handleBackPress.
        mBinding.webview.handleBackPress(this);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity, and in onResume it is resumed after it.
        mBinding.webview.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.webview.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy tears the activity down.
        mBinding.webview.destroy();
        super.onDestroy();
    }
}
