/*
 * Supplies one story's text, first media image and social attribution to a view. A share click
 * goes one of two ways. It either requests storage write permission, or it broadcasts a local
 * notice, fills an HTML template, attaches a screenshot for image stories and opens a bottom-sheet
 * share chooser.
 */
package com.gardenor.puresocle.ui.viewmodel.stories;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gardenor.core.share.views.EasySharerBuilder;
import com.gardenor.core.share.views.EasySharerStyle;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresocle.utils.EmojiCompatUtil;
import com.gardenor.puresocle.utils.ImgUtils;
import com.gardenor.puresocle.utils.SocialUtils;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.puresoclesdk.model.object.StorySocial;
import com.gardenor.util.context.ContextUtil;
import com.gardenor.util.io.IOUtil;

public class StoriesVM extends BaseViewModel {
    public static final String SHARE_STORY_INTENT = "SHARE_STORY_INTENT";
    private Story story;
    /**
     * Passed to requestPermissions, so the activity's result for this prompt comes back with
     * request code 1001.
     */
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1001;

    protected StoriesVM(Context context) {
        super(context);
    }

    public static StoriesVM build(Context context, Story story) {
        StoriesVM vm = new StoriesVM(context);
        vm.story = story;
        return vm;
    }


    public Story getStory() {
        return story;
    }

    public int getSocialTextColor(){
        // Both social and its network must be non-null to pick a network color; otherwise the
        // white color resource id is returned.
        if (story.social != null && story.social.socialNetwork != null) {
            return SocialUtils.getColor(story.social.socialNetwork);
        } else {
            return android.R.color.white;
        }
    }

    public static void setBottomMargin(View view, float bottomMargin) {
        // The view's layout params must be margin params, or the cast fails. Only the bottom
        // margin changes, rounded from the float, e.g. 12.6 becomes 13.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, Math.round(bottomMargin));
        view.setLayoutParams(layoutParams);
    }

    public Drawable getSocialPicto(){
        if (story.social != null && story.social.socialNetwork != null) {
            return ContextCompat.getDrawable(getContext(), SocialUtils.getPicto(story.social.socialNetwork));
        } else {
            // A transparent drawable is returned when no network is known, so the view still
            // receives a drawable.
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    public String getSocialText(){
        if (story.social != null && !TextUtils.isEmpty(story.social.username)) {
            // Prefixes the handle, e.g. username "abc" gives "@abc". A null social or an empty
            // username yields an empty string.
            return "@" + story.social.username  ;
        } else {
            return "";
        }
    }

    public CharSequence getText() {
        return EmojiCompatUtil.process(story.text);
    }

    public String getPicture() {
        return story.getMedias().get(0).getImage();
    }

    public void onShareClick(View view) {
        AppCompatActivity activity = ContextUtil.scanForActivity(getContext());
        if (activity != null) {
            // Video shares attach no image file, so they skip the storage check. Image shares go
            // ahead unless the permission is denied.
            if(story.getMedias().get(0).isVideo() || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                Intent sendIntent = new Intent(SHARE_STORY_INTENT);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(sendIntent);

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);

                // Let the receiving app read the shared content.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String html = IOUtil.getRawTextFile(getContext(), R.raw.share_story);
                // The raw template's $id$ and $title$ placeholders are filled with the story id
                // and text before the template is parsed as HTML.
                html = html.replace("$id$", String.valueOf(story.id));
                html = html.replace("$title$", story.text);

                // Video stories share HTML text only; image stories also carry an image stream.
                share.setType(story.getMedias().get(0).isVideo()?"text/html":"image/*");

                share.putExtra(Intent.EXTRA_SUBJECT, story.text);
                // The flag-taking fromHtml exists from API 24, and older devices use the
                // single-argument form. Both branches put the same Spanned into the HTML and plain
                // text extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
                    share.putExtra(Intent.EXTRA_HTML_TEXT, spanned);
                    share.putExtra(Intent.EXTRA_TEXT, spanned);
                } else {
                    Spanned spanned = Html.fromHtml(html);
                    share.putExtra(Intent.EXTRA_HTML_TEXT, spanned);
                    share.putExtra(Intent.EXTRA_TEXT,spanned);
                }
                if(!story.getMedias().get(0).isVideo()){
                    // The screenshot covers the window's root view. It is saved as a PNG named
                    // from the story text and attached as the stream.
                    Bitmap b = ViewUtils.getScreenShot(activity.getWindow().getDecorView().getRootView());
                    Uri uri = ImgUtils.saveBitmap(getContext(),story.text+".png",b);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                }

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                EasySharerBuilder.with(getContext(), fragmentManager, share)
                        .style(EasySharerStyle.BOTTOM_SHEET)
                        .show();
            }else{
                // On this path nothing is shared, so the user must tap again after granting.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        }
    }


}
