/*
 * Wraps the Bundle supplied by BaseBundleManager in typed, chainable accessors. Each attach method
 * writes one value under a key constant and returns this, so calls can be chained. The matching
 * extract method reads the same key back. Writer and reader share only the bundle and the key
 * string, so a value is found only when both sides use the same pair. Missing keys fall back to
 * the Bundle defaults: null for objects, 0 or false for primitives. Some extract methods pass
 * their own default instead, such as an empty string, -1 or "people".
 */
package com.gardenor.puresocle.utils;

import android.net.Uri;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.DrawableRes;

import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.delegate.adapter.base.AdapterDelegate;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.NewsBlock;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.util.bundle.BaseBundleManager;

import java.util.ArrayList;

public class BundleManager extends BaseBundleManager<BundleManager> {
    /**
     * Each key string links one attach method to its extract method. Two accessors that use the
     * same string read and overwrite each other's value. Changing a string means a bundle written
     * with the old string no longer yields the value.
     */
    private static final String ARG_ID = "id";
    private static final String ARG_SECONDARY_ID = "secondary_id";
    private static final String ARG_TITLE_HEADER = "title_header";
    private static final String ARG_TITLE_MORE = "title_more";
    private static final String ARG_TITLE = "title";
    private static final String ARG_TITLE_IMAGE = "title_image"; //res drawable
    private static final String ARG_SPONSO_LOGO = "arg_string";
    private static final String ARG_PARCELABLE = "parcelablejkljklsdgjklmsdgjklmjkl";
    private static final String ARG_SECTIONS = "sections";
    private static final String ARG_SMART_RESPONSE = "smart_response";
    private static final String ARG_PEOPLE = "people";
    private static final String ARG_ENTITY = "entity";
    private static final String ARG_MEDIA = "media";

    private static final String ARG_STORE_TOKEN = "store_token";
    //Route
    private static final String ARG_TARGET = "arg_target";
    private static final String ARG_URI = "arg_uri";
    //Fragment
    private static final String ARG_STRING = "arg_string";
    private static final String ARG_SOCIAL_NETWORK = "arg_social_network";
    private static final String ARG_INDEX = "arg_index";
    private static final String ARG_RES = "arg_resource_id";

    /**
     * These two keys are public, so code outside this class can put or test the same flags
     * directly on a Bundle and still be read by the accessors below.
     */
    public static final String ARG_LAUNCH_DIAPORAMA = "arg_launch_diaporama";
    public static final String ARG_PEOPLE_SUBSCRIBE = "arg_people_subscribe";

    //Ads
    private static final String ARG_ADAPTER_DELEGATE = "adapter_delegate";
    private static final String ARG_BANNER = "banner_args";
    private static final String ARG_NATIVE = "native_ids";
    private static final String ARG_SOURCE = "source";

    // lists
    private static final String ARG_LIST_STORY_PARCELABLES = "list_story_parcelables";
    private static final String ARG_LIST_NEWS_BLOCK = "list_news_blocks";
    private static final String ARG_LIST_PARCELABLES = "list_parcelables";
    private static final String ARG_LIST_NEWS_PARCELABLES = "list_news_parcelables";
    private static final String ARG_LIST_INTEGERS = "arg_list_integers";
    private static final String ARG_ENTITY_TYPE = "arg_entity_type";
    private static final String ARG_SEARCH = "search";
    private static final String ARG_QUERY = "arg_query";
    private static final String ARG_NEWS = "arg_news";
    private static final String ARG_BOOL = "boolean";
    private static final String ARG_INT = "int";

    public BundleManager attachSmartResponse(SmartNativeAdResponse smartNativeAdResponse) {
        getBundle().putParcelable(ARG_SMART_RESPONSE, smartNativeAdResponse);
        return this;
    }

    /**
     * Returns null when nothing was attached. The stored value is cast to the declared return type
     * without a check, so a different Parcelable stored under this key fails only at the caller.
     */
    public SmartNativeAdResponse extractSmartResponse() {
        return getBundle().getParcelable(ARG_SMART_RESPONSE);
    }

