/*
 * Provides a WebView for embedded video. It enables JavaScript, caching and DOM storage, and
 * routes every clicked link to a local deep link or WebViewActivity. When the page asks for
 * fullscreen, the chrome client moves the video into a black overlay on the activity's content
 * view. hideVideoView, the back key and video completion all leave fullscreen through the same
 * path. Scripts given to loadJavascript before onDataReady are queued and run in order once it is
 * called. The context must be an Activity, since init and the callbacks cast it.
 */
package com.gardenor.puresocle.fragments.article;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.gardenor.puresocle.activities.webview.WebViewActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.util.screen.ImmersiveUtil;

import java.util.LinkedList;

/**
 * Lightweight video view for webview embed
 */
public class WebVideoView extends WebView {

    /**
     * Overlay holding the fullscreen video; setupVideoLayout creates a new one each time.
     */
    private FrameLayout mVideoLayout;
    private WebSettings mWebSettings;
    private WebChromeClient mChromeClient;
    /**
     * Set when fullscreen starts and told in hideVideoView that the custom view is gone.
     */
    private WebChromeClient.CustomViewCallback mViewCallback;
    private FrameLayout mRootLayout;
    /**
     * Only set when the fullscreen view's focused child is a VideoView, so hideVideoView can stop
     * its playback.
     */
    private VideoView mCustomVideoView;
    private boolean mIsFullscreen = false;
    private boolean mAllowAutomaticNativeFullscreen = false;
    private boolean mIsAutoPlay = false;
    /**
     * Set in destroy so queued scripts flushed later are dropped instead of evaluated.
     */
    private boolean isDestroy = false;
    /**
     * Only onDataReady sets this, and nothing resets it, so afterwards every script runs
     * immediately.
     */
    boolean isPageFinished = false;
    /**
     * Queue of pending JavaScript snippets, not page URLs, drained in FIFO order by onDataReady.
     */
    LinkedList<String> urls = new LinkedList<>();

    public WebVideoView(Context context) {
        super(context);
        init();
    }

    public WebVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {

        // The fullscreen overlay is added to and removed from this content FrameLayout.
        Activity activity = (Activity) getContext();
        mRootLayout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);

        mWebSettings = getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        // Serves cached content when present, even if expired, and only goes to the network
        // otherwise.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setDomStorageEnabled(true);

        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        mChromeClient = new WebChromeClient() {
            // Returning true marks console messages as handled, so they are not logged by default.
            @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return true;
            }

            // Indeterminate spinner the WebView shows while a video loads.
            @Override public View getVideoLoadingProgressView() {
                ProgressBar progressBar = new ProgressBar(getContext());
                progressBar.setIndeterminate(true);
                return progressBar;
            }

