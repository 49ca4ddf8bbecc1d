/*
 * Maps a social network name to the drawable and color resource ids used to show it. Both lookups
 * switch on the four string constants of SocialNetWork. A name outside those gives 0 from getPicto
 * and the primary color from getColor.
 */
package com.gardenor.puresocle.utils;

import androidx.annotation.StringDef;

import com.gardenor.puresocle.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SocialUtils {

    public static int getPicto(@SocialNetWork String socialNetWork) {
        // 0 stands for no drawable when the name matches no case; a null name throws a
        // NullPointerException, because a switch on a String dereferences it.
        int picto = 0;
        switch (socialNetWork) {
            case SocialNetWork.FACEBOOK:
                picto = R.drawable.facebook_icon;
                break;
            case SocialNetWork.TWITTER:
                picto = R.drawable.social_twitter_picto;
                break;
            case SocialNetWork.INSTAGRAM:
                picto = R.drawable.socia_instagram_picto;
                break;
            case SocialNetWork.YOUTUBE:
                picto = R.drawable.social_youtube_picto;
                break;
        }
        return picto;
    }

    public static int getColor(@SocialNetWork String socialNetWork) {
        // Starts at the primary color so an unknown name still gets a usable color id.
        int color = R.color.colorPrimary;
        switch (socialNetWork) {
            case SocialNetWork.FACEBOOK:
                color = R.color.facebookColor;
                break;
            case SocialNetWork.TWITTER:
                color = R.color.twitterColor;
                break;
            case SocialNetWork.INSTAGRAM:
                color = R.color.instagramColor;
                break;
            case SocialNetWork.YOUTUBE:
                color = R.color.youtubeColor;
                break;
        }
        return color;
    }

    /**
     * With source retention, the allowed values are only checked by lint at call sites; at runtime
     * any string can be passed in.
     */
    @StringDef({SocialNetWork.TWITTER, SocialNetWork.FACEBOOK, SocialNetWork.YOUTUBE, SocialNetWork.INSTAGRAM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SocialNetWork {
        String TWITTER = "twitter";
        String FACEBOOK = "facebook";
        String YOUTUBE = "youtube";
        String INSTAGRAM = "instagram";
    }
}
