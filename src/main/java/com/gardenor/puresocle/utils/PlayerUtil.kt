/*
 * Sends video player analytics events through TagManager and builds ad request URLs for video
 * prerolls. Each tracking method chains a ga() event builder with label and numbered custom
 * dimensions. It passes the builder to logCustomDim for debug logging before tag() sends it. Some
 * methods also send a parallel fa() event. The four preroll builders each return a string resource
 * followed by consent and app query parameters. A doubly URL-encoded cust_params block of content
 * targeting values comes last. The object keeps no state between calls, apart from the mutable
 * appNameUrl field.
 */
package com.gardenor.puresocle.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.event.GAEventTag
import com.gardenor.core.player.PlayerFragment
import com.gardenor.puresocle.R
import com.gardenor.puresocle.helpers.CmpHelper
import com.gardenor.puresoclesdk.model.`object`.Entity
import com.gardenor.puresoclesdk.model.`object`.Media
import com.gardenor.puresoclesdk.model.`object`.News
import com.gardenor.util.application.AppsUtil
import io.didomi.sdk.Didomi
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder

object PlayerUtil {

    var appNameUrl = "PUREPEOPLE_FR_APP"

    /**
     * Sends the start event to both trackers: the ga() event carries mode as dimension 58 and
     * source as dimension 22, while the fa() event carries only source, as videoDisplayContext.
     */
    fun tagPlayerInit(label: String, mode: String, source: String) {
        TagManager.ga().event("video_player", "starts")
                .label(label)
                .customDimens(58, mode)
                .customDimens(22, source).apply {
                    // Inside apply, this is the builder, so its dimensions are logged before the
                    // chained tag() sends it.
                    logCustomDim(this, "starts", "video_player")
                }.tag()

        // GA4
        TagManager.fa().event("video_player_starts")
                .param("videoDisplayContext", source)
                .tag()
    }

    /**
     * Same shape as tagPlayerInit, but the fa() event name is video_player_crash while the ga()
     * action is error.
     */
    fun tagPlayerError(label: String, mode: String, source: String) {
        TagManager.ga().event("video_player", "error")
                .label(label)
                .customDimens(58, mode)
                .customDimens(22, source)
                .apply {
                    logCustomDim(this, "error", "video_player")
                }.tag()

        // GA4
        TagManager.fa().event("video_player_crash")
                .param("videoDisplayContext", source)
                .tag()
    }

    /**
     * Only a ga() event is sent here. It adds the ad hostname as dimension 64 and the mute state
     * as dimension 61, and the caller's action becomes the event action.
     */
    fun tagPreroll(label: String,
                   action: String,
                   mode: String,
                   source: String,
                   hostname: String,
                   isMuted: Boolean) {
        TagManager.ga().event("video_preroll", action)
                .label(label)
                .customDimens(58, mode)
                .customDimens(22, source)
                .customDimens(64, hostname)
                .customDimens(61, if (isMuted) "muted" else "unmuted")
                .apply {
                    logCustomDim(this, action, "video_preroll")
                    // tag() is called inside apply after logging, so the method returns nothing
                    // from the chain.
                    tag()
                }
    }

