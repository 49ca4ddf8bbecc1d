/*
 * Shows a WebView whose start address comes from the fragment arguments, which getInstance copies
 * from an intent's extras. onCreateView inflates the binding, turns on JavaScript and DOM storage,
 * and installs a client that shows the progress bar while a page loads. onViewCreated then either
 * restores the saved history or loads the start address. The mBinding field is shared by all
 * callbacks and is set to null in onDestroyView, so page callbacks and goBack check it before use.
 */
package com.gardenor.puresocle.fragments.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.databinding.FragmentWebviewBinding;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.utils.BundleManager;

/**
 * In-app browser: loads the address attached to the screen's intent (BundleManager uri), with a
 * progress bar while a page loads. Links stay in this view; back goes back in its history first.
 */
public class WebViewFragment extends BaseFragment {

    private FragmentWebviewBinding mBinding;

    /**
     * The intent's extras (with its uri) become the fragment's arguments.
     */
    public static Fragment getInstance(Intent intent) {
        WebViewFragment fragment = new WebViewFragment();
        // The extras are copied into a new Bundle, so later changes to the intent's own extras
        // bundle do not change the arguments. A null intent, or one without extras, gives empty
        // arguments.
        fragment.setArguments(intent != null && intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle());
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentWebviewBinding.inflate(inflater, container, false);
        WebSettings settings = mBinding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Page callbacks can still arrive after onDestroyView has cleared the binding,
                // hence the null check.
                if (mBinding != null) {
                    mBinding.progressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mBinding != null) {
                    mBinding.progressbar.setVisibility(View.GONE);
                }
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // restoreState returns null when the bundle holds no WebView state. So only a recreated
        // fragment with saved history skips the fresh load and keeps its back stack.
        if (savedInstanceState != null && mBinding.webview.restoreState(savedInstanceState) != null) {
            return;
        }
        Uri uri = getStartUri();
        if (uri != null) {
            mBinding.webview.loadUrl(uri.toString());
        } else {
            // With no address nothing starts loading and onPageFinished never fires, so the
            // progress bar is hidden here.
            mBinding.progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * The address loaded first: the attached one.
     */
    protected Uri getStartUri() {
        return new BundleManager().from(this).extractUri();
    }

    /**
     * Goes back in the page history; false when there is no page to go back to.
     */
    public boolean goBack() {
        // A destroyed view or an empty history both return false, leaving the back press to the
        // caller.
        if (mBinding != null && mBinding.webview.canGoBack()) {
            mBinding.webview.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mBinding != null) {
            // The saved history is what onViewCreated restores after recreation instead of
            // reloading the start address.
            mBinding.webview.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (mBinding != null) {
            // The WebView is stopped and destroyed while the binding still exists. Nulling the
            // binding afterwards is what the page callbacks and goBack test.
            mBinding.webview.stopLoading();
            mBinding.webview.destroy();
        }
        mBinding = null;
        super.onDestroyView();
    }
}