    public BundleManager attachSections(ArrayList<PureSection> sections) {
        getBundle().putParcelableArrayList(ARG_SECTIONS, sections);
        return this;
    }

    public ArrayList<PureSection> extractSections() {
        return getBundle().getParcelableArrayList(ARG_SECTIONS);
    }

    /**
     * Accepts a list of any Parcelable subtype under one shared key; extractParcelableList reads
     * it back.
     */
    public BundleManager attachParcelableList(ArrayList<? extends Parcelable> parcelables) {
        getBundle().putParcelableArrayList(ARG_LIST_PARCELABLES, parcelables);
        return this;
    }

    public ArrayList<NewsBlock> extractNewsBlockList() {
        return getBundle().getParcelableArrayList(ARG_LIST_NEWS_BLOCK);
    }

    public BundleManager attachNewsBlockList(ArrayList<NewsBlock> newsBlocks) {
        getBundle().putParcelableArrayList(ARG_LIST_NEWS_BLOCK, newsBlocks);
        return this;
    }

    /**
     * The element type T is inferred from the call site and is not checked. For example, reading
     * as ArrayList<News> a list that holds other types throws ClassCastException only when an
     * element is used.
     */
    public <T extends Parcelable> ArrayList<T> extractParcelableList() {
        return getBundle().getParcelableArrayList(ARG_LIST_PARCELABLES);
    }

    public BundleManager attachId(long id) {
        getBundle().putLong(ARG_ID, id);
        return this;
    }

    /**
     * Bundle.getLong yields 0 when no id was attached, so a missing id cannot be told apart from
     * an id of 0.
     */
    public long extractId() {
        return getBundle().getLong(ARG_ID);
    }

    public BundleManager attachSecondaryId(long id) {
        getBundle().putLong(ARG_SECONDARY_ID, id);
        return this;
    }

    public long extractSecondaryId(long defaultValue) {
        return getBundle().getLong(ARG_SECONDARY_ID, defaultValue);
    }

    /**
     * Same as passing 0 as the default. With no secondary id attached this returns 0; after
     * attachSecondaryId(42) it returns 42.
     */
    public long extractSecondaryId() {
        return extractSecondaryId(0);
    }

    public BundleManager attachStoreToken(String token) {
        getBundle().putString(ARG_STORE_TOKEN, token);
        return this;
    }

    /**
     * Returns an empty string both when the key is missing and when null was attached, because
     * Bundle.getString(key, default) also falls back for a null value.
     */
    public String extractStoreToken() {
        return getBundle().getString(ARG_STORE_TOKEN, "");
    }

    public BundleManager attachMedia(Media media) {
        getBundle().putParcelable(ARG_MEDIA, media);
        return this;
    }

    public Media extractMedia() {
        return getBundle().getParcelable(ARG_MEDIA);
    }

    public BundleManager attachTitleHeader(String titleHeader) {
        getBundle().putString(ARG_TITLE_HEADER, titleHeader);
        return this;
    }

    public String extractTitleHeader() {
        // Unlike the store token, a missing header gives null, so callers must handle null.
        return getBundle().getString(ARG_TITLE_HEADER);
    }

    public BundleManager attachTitle(String title) {
        getBundle().putString(ARG_TITLE, title);
        return this;
    }

    public String extractTitle() {
        return getBundle().getString(ARG_TITLE);
    }

    public BundleManager attachTitleImage(@DrawableRes int titleImage) {
        getBundle().putInt(ARG_TITLE_IMAGE, titleImage);
        return this;
    }

    @DrawableRes
    public int extractTitleImage() {
        // Returns -1 when no image was attached, so callers compare with -1 to decide whether
        // there is a title image.
        return getBundle().getInt(ARG_TITLE_IMAGE, -1);
    }

    public BundleManager attachTitleMore(String titleMore) {
        getBundle().putString(ARG_TITLE_MORE, titleMore);
        return this;
    }

    public String extractTitleMore() {
        return getBundle().getString(ARG_TITLE_MORE);
    }

    public BundleManager attachEntity(Entity entity) {
        getBundle().putParcelable(ARG_ENTITY, entity);
        return this;
    }

