package com.gardenor.puresocle.data.deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gardenor.core.deeplink.exceptions.DeepLinkingException;
import com.gardenor.core.deeplink.resolver.DeepLinkingResolver;
import com.gardenor.puremedia.activities.home.HomeActivity;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.activities.home.HomeBaseActivity;
import com.gardenor.puresocle.activities.webview.VideoWebViewActivity;
import com.gardenor.puresocle.activities.webview.WebViewActivity;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;

import java.util.List;

/**
 * The app's deep links. Own links use the app scheme (deeplink_scheme) or the ad/CRM scheme
 * (pub_deeplink_scheme):
 * <ul>
 * <li>{@code <scheme>://article/<id>}: the article of that id;</li>
 * <li>{@code <scheme>://video/<url>}: the video page of that address;</li>
 * <li>{@code <scheme>://stories}: the home screen, which opens the stories once loaded;</li>
 * <li>{@code <scheme>://home}: the home screen.</li>
 * </ul>
 * Web addresses open in the in-app browser when asked to open inside, else in an outside app.
 */
public class DeepLinkResolver implements DeepLinkingResolver {

    public static final String HOST_ARTICLE = "article";
    public static final String HOST_VIDEO = "video";
    public static final String HOST_STORIES = "stories";
    public static final String HOST_HOME = "home";
    public static final String EXTRA_OPEN_STORIES_WHEN_READY = "OpenStoriesWhenReady";
    private static final String SOURCE = "Deeplink";

    @Override
    public void openFromUri(Context context, Uri uri, boolean openInside) throws DeepLinkingException {
        if (uri == null) {
            throw new DeepLinkingException("No link to open");
        }
        if (isLocalScheme(context, uri.getScheme())) {
            if (!(context instanceof Activity) || !openLocalDeepLink((Activity) context, uri.toString())) {
                throw new DeepLinkingException("Unknown deep link " + uri);
            }
            return;
        }
        String scheme = uri.getScheme();
        boolean isWeb = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        if (isWeb && openInside) {
            WebViewActivity.openMe(context, uri);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new DeepLinkingException("No activity to open " + uri, e);
        }
    }

    /**
     * Opens the click address of a Smart native ad, inside the app when the ad asks for it.
     */
    public void openNativeAd(Context context, SmartNativeAdResponse ad) {
        if (ad == null || TextUtils.isEmpty(ad.getClickUrl())) {
            return;
        }
        try {
            openFromUri(context, Uri.parse(ad.getClickUrl()), ad.openInside());
        } catch (DeepLinkingException ignored) {
            // The click address could not be opened; the ad stays on screen.
        }
    }

    /**
     * Opens a film or person page ({@code type} "movie" or "person") in the partner app when it
     * is installed, else its web page in the in-app browser.
     */
    public void openAllocine(Context context, String type, String id) {
        String[] partnerApps = context.getResources().getStringArray(R.array.partner_apps);
        if (partnerApps.length > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.partner_app_deeplink_format, type, id)));
            intent.setPackage(partnerApps[0]);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            List<?> handlers = context.getPackageManager().queryIntentActivities(intent, 0);
            if (handlers != null && !handlers.isEmpty()) {
                try {
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    // falls back on the web page
                }
            }
        }
        int pageRes = "movie".equals(type) ? R.string.film_page_url : R.string.people_page_url;
        WebViewActivity.openMe(context, Uri.parse(context.getString(pageRes, id)));
    }

    /**
     * Opens an own link. Returns false when the address is not an own link or names nothing this
     * app shows, so the caller can open it otherwise.
     */
    public static boolean openLocalDeepLink(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!isLocalScheme(activity, uri.getScheme())) {
            return false;
        }
        String host = uri.getHost();
        if (HOST_ARTICLE.equals(host)) {
            long id = parseId(uri.getLastPathSegment());
            if (id <= 0) {
                return false;
            }
            ArticleActivity.openMe(activity, id, SOURCE);
            return true;
        } else if (HOST_VIDEO.equals(host)) {
            // Everything after "video/" is the (encoded) address of the video.
            String path = uri.getPath();
            String videoUrl = path != null && path.length() > 1 ? Uri.decode(path.substring(1)) : null;
            if (TextUtils.isEmpty(videoUrl)) {
                return false;
            }
            VideoWebViewActivity.openMe(activity, Uri.parse(videoUrl));
            return true;
        } else if (HOST_STORIES.equals(host)) {
            Intent intent = homeIntent(activity, R.id.nav_home);
            intent.putExtra(EXTRA_OPEN_STORIES_WHEN_READY, true);
            activity.startActivity(intent);
            return true;
        } else if (HOST_HOME.equals(host) || TextUtils.isEmpty(host)) {
            HomeActivity.openMeClearTop(activity);
            return true;
        }
        return false;
    }

    /**
     * Opens (or brings back) the home screen with the drawer item of this id selected.
     */
    public static void openHomeActivityWithSelectedMenuItem(Activity activity, int menuItemId) {
        activity.startActivity(homeIntent(activity, menuItemId));
    }

    private static Intent homeIntent(Context context, int menuItemId) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(HomeBaseActivity.EXTRA_SELECTED_MENU_ITEM, menuItemId);
        return intent;
    }

    private static boolean isLocalScheme(Context context, String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        return scheme.equalsIgnoreCase(context.getString(R.string.deeplink_scheme))
                || scheme.equalsIgnoreCase(context.getString(R.string.pub_deeplink_scheme));
    }

    private static long parseId(String segment) {
        try {
            return segment == null ? -1 : Long.parseLong(segment);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
