/*
 * Builds the article page in code as a scroll view holding a title, a progress bar, a hidden error
 * text and an empty column. When the view is created, it shows the News already held in mNews or
 * subscribes to ObservableCache.getNews for the bundle's id. The result is kept in mNews and, if
 * the view still exists, turned into views block by block through addBlock. addBlock adds text, an
 * image, slideshows, author and folder cells, an ad container or a web view according to each
 * block's type. onDestroy releases the news subscription, the embed subscriptions and a loaded
 * NativeAd, and getNews and getMedias answer from mNews.
 */
package com.gardenor.puresocle.fragments.article;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener;
import com.gardenor.core.ads.mediation.adapters.EasyMediationNativeAdAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import com.gardenor.core.ads.mediation.models.EasyMediationArgs;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleFolderActivity;
import com.gardenor.puresocle.data.article.CacheArticlesRead;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.databinding.CellBindingAuthorBinding;
import com.gardenor.puresocle.databinding.CellBindingFolderBinding;
import com.gardenor.puresocle.fragments.article.interfaces.ArticleGetterInterface;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.oembed.EmbedObservable;
import com.gardenor.puresocle.ui.viewmodel.ads.mediation.MediationInterVM;
import com.gardenor.puresocle.ui.viewmodel.author.AuthorVM;
import com.gardenor.puresocle.ui.viewmodel.folder.FolderVM;
import com.gardenor.puresocle.utils.AppUtil;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.diaporama.InlineSlideshowView;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.api.oembed.IoEmbedApi;
import com.gardenor.puresoclesdk.api.oembed.OEmbedApiBuilder;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.NewsBlock;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.compat.CompatUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * One page of the article pager: the article of the attached id, loaded with
 * ObservableCache.getNews, shown as its title and its body blocks (intro and text, header image,
 * inline slideshows, author, folder, in-read ad, social embed). The title of the list item is
 * shown while the article loads.
 */
public class ArticleFragment extends BaseFragment implements ArticleGetterInterface {

    /**
     * SLIDESHOW_TARGET is passed to each InlineSlideshowView, and FOLDER_SOURCE is passed to
     * ArticleFolderActivity.openMe.
     */
    private static final String SLIDESHOW_TARGET = "article";
    private static final String FOLDER_SOURCE = "Folder";

    /**
     * Shared by every instance of this fragment; embedApi creates it on first use.
     */
    private static IoEmbedApi sEmbedApi;

    /**
     * Outlives the view, so when the view is created again the article is shown without another
     * request.
     */
    private News mNews;
    private LinearLayout mContent;
    private ProgressBar mProgress;
    private TextView mError;
    private Subscription mSubscription;
    /**
     * clear unsubscribes every embed request, and the composite stays usable afterwards.
     */
    private final CompositeSubscription mEmbedSubscriptions = new CompositeSubscription();
    /**
     * Holds the most recently loaded ad, either a native ad object or a banner View; onDestroy
     * destroys it only when it is a NativeAd.
     */
    private Object mInReadAd;