    public Entity extractEntity() {
        return getBundle().getParcelable(ARG_ENTITY);
    }

    public BundleManager attachPeople(People people) {
        getBundle().putParcelable(ARG_PEOPLE, people);
        return this;
    }

    public People extractPeople() {
        return getBundle().getParcelable(ARG_PEOPLE);
    }

    public BundleManager attachUri(Uri uri) {
        getBundle().putParcelable(ARG_URI, uri);
        return this;
    }

    public Uri extractUri() {
        return getBundle().getParcelable(ARG_URI);
    }

    //Routing
    public BundleManager attachTarget(String target) {
        getBundle().putString(ARG_TARGET, target);
        return this;
    }

    public String extractTarget() {
        return getBundle().getString(ARG_TARGET);
    }

    /**
     * real Fragment arguments
     */
    public BundleManager attachString(String string) {
        getBundle().putString(ARG_STRING, string);
        return this;
    }

    /**
     * Gives an empty string when absent. ARG_STRING is also the key used by attachSponsoImage, so
     * whichever of the two ran last decides what both extractString and extractSponso return.
     */
    public String extractString() {
        return getBundle().getString(ARG_STRING, "");
    }

    public BundleManager attachSocialNetwork(String socialNetwork) {
        getBundle().putString(ARG_SOCIAL_NETWORK, socialNetwork);
        return this;
    }

    public String extractSocialNetwork() {
        return getBundle().getString(ARG_SOCIAL_NETWORK, "");
    }

    public BundleManager attachEntityType(String entityType) {
        getBundle().putString(ARG_ENTITY_TYPE, entityType);
        return this;
    }

    public String extractEntityType() {
        // When no entity type was attached, or null was attached, the result is the literal
        // "people".
        return getBundle().getString(ARG_ENTITY_TYPE, "people");
    }

    public BundleManager attachQuery(String query) {
        getBundle().putString(ARG_QUERY, query);
        return this;
    }

    public String extractQuery() {
        return getBundle().getString(ARG_QUERY, "");
    }

    /**
     * Writes the image URL under the same key as attachString. For example, attachString("a")
     * followed by attachSponsoImage("b") makes extractString() return "b".
     */
    public BundleManager attachSponsoImage(String imageUrl) {
        getBundle().putString(ARG_STRING, imageUrl);
        return this;
    }

    public String extractSponso() {
        return getBundle().getString(ARG_STRING, "");
    }

    public BundleManager attachIndex(int index) {
        getBundle().putInt(ARG_INDEX, index);
        return this;
    }

    /**
     * Gives 0 when no index was attached; call hasIndex first to tell a real index 0 from a
     * missing one.
     */
    public int extractIndex() {
        return getBundle().getInt(ARG_INDEX);
    }

    public boolean hasIndex() {
        return getBundle().containsKey(ARG_INDEX);
    }

    public BundleManager attachResourceId(int drawable) {
        getBundle().putInt(ARG_RES, drawable);
        return this;
    }

    /**
     * Returns 0 when no resource id was attached.
     */
    public int extractResourceId() {
        return getBundle().getInt(ARG_RES);
    }

    public BundleManager attachLaunchDiaporamaFromDeepLink(boolean fromDeepLink) {
        getBundle().putBoolean(ARG_LAUNCH_DIAPORAMA, fromDeepLink);
        return this;
    }

    /**
     * Returns false when absent, so only an explicit attach with true turns the flag on; the same
     * holds for the subscribe flag below.
     */
    public boolean extractLaunchDiaporamaFromDeepLink() {
        return getBundle().getBoolean(ARG_LAUNCH_DIAPORAMA);
    }

    public BundleManager attachSubscribeFromDeepLink(boolean fromDeepLink) {
        getBundle().putBoolean(ARG_PEOPLE_SUBSCRIBE, fromDeepLink);
        return this;
    }

    public boolean extractSubscribeFromDeepLink() {
        return getBundle().getBoolean(ARG_PEOPLE_SUBSCRIBE);
    }

