/*
 * Plays one Media passed in through the launching intent, either in the ads player fragment or in
 * the Dailymotion player fragment, and sends the player's callbacks to analytics (GA, GA4, Batch,
 * comScore and a Mediametrie streaming tagger). onCreate reads mMedia and mOrigin before any
 * player exists, and every later callback relies on them. The branch chosen in onCreate decides
 * which fragment field is set, and so which group of callbacks can fire. The shared
 * streamingTagger is created on the first play event and reused by the pause, stop and lifecycle
 * hooks. Terminal player events route through finish, which also marks comScore inactive.
 */
package com.gardenor.puresocle.activities.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.comscore.Analytics;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.analytics.mediametrie.streaming.EstatStreamingBuilder;
import com.gardenor.core.player.PlayerEventsListener;
import com.gardenor.core.player.PlayerFragment;
import com.gardenor.core.player.dailymotion.DailymotionPlayerFragment;
import com.gardenor.core.player.model.Error;
import com.gardenor.core.player.model.PlayerConfig;
import com.gardenor.core.player.model.QualitySource;
import com.gardenor.core.player.model.Video;
import com.gardenor.core.player.view.PlayerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseActivity;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.models.tagging.mediametrie.MediametrieTagDelegate;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.PlayerUtil;
import com.gardenor.puresocle.utils.VideoAdsUrl;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.util.application.ShortcutsUtil;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.webediads.player.interfaces.PlayerInterface;
import com.gardenor.webediads.player.models.ContentMedia;
import com.gardenor.webediads.player.models.PlayerEvent;
import com.gardenor.webediads.player.models.PlayerParams;
import com.gardenor.webediads.player.models.StepProcess;
import com.gardenor.webediads.player.models.UiConfiguration;
import com.gardenor.webediads.player.models.tags.ga.CustomDimensions;
import com.gardenor.webediads.player.models.tags.ga.CustomDimensionsIds;
import com.gardenor.webediads.player.models.tags.ga.CustomMetrics;
import com.gardenor.webediads.player.models.tags.ga.CustomMetricsIds;
import com.gardenor.webediads.player.models.tags.ga.GoogleAnalyticsIds;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class VideoActivity extends BaseActivity implements PlayerEventsListener, PlayerInterface {

	/**
	 * Read from the intent extras in onCreate; every tagging method and both player branches read
	 * its legend, URL, id and entities.
	 */
	private Media mMedia;
	/**
	 * Source screen of the launch; "People" selects the star-page preroll in onPlayerReady, and it
	 * also fills dimension 22 and the GA4 videoDisplayContext parameter.
	 */
	private String mOrigin;
	private PlayerFragment mCorePlayerFragment;
	/**
	 * Assigned only on the Dailymotion branch of onCreate; isMuted and all the Dailymotion
	 * callbacks dereference it.
	 */
	private DailymotionPlayerFragment mDailymotionPlayerFragment;
	/**
	 * Assigned only on the legacy branch; onPlayerEvent reads its duration when a Play event
	 * arrives.
	 */
	private com.gardenor.webediads.player.fragments.PlayerFragment playerFragment;
	/**
	 * Stays null until the first play event from either player, which is why onResume and onPause
	 * check it before use.
	 */
	private EstatStreamingBuilder streamingTagger;
	/**
	 * Host of the media URL, filled in onPlayerReady and sent with every preroll tag; it stays ""
	 * if the URL cannot be parsed.
	 */
	private String mVideoHostName = "";
	/**
	 * Last progress percentage seen; starting at -1 makes the first progress callback with a
	 * non-negative percent send the start tag.
	 */
	public double oldPercent = -1;

	/**
	 * Packs media and origin with BundleManager; onCreate reads them back with the same manager,
	 * so both sides must use matching attach/extract pairs.
	 */
	public static void openMe(Context context, Media media, String origin) {
		Intent intent = new Intent(context, VideoActivity.class);
		new BundleManager().attachMedia(media).attachSource(origin).into(intent);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_player);
		BundleManager bundleManager = new BundleManager().from(this);
		mMedia = bundleManager.extractMedia();
		mOrigin = bundleManager.extractSource();

		try {
			Uri uri = new Uri.Builder()
					.scheme(getString(R.string.deeplink_scheme))
					.authority("video")
					.appendPath(mMedia.getUrl()).build();
			ShortcutsUtil
					.addDynamicShortcuts(this, uri, R.drawable.historique_video, mMedia.getLegend()!=null? mMedia.getLegend():"");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// GA slot ids handed to the ads player; the video title slot 17 matches the slot that
		// completeCustomDimensions fills with the title.
		CustomDimensionsIds mCustomDimensionsIds = new CustomDimensionsIds();
		mCustomDimensionsIds.setVideoTitleId(17);
		mCustomDimensionsIds.setVideoPlayingTitleId(21);
		mCustomDimensionsIds.setCrashDetailsId(29);
		mCustomDimensionsIds.setVastUrlId(23);

		CustomMetricsIds mCustomMetricsIds = new CustomMetricsIds();
		mCustomMetricsIds.setVideoPlayingLengthId(2);

		boolean useLegacyPlayer = getResources().getBoolean(R.bool.force_legacy_player);
		// The ads player is used when the resource flag forces it or when the media has no
		// Dailymotion id; otherwise the Dailymotion fragment is used.
		if(useLegacyPlayer || mMedia.getDailyMotionId().isEmpty()){
			com.gardenor.webediads.player.fragments.PlayerFragment.Builder builder = new com.gardenor.webediads.player.fragments.PlayerFragment.Builder();
			PlayerParams params = new PlayerParams();
			// Content media carries the id as a decimal string, the URL, the legend or "", and a
			// preroll VAST URL from VideoAdsUrl.
			ContentMedia contentMedia = new ContentMedia(Long.toString(mMedia.getId()), mMedia.getUrl(), mMedia.getLegend()!=null? mMedia.getLegend():"");
			contentMedia.setPrerollVastUrl(VideoAdsUrl.getVideoPreRollAdsURL(this));
			params.setContentMedia(contentMedia);
			builder.setUiConfiguration(new UiConfiguration.Builder(this).setCloseButtonColor(R.color.webediads_player_close_button_color).build());
			builder.setGoogleAnalyticsIds(new GoogleAnalyticsIds(mCustomDimensionsIds, mCustomMetricsIds));
			this.playerFragment = builder.build();
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container, playerFragment, "")
					.commit();
			playerFragment.setArguments(params);
			playerFragment.play();
		}else {
			// Configured to open in dedicated mode, autoplay muted, without a video list, inside
			// the layout's playerView; this activity is the listener, so playback starts later in
			// onPlayerReady.
			mDailymotionPlayerFragment = new DailymotionPlayerFragment();
			PlayerConfig config = new PlayerConfig.Builder()
					.setStartingMode("dedicated")
					.setAutoPlay(true)
					.setMuteAtStart(true)
					.setUnMuteOnDedicatedOpen(false)
					.hasVideoList(false, false)
					.setDedicatedView((PlayerContainerView) findViewById(R.id.playerView))
					.build();
			mDailymotionPlayerFragment.initPlayer(config, this, getSupportFragmentManager());
		}

		// Both screen tags are sent once per creation, whichever player was chosen.
		tagScreenVideoGa360();
		tagScreenVideoGa4();

		// Paired with notifyUxInactive in finish.
		Analytics.notifyUxActive();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (streamingTagger != null){
			streamingTagger.onActivityResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (streamingTagger != null){
			streamingTagger.onActivityPause();
		}
	}

	/**
	 * Every terminal ads-player callback in this group closes the activity.
	 */
	@Override
	public void onMainContentVideoError(int what, int extra) {
		finish();
	}

	@Override
	public void onPlayerEnd() {
		finish();
	}

	@Override
	public void onCloseButtonClicked() {
		finish();
	}

	@Override
	public void onCancelLoading() {
		finish();
	}

	@Override
	public void onPlayerEvent(StepProcess stepProcess, PlayerEvent playerEvent, Bundle bundle) {
		// Until a Play event has created the tagger, all other events are dropped. Play creates a
		// new tagger from the ads player's duration, and each notification runs on its own new
		// thread, off the caller's thread. Events other than Play, Stop and Pause fall through the
		// switch untouched.
		if(streamingTagger == null && playerEvent != PlayerEvent.Play) return;

		switch (playerEvent){
			case Play:
				streamingTagger = MediametrieTagDelegate.INSTANCE.streaming(getApplicationContext(), mMedia, mOrigin,playerFragment.getDuration());
				new Thread(() -> {
					streamingTagger.notifyPlay();
				}).start();
				break;
			case Stop:
				new Thread(() -> {
					streamingTagger.notifyStop();
				}).start();
				break;
			case Pause:
				new Thread(() -> {
					streamingTagger.notifyPause();
				}).start();
				break;
		}
	}

	@Override
	public Fragment getAdditionalLayout(StepProcess stepProcess) {
		return null;
	}

	@Override
	public void onDebug(String s, String s1) {

	}

	@Override
	public void onExtraDataNeeded(String s) {

	}

	@Override
	public String getAdvertisingId() {
		return ConfigManager.getInstance().getUUID();
	}

	@Override
	public Boolean isAdvertisingOptOut() {
		return ConfigManager.getInstance().getIsLimitAdTrackingEnabled();
	}

	@Override
	public void onFullscreenChanged(boolean b) {

	}

	@Override
	public void onMuteChanged(boolean b) {

	}

	@Override
	public void onTaggingGoogleAnalytics(CustomDimensions customDimensions, CustomMetrics customMetrics, String eventCat, String eventAction, String eventLabel) {
		// Adds the media dimensions to the ones the player supplied, then sends a GA event whose
		// category is parsed from the event category name.
		completeCustomDimensions(customDimensions, mMedia);
		TagManager.ga().event(Category.fromName(eventCat), eventAction)
				.label(eventLabel)
				.customDimens(customDimensions)
				.metrics(customMetrics)
				.tag();
	}

	protected void tagScreenVideoGa360() {
		// GA screen hit "Video" with media dimensions, plus a Batch screen tag with the same name.
		CustomDimensions dimens = new CustomDimensions();
		completeCustomDimensions(dimens, mMedia);
		TagManager.ga().screen("Video").customDimens(dimens).tag();
		BatchUtil.INSTANCE.tagScreen("Video");
	}

	protected void tagScreenVideoGa4() {
		// GA4 screen hit carrying the origin as videoDisplayContext.
		TagManager.fa().screenBuilder("Video", null).param("videoDisplayContext", mOrigin).tag();
	}

	/**
	 * Fills dimension slots 17 to 20 and 22, skipping empty values. Example: legend "L", id 0 and
	 * URL "u" first put "L" into slot 17, which the id check then overwrites with "u".
	 */
	private void completeCustomDimensions(CustomDimensions dimens, Media media) {
		String videoTitle = media.getLegend();
		if (!TextUtils.isEmpty(videoTitle)) {
			dimens.put(17, videoTitle);
		}

		if (media.getId() <= 0 && !TextUtils.isEmpty(media.getUrl())) {
			dimens.put(17, media.getUrl());
		}

		// Appending "" turns the subtype into a string that is never empty (a null object gives
		// "null"), so slot 18 is always set.
		String videoType = media.getMediaSubType() + "";
		if (!TextUtils.isEmpty(videoType)) {
			dimens.put(18, videoType);
		}

		String videoTheme = getVideoTheme(media);
		if (!TextUtils.isEmpty(videoTheme)) {
			dimens.put(19, videoTheme);
		}

		String videoRelatedEntity = getVideoRelatedEntity();
		if (!TextUtils.isEmpty(videoRelatedEntity)) {
			dimens.put(20, videoRelatedEntity);
		}

		if (!TextUtils.isEmpty(mOrigin)) {
			dimens.put(22, mOrigin);
		}
	}

	/**
	 * Each tag with a listed id overwrites theme, so the last matching tag wins: tags [90, 913]
	 * give "Sport". Unlisted ids leave theme unchanged, and the result is "" when there are no
	 * tags or none match.
	 */
	public String getVideoTheme(Media media) {
		String theme = "";

		List<Tag> tags = media.getTags();
		if (tags != null) {
			for (Tag tag : media.getTags()) {
				switch (tag.getId()) {
					case 913:
						theme = "Sport";
						continue;
					case 272:
						theme = "Mode";
						continue;
					case 910:
						theme = "Youtubers";
						continue;
					case 916:
						theme = "Gaming";
						continue;
					case 280:
					case 914:
						theme = "Music";
						continue;
					case 90:
						theme = "Cinema";
						continue;
					case 912:
						theme = "Buzz";
						continue;
					case 911:
						theme = "Cinema Serie";
						continue;
					case 40:
						theme = "News";
						continue;
					case 915:
					case 388:
						theme = "TV";
						continue;
					case 164:
						theme = "Kingship";
						continue;
					case 55:
						theme = "Beauty";
						continue;
					default:
						continue;
				}
			}
		}

		return theme;
	}

	public String getVideoRelatedEntity() {
		// Builds "<id>_<name>" from the first entity, for example id 5 and name "Foo" give
		// "5_Foo"; the result is "" when entities are empty or the first one is null.
		String result = "";
		if ((!IterUtil.isEmpty(mMedia.getEntities())) && mMedia.getEntities().get(0) != null) {
			result = mMedia.getEntities().get(0).getId() + "_";
			result += mMedia.getEntities().get(0).getName();
		}
		return result;
	}

	@Override
	public void finish() {
		super.finish();
		Analytics.notifyUxInactive();
	}

	@Override
	public void onPlayerModeChanged(String playerMode) {
		// The Dailymotion player switching to "hidden" mode closes the activity.
		if(playerMode.equals("hidden")){
			finish();
		}
	}

	@Override
	public boolean onQualityButtonClick(List<QualitySource> qualities, int min) {
		return false;
	}

	@Override
	public boolean onQualityChanged(QualitySource qualitySource) {
		return false;
	}

	@Override
	public boolean onPlayerModeChangeIntent(String s) {
		return false;
	}

	@Override
	public void onPlayerBarClose() {

	}

	@Override
	public void onPlayerReady() {
		// The preroll comes from the star page for origin "People" and from the video tab
		// otherwise. The video is built from the legend, the duration derived from the media and
		// the Dailymotion id. The host is parsed after playback starts, so a malformed URL only
		// leaves it "".
		String prerollUrl = mOrigin.equals("People") ? PlayerUtil.INSTANCE.getStarPagePreroll(this,mMedia) : PlayerUtil.INSTANCE.getVideoTabPreroll(this,mMedia);
		mDailymotionPlayerFragment.play(new Video(mMedia.getLegend()!= null ? mMedia.getLegend():"", PlayerUtil.INSTANCE.retrieveDurationFromMedia(mMedia), mMedia.getDailyMotionId(), null, prerollUrl, null), false);
		try {
			mVideoHostName = new URL(mMedia.getUrl()).getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		PlayerUtil.INSTANCE.tagPlayerInit(mMedia.getLegend()!= null ? mMedia.getLegend():"",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin);
	}

	@Override
	public void onSetupError(Error reason) {
		// Sends an error tag before closing, so the tag still uses the current player mode.
		PlayerUtil.INSTANCE.tagPlayerError(mMedia.getLegend()!= null ? mMedia.getLegend():"",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin);
		finish();
	}

	@Override
	public void onPreRollStart() {
		// All preroll tags share legend, mode, origin, host and mute state; only the step label
		// ("starts", "skip", "error", "finish") differs.
		PlayerUtil.INSTANCE.tagPreroll(mMedia.getLegend()!= null ? mMedia.getLegend():"","starts",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin,mVideoHostName, isMuted());
	}

	@Override
	public void onPreRollPause() {

	}

	@Override
	public void onPreRollSkip() {
		PlayerUtil.INSTANCE.tagPreroll(mMedia.getLegend()!= null ? mMedia.getLegend():"","skip",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin,mVideoHostName, isMuted());
		// Skipping the preroll leaves the player muted.
		mDailymotionPlayerFragment.setMute(true);
	}

	@Override
	public void onPreRollError(Error reason) {
		PlayerUtil.INSTANCE.tagPreroll(mMedia.getLegend()!= null ? mMedia.getLegend():"","error",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin,mVideoHostName, isMuted());
	}

	@Override
	public void onPreRollComplete() {
		PlayerUtil.INSTANCE.tagPreroll(mMedia.getLegend()!= null ? mMedia.getLegend():"","finish",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin,mVideoHostName, isMuted());
	}

	@Override
	public void onVideoPlay() {
		// Each Dailymotion play creates a new tagger with the duration truncated to int. The
		// notification runs on a new thread with exceptions printed, then the content "starts" tag
		// is sent with the first entity, or null when there is none.
		streamingTagger = MediametrieTagDelegate.INSTANCE.streaming(getApplicationContext(), mMedia, mOrigin,(int) mDailymotionPlayerFragment.getDuration());
		new Thread(() -> {
			try{
				if (streamingTagger != null){
					streamingTagger.notifyPlay();
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}).start();
		PlayerUtil.INSTANCE.tagVideoContent("starts",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin, isMuted(), mMedia, mMedia.getEntities().size() > 0 ? mMedia.getEntities().get(0) : null);
	}

	@Override
	public void onVideoPause() {
		new Thread(() -> streamingTagger.notifyPause()).start();
	}

	@Override
	public void onVideoProgress(double mediaPosition, double mediaTotalTime) {
		// Percent is position over total times 100. The else-if chain sends at most one threshold
		// per callback. Example: a jump from 20 to 60 sends only play-25, and play-50 is never
		// sent later because oldPercent is then 60. The first branch sends only the GA4 start
		// event, because the GA "starts" tag was already sent in onVideoPlay.
		double percent = (100 * mediaPosition/mediaTotalTime);
		if(oldPercent<0 && percent>=0){
			PlayerUtil.INSTANCE.tagVideoContentGa4("video_content_starts", mMedia);
		} else if (oldPercent < 25 && percent >= 25) {
			PlayerUtil.INSTANCE.tagVideoContent("play-25",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin, isMuted(), mMedia, mMedia.getEntities().size() > 0 ? mMedia.getEntities().get(0) : null);
			PlayerUtil.INSTANCE.tagVideoContentGa4("video_content_play_25", mMedia);
		} else if (oldPercent < 50 && percent >= 50) {
			PlayerUtil.INSTANCE.tagVideoContent("play-50",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin, isMuted(), mMedia, mMedia.getEntities().size() > 0 ? mMedia.getEntities().get(0) : null);
			PlayerUtil.INSTANCE.tagVideoContentGa4("video_content_play_50", mMedia);
		} else if (oldPercent < 75 && percent >= 75) {
			PlayerUtil.INSTANCE.tagVideoContent("play-75",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin, isMuted(), mMedia, mMedia.getEntities().size() > 0 ? mMedia.getEntities().get(0) : null);
			PlayerUtil.INSTANCE.tagVideoContentGa4("video_content_play_75", mMedia);
		}
		oldPercent = percent;
	}

	@Override
	public void onVideoComplete() {
		// Completion is tagged in both GA and GA4, while errors are tagged in GA only.
		PlayerUtil.INSTANCE.tagVideoContent("finish",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin, isMuted(), mMedia, mMedia.getEntities().size() > 0 ? mMedia.getEntities().get(0) : null);
		PlayerUtil.INSTANCE.tagVideoContentGa4("video_content_finish", mMedia);
	}

	@Override
	public void onVideoError(Error reason) {
		PlayerUtil.INSTANCE.tagVideoContent("error",PlayerUtil.INSTANCE.retrieveCurrentMode(mDailymotionPlayerFragment),mOrigin, isMuted(), mMedia, mMedia.getEntities().size() > 0 ? mMedia.getEntities().get(0) : null);
	}

	@Override
	public void onVideoNext(Video video) {

	}

	/**
	 * Post-roll, picture-in-picture and suggestion callbacks take no action in this activity.
	 */
	@Override
	public void onPostRollStart(int index) {

	}

	@Override
	public void onPostRollPause(int index) {

	}

	@Override
	public void onPostRollClick(int index) {

	}

	@Override
	public void onPostRollClose(int index) {

	}

	@Override
	public void onPostRollError(int index, Error reason) {

	}

	@Override
	public void onPostRollComplete(int index) {

	}

	@Override
	public void onPostRollPreviewShow(int index) {

	}

	@Override
	public void onPipCloseClick() {

	}

	@Override
	public void onVideoSuggestionClick(Video video) {

	}

	/**
	 * Reads the Dailymotion fragment's mute state, so it is called only from Dailymotion
	 * callbacks.
	 */
	private boolean isMuted() {
		return mDailymotionPlayerFragment.isMute();
	}
}