    /**
     * Converts a colon-separated duration into seconds. "1:02:03" splits to ["1","02","03"],
     * reversed to ["03","02","1"], giving 3 + 2*60 + 1*3600 = 3723. "45" gives 45. Parts past the
     * third are ignored.
     */
    fun retrieveDurationFromMedia(media: Media): Long {
        try {
            // An empty duration returns 0 without parsing.
            if (media.duration.isEmpty() || media.duration == null) {
                return 0
            } else {
                val duration: String = media.duration.toString()
                val durationInMinSec = duration.split(":".toRegex()).toTypedArray()
                // seconds first, then minutes, then hours
                durationInMinSec.reverse()
                // A part that is not a whole number throws NumberFormatException here or below,
                // and the catch returns 0.
                var timeInSeconds = durationInMinSec[0].toLong()
                if (durationInMinSec.size > 1) {
                    timeInSeconds += durationInMinSec[1].toLong() * 60
                }
                if (durationInMinSec.size > 2) {
                    timeInSeconds += durationInMinSec[2].toLong() * 3600
                }
                return timeInSeconds
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Maps a player fragment to the mode label. Fullscreen wins over any currentMode, "dedicated"
     * becomes "full-portrait", other modes pass through unchanged, and a null fragment yields an
     * empty string.
     */
    fun retrieveCurrentMode(playerFragment: PlayerFragment?): String {
        playerFragment?.let {
            return when {
                it.isFullscreen -> "full-landscape"
                it.currentMode == "dedicated" -> "full-portrait"
                else -> it.currentMode
            }
        } ?: return ""
    }

    /**
     * Sends nothing when media is null. Otherwise the legend is both the label and dimension 21,
     * and dimension 64 is the host parsed from media.url, or "" when the url is null.
     */
    fun tagVideoContent(action: String,
                        mode: String,
                        source: String, isMuted: Boolean, media: Media?, entity: Entity?) {
        media?.let {
            TagManager.ga().event("video_content", action)
                    .label(media.legend)
                    .customDimens(58, mode)
                    .customDimens(22, source)
                    .customDimens(21, media.legend)
                    .customDimens(64, media.url?.let { URL(it).host } ?: "")
                    .customDimens(61, if (isMuted) "muted" else "unmuted")
                    .customDimens(18, "${media.mediaType}-${media.mediaSubType}")
                    .customDimens(19, if (!media.tags.isNullOrEmpty()) media.tags?.get(0)?.name else "")
                    .customDimens(20, entity?.let { "${it.id}_${it.name}" } ?: "")
                    .customDimens(2, retrieveDurationFromMedia(media).toString())
                    .customDimens(59, media.dailyMotionId)
                    .apply {
                        logCustomDim(this, action, "video_content")
                        tag()
                    }
        }
    }

    /**
     * The action string is used as the fa() event name, and media only gates whether the event is
     * sent.
     */
    fun tagVideoContentGa4(action: String,
                           media: Media?) {
        media?.let {
            TagManager.fa().event(action).tag()
        }
    }

    /**
     * Writes one debug line with category and action, then one line per custom dimension. It walks
     * the builder's dimension collection by index with keyAt/valueAt.
     */
    fun logCustomDim(gaEventTagBuilder: GAEventTag.GAEventTagBuilder, action: String, categorie: String) {
        Log.d(PlayerUtil::class.java.name, "$categorie $action")
        val params = gaEventTagBuilder.customDimens
        for (i in 0 until params.size()) {
            val key = params.keyAt(i)
            val value = params.valueAt(i)
            Log.d(PlayerUtil::class.java.name, "$action cdim $key event $value")
        }
    }

    /**
     * Generate String for DFP ad for article
     * @param context
     * @param news
     * @param videoToLoad
     * @return ad url
     */
    fun getArticlePreroll(context: Context, news: News, videoToLoad: Media): String {
        /**tag management **/
        val tagName = TextUtils.join(",", news.tags.map { tag -> tag.name })
        // Tag names are comma-joined and their spaces replaced by hyphens, so ["Red
        // carpet","Cannes"] becomes "Red-carpet,Cannes".
        val tag = tagName.replace(" ", "-")
        /**title cleaning **/
        val title = news.title
                .replace(",", "")
                .replace(":", "")
                .replace("\"", "")
                .replace("(", "")
                .replace(")", "")
                .replace("'", "")
                .replace(" ", ",")
                .replace(",,", ",")

        // The package name is sent as msid and the app name resource, URI-encoded, as an.
        val applicationBundleId = AppsUtil.getPackageInfo(context).packageName
        val applicationName = context.getString(R.string.app_name)

        val paramsPerso = StringBuilder()
        // Starts false, so if the consent lookup throws (including the !! on a null status), the
        // request goes out as npa=1.
        var purposeConsent = false
        try {
            purposeConsent = Didomi.getInstance().getUserConsentStatusForVendor("google")!!

            // gdpr_consent is added only when Google vendor consent is not granted; with consent
            // only npa=0 marks it.
            if (!purposeConsent) {
                paramsPerso.append("&")
                paramsPerso.append("gdpr_consent=").append(CmpHelper.getIabTCFConsent())
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        paramsPerso.append("&")
        // Title cleaning above turns "Star: a (new) look" into "Star,a,new,look". The single ",,"
        // pass only collapses pairs, so three spaces in a row still leave ",,". correlator uses
        // the current time in milliseconds, so repeated calls yield different values.
        paramsPerso.append("npa=").append(if (purposeConsent) "0" else "1")
                .append("&").append("description_url=").append(videoToLoad.dailyMotionId)
                .append("&").append("msid=").append(applicationBundleId)
                .append("&").append("an=").append(Uri.encode(applicationName))
                .append("&").append("correlator=").append(System.currentTimeMillis())
                .append("&").append("pp=").append("appandroid_video_creative_profile")

        val customParams = StringBuilder()
        // A null entity appends the literal text "null" as the people value.
        customParams.append("people=").append(news.entity?.id)
                .append("&").append("contenu_id=").append(news.id)
                .append("&").append("title=").append(title)
                .append("&").append("tag=").append(tag)
                .append("&").append("instream_position=").append("preroll")
                .append("&").append("position=").append("preroll_playertop")
                .append("&").append("player_position=").append("playertop")

        var encodeParam = ""
        try {
            // Encoded twice. "people=5&contenu_id=9" becomes "people%3D5%26contenu_id%3D9" after
            // one pass and "people%253D5%2526contenu_id%253D9" after the second; the title's
            // commas end up as %252C.
            encodeParam = "&cust_params=" + URLEncoder.encode(URLEncoder.encode(customParams.toString(), "utf-8").toString(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            // UTF-8 is a charset every Java runtime must support. If encoding still fails, the URL
            // ends with an empty cust_params.
            encodeParam = "&cust_params="
        }

        // The ad unit string from resources is prefixed as-is, and every appended parameter starts
        // with "&", so it is followed directly by the generated query text.
        return context.getString(R.string.dfp_ad_unit_preroll_article) + paramsPerso.toString() + encodeParam
    }

    /**
     * Generate String for DFP ad for slideshow
     * @param context
     * @param news
     * @param videoToLoad
     * @return ad url
     */
    fun getSlideshowPreroll(context: Context, news: News, videoToLoad: Media): String {
        /**tag management **/
        val tagName = TextUtils.join(",", news.tags.map { tag -> tag.name })
        // Unlike the article builder, tags still come from the news item but the title comes from
        // the video legend.
        val tag = tagName.replace(" ", "-")
        /**title cleaning **/
        val title = videoToLoad.legend
                .replace(",", "")
                .replace(":", "")
                .replace("\"", "")
                .replace("(", "")
                .replace(")", "")
                .replace("'", "")
                .replace(" ", ",")
                .replace(",,", ",")

        val applicationBundleId = AppsUtil.getPackageInfo(context).packageName
        val applicationName = context.getString(R.string.app_name)

        val paramsPerso = StringBuilder()
        var purposeConsent = false
        try {
            purposeConsent = Didomi.getInstance().getUserConsentStatusForVendor("google")!!
            if (!purposeConsent) {
                paramsPerso.append("&").append("gdpr_consent=").append(CmpHelper.getIabTCFConsent())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        paramsPerso.append("&").append("npa=").append(if (purposeConsent) "0" else "1")
                .append("&").append("description_url=").append(videoToLoad.dailyMotionId)
                .append("&").append("msid=").append(applicationBundleId)
                .append("&").append("an=").append(Uri.encode(applicationName))
                .append("&").append("correlator=").append(System.currentTimeMillis())
                .append("&").append("referrer_url=").append(news.url)

        val customParams = StringBuilder()
        customParams.append("people=").append(news.entity?.id)
                .append("&").append("contenu_id=").append(videoToLoad.id)
                .append("&").append("title=").append(title)
                .append("&").append("tag=").append(tag)
                .append("&").append("instream_position=").append("preroll")
                .append("&").append("position=").append("preroll_playercontent")
                .append("&").append("player_position=").append("playercontent")

        var encodeParam = ""
        try {
            encodeParam = "&cust_params=" + URLEncoder.encode(URLEncoder.encode(customParams.toString(), "utf-8").toString(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            encodeParam = "&cust_params="
        }

        // Only the ad unit resource and the fields noted above distinguish this URL from the
        // article one.
        return context.getString(R.string.dfp_ad_unit_preroll_slideshow) + paramsPerso.toString() + encodeParam
    }

    /**
     * Generate String for DFP ad for video content
     * @param context
     * @param videoToLoad
     * @return ad url
     */
    fun getVideoTabPreroll(context: Context, videoToLoad: Media): String {
        /**tag management **/
        val tagName = TextUtils.join(",", videoToLoad.tags.map { tag -> tag.name })
        // The video tab builder has no news item, so tags, title and people all come from the
        // media itself.
        val tag = tagName.replace(" ", "-")
        /**title cleaning **/
        val title = videoToLoad.legend
                .replace(",", "")
                .replace(":", "")
                .replace("\"", "")
                .replace("(", "")
                .replace(")", "")
                .replace("'", "")
                .replace(" ", ",")
                .replace(",,", ",")

        val applicationBundleId = AppsUtil.getPackageInfo(context).packageName
        val applicationName = context.getString(R.string.app_name)

        val paramsPerso = StringBuilder()
        var purposeConsent = false
        try {
            purposeConsent = Didomi.getInstance().getUserConsentStatusForVendor("google")!!
            if (!purposeConsent) {
                paramsPerso.append("&").append("gdpr_consent=").append(CmpHelper.getIabTCFConsent())
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        paramsPerso.append("&").append("npa=").append(if (purposeConsent) "0" else "1")
                .append("&").append("description_url=").append(videoToLoad.dailyMotionId)
                .append("&").append("msid=").append(applicationBundleId)
                .append("&").append("an=").append(Uri.encode(applicationName))
                .append("&").append("correlator=").append(System.currentTimeMillis())

        val customParams = StringBuilder()

        // people is sent only when the media has entities, using the first one's id.
        if (!videoToLoad.entities.isNullOrEmpty()) {
            customParams.append("people=").append(videoToLoad.entities[0].id)
        }
        // Without entities, cust_params starts with "&contenu_id=" because this leading ampersand
        // is always appended.
        customParams.append("&").append("contenu_id=").append(videoToLoad.id)
                .append("&").append("title=").append(title)
                .append("&").append("tag=").append(tag)
                .append("&").append("instream_position=").append("preroll")
                .append("&").append("position=").append("preroll_playercontent")
                .append("&").append("player_position=").append("playercontent")

        var encodeParam = ""
        try {
            encodeParam = "&cust_params=" + URLEncoder.encode(URLEncoder.encode(customParams.toString(), "utf-8").toString(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            encodeParam = "&cust_params="
        }

        // Apart from the ad unit resource, this builds the same query as getStarPagePreroll.
        return context.getString(R.string.dfp_ad_unit_preroll_video_tab) + paramsPerso.toString() + encodeParam
    }

    /**
     * Generate String for DFP ad for star video content
     * @param context
     * @param videoToLoad
     * @return ad url
     */
    fun getStarPagePreroll(context: Context, videoToLoad: Media): String {
        /**tag management **/
        val tagName = TextUtils.join(",", videoToLoad.tags.map { tag -> tag.name })
        // Star page prerolls repeat the video tab logic: tags and cleaned title from the media,
        // with the same comma and hyphen rules.
        val tag = tagName.replace(" ", "-")
        /**title cleaning **/
        val title = videoToLoad.legend
                .replace(",", "")
                .replace(":", "")
                .replace("\"", "")
                .replace("(", "")
                .replace(")", "")
                .replace("'", "")
                .replace(" ", ",")
                .replace(",,", ",")

        val applicationBundleId = AppsUtil.getPackageInfo(context).packageName
        val applicationName = context.getString(R.string.app_name)

        val paramsPerso = StringBuilder()

        var purposeConsent = false
        try {
            // The same consent fallback applies: any exception in this block leaves purposeConsent
            // false and npa=1.
            purposeConsent = Didomi.getInstance().getUserConsentStatusForVendor("google")!!
            if (!purposeConsent) {
                paramsPerso.append("&").append("gdpr_consent=").append(CmpHelper.getIabTCFConsent())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        paramsPerso.append("&").append("npa=").append(if (purposeConsent) "0" else "1")
                .append("&").append("description_url=").append(videoToLoad.dailyMotionId)
                .append("&").append("msid=").append(applicationBundleId)
                .append("&").append("an=").append(Uri.encode(applicationName))
                .append("&").append("correlator=").append(System.currentTimeMillis())

        val customParams = StringBuilder()
        if (!videoToLoad.entities.isNullOrEmpty()) {
            // As in the video tab builder, only the first entity is used and people is skipped
            // when there are none.
            customParams.append("people=").append(videoToLoad.entities[0].id)
        }
        customParams.append("&").append("contenu_id=").append(videoToLoad.id)
                .append("&").append("title=").append(title)
                .append("&").append("tag=").append(tag)
                .append("&").append("instream_position=").append("preroll")
                .append("&").append("position=").append("preroll_playercontent")
                .append("&").append("player_position=").append("playercontent")

        var encodeParam = ""
        try {
            encodeParam = "&cust_params=" + URLEncoder.encode(URLEncoder.encode(customParams.toString(), "utf-8").toString(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            encodeParam = "&cust_params="
        }

        // The star ad unit resource selects the placement, and the query parameters match the
        // video tab request.
        return context.getString(R.string.dfp_ad_unit_preroll_star) + paramsPerso.toString() + encodeParam
    }

}