    public BundleManager attachIntegerList(ArrayList<Integer> integers) {
        getBundle().putIntegerArrayList(ARG_LIST_INTEGERS, integers);
        return this;
    }

    /**
     * Returns null, not an empty list, when no list was attached.
     */
    public ArrayList<Integer> extractIntegerList() {
        return getBundle().getIntegerArrayList(ARG_LIST_INTEGERS);
    }


    public BundleManager attachSearch(Search search) {
        getBundle().putParcelable(ARG_SEARCH, search);
        return this;
    }

    public Search extractSearch() {
        return getBundle().getParcelable(ARG_SEARCH);
    }

    public BundleManager attachSource(String source) {
        getBundle().putString(ARG_SOURCE, source);
        return this;
    }

    /**
     * Single generic slot: a second attachParcelable call replaces the first, and
     * extractParcelable returns the value typed only as Parcelable.
     */
    public BundleManager attachParcelable(Parcelable parcelable) {
        getBundle().putParcelable(ARG_PARCELABLE, parcelable);
        return this;
    }

    public String extractSource() {
        return getBundle().getString(ARG_SOURCE);
    }

    public Parcelable extractParcelable() {
        return getBundle().getParcelable(ARG_PARCELABLE);
    }

    /**
     * The generic int and boolean slots use one key each, so two attachInt calls on one bundle
     * keep only the last value. When absent, extractInt gives 0 and extractBoolean gives false.
     */
    public BundleManager attachInt(int i) {
        getBundle().putInt(ARG_INT, i);
        return this;
    }

    public int extractInt() {
        return getBundle().getInt(ARG_INT);
    }

    public BundleManager attachBoolean(boolean bool) {
        getBundle().putBoolean(ARG_BOOL, bool);
        return this;
    }

    public boolean extractBoolean() {
        return getBundle().getBoolean(ARG_BOOL);
    }

    /**
     * AdapterDelegate is accepted by putParcelable, so it is stored like any other Parcelable
     * under its own key. The extract method returns null when none was attached.
     */
    public BundleManager attachAdapterDelegate(AdapterDelegate delegate) {
        getBundle().putParcelable(ARG_ADAPTER_DELEGATE, delegate);
        return this;
    }

    public AdapterDelegate extractAdapterDelegate() {
        return getBundle().getParcelable(ARG_ADAPTER_DELEGATE);
    }

    public BundleManager attachBanner(EasySmartArgs args) {
        getBundle().putParcelable(ARG_BANNER, args);
        return this;
    }

    public EasySmartArgs extractBanner() {
        return getBundle().getParcelable(ARG_BANNER);
    }

    /**
     * Stores a SparseArray with int keys and EasySmartArgs values; extractNativeAdIds returns null
     * when none was attached.
     */
    public BundleManager attachNativeAdIds(SparseArray<EasySmartArgs> args) {
        getBundle().putSparseParcelableArray(ARG_NATIVE, args);
        return this;
    }

    public SparseArray<EasySmartArgs> extractNativeAdIds() {
        return getBundle().getSparseParcelableArray(ARG_NATIVE);
    }

    public BundleManager attachNewsList(ArrayList<NewsBase> list) {
        getBundle().putParcelableArrayList(ARG_LIST_NEWS_PARCELABLES, list);
        return this;
    }

    public ArrayList<NewsBase> extractNewsList() {
        return getBundle().getParcelableArrayList(ARG_LIST_NEWS_PARCELABLES);
    }

    public BundleManager attachStoryList(ArrayList<Story> list) {
        getBundle().putParcelableArrayList(ARG_LIST_STORY_PARCELABLES, list);
        return this;
    }

    public ArrayList<Story> extractStoryList() {
        return getBundle().getParcelableArrayList(ARG_LIST_STORY_PARCELABLES);
    }

    public BundleManager attachNews(News news) {
        getBundle().putParcelable(ARG_NEWS, news);
        return this;
    }

    /**
     * Returns Parcelable rather than News, so callers cast the result; returns null when no news
     * was attached.
     */
    public Parcelable extractNews() {
        return getBundle().getParcelable(ARG_NEWS);
    }


}