    /**
     * The preview's title goes into the arguments so that onCreateView can show it before the
     * article arrives; with no preview, no title is attached.
     */
    public static ArticleFragment getInstance(long newsId, @Nullable NewsBase preview) {
        ArticleFragment fragment = new ArticleFragment();
        BundleManager bm = new BundleManager().attachId(newsId);
        if (preview != null) {
            bm.attachTitle(preview.getTitle());
        }
        bm.into(fragment);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The ids on the scroll view and the title let the framework save the scroll view's state
        // and let showNews find the title again through getView.
        NestedScrollView scroll = new NestedScrollView(inflater.getContext());
        scroll.setId(R.id.article_scroll);
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        column.setPadding(padding, padding, padding, padding);
        scroll.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(inflater.getContext());
        title.setId(R.id.article_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // Shows the title taken from the arguments until showNews replaces it.
        title.setText(new BundleManager().from(this).extractTitle());
        column.addView(title);

        mProgress = new ProgressBar(inflater.getContext());
        column.addView(mProgress);

        mError = new TextView(inflater.getContext());
        mError.setText(R.string.article_load_error);
        mError.setVisibility(View.GONE);
        column.addView(mError);

        mContent = new LinearLayout(inflater.getContext());
        mContent.setOrientation(LinearLayout.VERTICAL);
        column.addView(mContent);
        return scroll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If mNews is already set, it was loaded for an earlier view of this same fragment.
        if (mNews != null) {
            showNews(mNews);
        } else {
            load();
        }
    }

    private void load() {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = new BundleManager().from(this).extractId();
        // The subscription can outlive the view. onNext always stores the news but builds views
        // only while the fragment is added and has a view.
        mSubscription = ObservableCache.get().getNews(params).subscribe(new BaseSubscriber<News>() {
            @Override
            public void onNext(News news) {
                mNews = news;
                if (isAdded() && getView() != null) {
                    showNews(news);
                }
            }

            @Override
            public void error(Throwable e) {
                // A failed load hides the progress bar and shows the error text; nothing retries
                // the request.
                if (isAdded() && getView() != null) {
                    mProgress.setVisibility(View.GONE);
                    mError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showNews(News news) {
        mProgress.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        TextView title = getView().findViewById(R.id.article_title);
        // An empty title from the server keeps the title taken from the arguments.
        if (!TextUtils.isEmpty(news.getTitle())) {
            title.setText(news.getTitle());
        }
        // Clearing first means a second onNext on the same view replaces the blocks instead of
        // adding them again.
        mContent.removeAllViews();
        if (!IterUtil.isEmpty(news.getBody())) {
            for (NewsBlock block : news.getBody()) {
                addBlock(block);
            }
        }
    }

    private void addBlock(NewsBlock block) {
        // Null blocks and blocks without a type are skipped, as is any type that has no case
        // below.
        if (block == null || block.getType() == null) {
            return;
        }
        switch (block.getType()) {
            case INTRO:
            case TEXT:
            case DATE:
                if (!TextUtils.isEmpty(block.getText())) {
                    TextView text = new TextView(getContext());
                    // DATE blocks get 12 sp and INTRO and TEXT blocks get 16 sp; only INTRO is
                    // bold.
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, block.getType() == NewsBlock.Type.DATE ? 12 : 16);
                    if (block.getType() == NewsBlock.Type.INTRO) {
                        text.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    text.setText(CompatUtil.fromHtml(block.getText()));
                    // The text is parsed as HTML, and the link movement method makes its links
                    // tappable.
                    text.setMovementMethod(LinkMovementMethod.getInstance());
                    text.setPadding(0, dp(8), 0, dp(8));
                    mContent.addView(text);
                }
                break;
            case HEADER_IMAGE:
                if (!TextUtils.isEmpty(block.getImage())) {
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    // The placeholder background shows until Glide fills the image at
                    // ResizableImage.LARGE size.
                    image.setBackgroundResource(R.drawable.placeholder_light_medium);
                    mContent.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    Glide.with(this).load(new ResizableImage(block.getImage(), ResizableImage.LARGE)).into(image);
                }
                break;
            case MEDIAS:
                if (!IterUtil.isEmpty(block.getMedias())) {
                    // Each slideshow has a fixed height of 240 dp and hosts its pages with this
                    // fragment's child fragment manager.
                    mContent.addView(new InlineSlideshowView(getContext(), getChildFragmentManager(), SLIDESHOW_TARGET, block.getMedias()),
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(240)));
                }
                break;
            case AUTHOR:
                if (block.getAuthor() != null) {
                    // Inflating with attach set to true adds the author cell to mContent directly.
                    CellBindingAuthorBinding.inflate(getLayoutInflater(), mContent, true).setViewModel(AuthorVM.build(getContext(), block.getAuthor()));
                }
                break;
            case FOLDER:
                if (!IterUtil.isEmpty(block.getFolder())) {
                    // A click opens the folder at the clicked view's tag position in the list;
                    // indexOf returns -1 when the tag is not one of the folder's items.
                    CellBindingFolderBinding.inflate(getLayoutInflater(), mContent, true).setViewModel(FolderVM.build(getContext(), block.getFolder(),
                            v -> ArticleFolderActivity.openMe(requireActivity(), block.getFolder().indexOf(v.getTag()), block.getFolder(), FOLDER_SOURCE)));
                }
                break;
            case INREAD:
                if (!TextUtils.isEmpty(block.getInReadId())) {
                    addInRead(block.getInReadId());
                }
                break;
            case SOCIAL:
                if (block.getSocial() != null && !TextUtils.isEmpty(block.getSocial().getUrl())) {
                    addEmbed(block.getSocial().getUrl());
                }
                break;
        }
    }

    /**
     * The in-read native ad of this ad unit, in its cell once filled; no fill leaves no cell.
     */
    private void addInRead(String adUnitId) {
        // The container is added before the request so that the ad keeps its place in block order;
        // when the ad fails or has nothing to load, the empty container stays in the column.
        final FrameLayout container = new FrameLayout(getContext());
        mContent.addView(container);
        new EasyMediationNativeAdAdapter(getContext()).loadNativeAd(new EasyMediationArgs(AdHelper.getDfpNativeAdArgs(adUnitId, 3, getContext())),
                new EasyNativeAdListener<Object>() {
                    @Override
                    public void onNativeAdLoaded(Object ad) {
                        // Runs for each loaded ad; the ad's view goes into the container and the
                        // view model registers its visibility.
                        mInReadAd = ad;
                        MediationInterVM vm = MediationInterVM.build(container.getContext(), ad);
                        container.addView(vm.getAdView());
                        vm.registerVisibility();
                    }

                    @Override
                    public void onBannerAdLoaded(@NonNull View bannerAd) {
                        // A banner is passed on as the ad object, so MediationInterVM.build
                        // receives the banner View.
                        onNativeAdLoaded(bannerAd);
                    }

                    @Override
                    public void onNativeAdFailed(@NonNull String adType, Exception e) {
                    }

                    @Override
                    public void onNoNativeToLoad() {
                    }
                });
    }

    /**
     * The post's embed, asked of the oEmbed endpoint and shown in a web view.
     */
    @SuppressWarnings("unchecked")
    private void addEmbed(final String url) {
        // The web view is added before the request so that the embed appears at its block's
        // position.
        final WebView web = new WebView(getContext());
        mContent.addView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The endpoint comes from a string resource, and the URL of the social block is what gets
        // embedded.
        EmbedObservable embed = new EmbedObservable(embedApi(requireContext()).oEmbed(getString(R.string.oembed_endpoint), url));
        // The request runs on the IO scheduler, and results are delivered on the main executor
        // because WebView must be used from the main thread.
        mEmbedSubscriptions.add(((Observable<JsonObject>) embed.getObservable()).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(requireContext())))
                .subscribe(new BaseSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject oEmbed) {
                        // The post URL serves as the base URL for the returned markup. The
                        // response must carry an "html" member, or get returns null and
                        // getAsString throws.
                        web.loadDataWithBaseURL(url, oEmbed.get("html").getAsString(), "text/html", "utf-8", null);
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * One oEmbed client for the app: its disk cache directory takes one cache at a time.
     */
    private static synchronized IoEmbedApi embedApi(Context context) {
        // The method is static and synchronized, so concurrent first calls still build only one
        // client. The client is built from the application context's cache directory, so no
        // Activity is kept.
        if (sEmbedApi == null) {
            sEmbedApi = OEmbedApiBuilder.createGlobalApi(OEmbedApiBuilder.createHttpClient(context.getApplicationContext().getCacheDir()));
        }
        return sEmbedApi;
    }

    private int dp(int value) {
        // requireContext throws when the fragment is detached, so this may run only while it is
        // attached.
        return (int) AppUtil.convertDPToPixel(requireContext(), value);
    }

    /**
     * The pager resumes only the page shown: the article is read once its page is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Records the bundle's id on every resume, not only on the first.
        CacheArticlesRead.getInstance().addArticle(new BundleManager().from(this).extractId());
    }

    @Override
    public void onDestroy() {
        // mSubscription is null when load never ran.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Unsubscribing the embeds stops their callbacks from reaching web views after the
        // fragment is destroyed.
        mEmbedSubscriptions.clear();
        if (mInReadAd instanceof NativeAd) {
            ((NativeAd) mInReadAd).destroy();
        }
        super.onDestroy();
    }

    @Override
    public News getNews() {
        return mNews;
    }

    @Override
    public ArrayList<Media> getMedias(int id) {
        // Returns null when the article has not loaded yet or has no body.
        if (mNews == null || IterUtil.isEmpty(mNews.getBody())) {
            return null;
        }
        for (NewsBlock block : mNews.getBody()) {
            // The first block whose first media id, cast to int, equals id wins; blocks without
            // media are skipped.
            if (block != null && !IterUtil.isEmpty(block.getMedias()) && (int) block.getMedias().get(0).getId() == id) {
                return block.getMedias();
            }
        }
        return null;
    }
}