            @Override public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A finishing activity gets no fullscreen overlay.
                if(((Activity) getContext()).isFinishing())return;
                ((Activity) getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
                mIsFullscreen = true;
                mViewCallback = callback;
                // A FrameLayout whose focused child is a VideoView has that VideoView shown alone,
                // so playback can be stopped and completion closes the overlay; any other
                // FrameLayout is shown whole.
                if(view instanceof FrameLayout) {
                    final FrameLayout frame = (FrameLayout) view;
                    if (frame.getFocusedChild() instanceof VideoView) {
                        final VideoView videoView = (VideoView) frame.getFocusedChild();
                        // Detached first because a View can only have one parent, and addView in
                        // setupVideoLayout would otherwise throw.
                        frame.removeView(videoView);
                        setupVideoLayout(videoView);
                        mCustomVideoView = videoView;
                        mCustomVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                hideVideoView();
                            }
                        });
                    } else {
                        setupVideoLayout(view);
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                // The orientation argument is ignored; both overloads take the same path.
                onShowCustomView(view, callback);
            }

            @Override public void onHideCustomView() {
                super.onHideCustomView();
                // A page-initiated exit goes through the same cleanup as back and completion.
                hideVideoView();
            }
        };

        setWebChromeClient(mChromeClient);

        AsyncWebViewClient webViewClient = new AsyncWebViewClient();
        setWebViewClient(webViewClient);

        // Long presses are consumed by the listener below, so no selection or context menu
        // appears.
        setLongClickable(false);
        setHapticFeedbackEnabled(false);
        setOnLongClickListener(new OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Posted to the UI thread. The flag is set before draining, so scripts that arrive after this
     * call skip the queue. For example, queued scripts "a" then "b" are evaluated a then b.
     */
    public void onDataReady(){
        post(new Runnable() {
            @Override
            public void run() {
                isPageFinished = true;
                while (urls.size() > 0) {
                    String script = urls.poll();
                    // KitKat and later evaluate directly; older versions run the script as a
                    // javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // After destroy, queued scripts are still polled off the queue but not
                        // run.
                        if (!isDestroy) {
                            evaluateJavascript(script, null);
                        }
                    } else {
                        if (!isDestroy) {
                            loadUrl("javascript:" + script);
                        }
                    }
                }
            }
        });
    }

    /**
     * Before onDataReady the script is only queued; after it, the script runs at once on the
     * calling thread.
     */
    public void loadJavascript(String script) {
        toString();
        if (isPageFinished) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                evaluateJavascript(script, null);
            } else {
                super.loadUrl("javascript:" + script);
            }
        }
        else {
            urls.add(script);
        }
    }


    @SuppressWarnings("deprecated")
    public void hideVideoView() {
        // Does nothing unless fullscreen, so a second call, e.g. completion after back, has no
        // effect.
        if(isFullscreen()) {
            if (mCustomVideoView != null) {
                mCustomVideoView.stopPlayback();
            }
            // Removes the overlay first, then notifies the WebView, restores the default volume
            // stream and leaves immersive mode.
            mRootLayout.removeView(mVideoLayout);
            mViewCallback.onCustomViewHidden();

            ((Activity) getContext()).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
            mIsFullscreen = false;
            ImmersiveUtil.unsetImmersiveFullscreenMode((Activity) getContext());
        }
    }

    /**
     * Enters immersive mode and wraps the video in a new black FrameLayout that fills the content
     * view, centered.
     */
    private void setupVideoLayout(View video) {
        ImmersiveUtil.setImmersiveFullscreenMode((Activity) getContext(), true);
        mVideoLayout = new FrameLayout(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Only the release of back closes the video; the key-down event passes on to the
                // default handling.
                if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    hideVideoView();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };

        mVideoLayout.setBackgroundResource(android.R.color.black);
        mVideoLayout.addView(video);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        mRootLayout.addView(mVideoLayout, frameParams);
        mIsFullscreen = true;
    }

    public boolean isFullscreen() {
        return mIsFullscreen;
    }

    /**
     * In fullscreen, back only exits the video. Otherwise an empty URL is loaded and the given
     * activity finishes.
     */
    public void handleBackPress(Activity activity) {
        if(isFullscreen()) {
            hideVideoView();
        } else {
            loadUrl("");
            activity.finish();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Flag set after the WebView is torn down; pending queued scripts are then skipped.
        isDestroy = true;
    }

    public void setAllowAutomaticNativeFullscreen(boolean allowAutomaticNativeFullscreen) {
        this.mAllowAutomaticNativeFullscreen = allowAutomaticNativeFullscreen;
    }

    public boolean isAutoPlaying() {
        return mIsAutoPlay;
    }

    public void setAutoPlaying(boolean mIsAutoPlay) {
        this.mIsAutoPlay = mIsAutoPlay;
    }

    /**
     * Returns true for every URL, so the WebView never navigates itself. The link opens as a local
     * deep link when DeepLinkResolver handles it, otherwise in WebViewActivity.
     */
    private class AsyncWebViewClient extends WebViewClient {
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(!DeepLinkResolver.openLocalDeepLink((Activity) getContext(), url)) {
                WebViewActivity.openMe(getContext(), Uri.parse(url));
            }
            return true;
        }

    }

}
