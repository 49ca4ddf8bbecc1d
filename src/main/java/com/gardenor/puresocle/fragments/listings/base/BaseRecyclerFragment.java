/*
 * Provides the shared base for paged list fragments built on EasyRecyclerFragment. It wraps the
 * library's list view in a FrameLayout with an error view stacked on top, and can build an
 * optional banner header. requestPage hides that error view and resets the page counter on a full
 * reload. showError chooses what to show by checking whether getData() is empty. An empty list
 * gets the full error view with a retry that reloads from page 0, while a list with items keeps
 * them and gets an indefinite snackbar whose retry asks for the failed page again. The inner
 * adapter sends scrollable headers either to the library's banner header or to the fragment's own
 * header hooks.
 */
package com.gardenor.puresocle.fragments.listings.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.snackbar.Snackbar;
import com.gardenor.core.ads.smart.interfaces.EasySASAdClickHandler;
import com.gardenor.core.ads.smart.views.EasySASBannerView;
import com.gardenor.core.ads.views.EasyBannerContainer;
import com.gardenor.core.recycler.fragments.EasyRecyclerFragment;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.core.recycler.views.EasyRecyclerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.utils.ErrorUtil;
import com.gardenor.util.collection.IterUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Classe de base permettant la gestion de listes paginées,
 * avec une banniere pub au choix.
 * Affiche une erreur gérée soit en snackbar, soit à la place de la liste.
 */
public abstract class BaseRecyclerFragment<T extends Parcelable> extends EasyRecyclerFragment<T> {

    /**
     * Error kinds passed to showError and then to ErrorUtil.setupErrorLayoutComponents.
     * ERROR_EMPTY comes from onEmptyPageLoaded, while showError(Throwable) gets its kind from
     * ErrorUtil.getErrorType.
     */
    public static final int ERROR_EMPTY = 0;
    public static final int ERROR_HTTP = 1;
    public static final int ERROR_UNKNOWN = 2;
    public static final int ERROR_MORE = 3;
    /**
     * requestPage(true) resets this to 0. A failed page steps it back by one, so the snackbar
     * retry or the next scroll asks for that page again.
     */
    protected int mCurrentPage = 0;
    /**
     * Error overlay inflated in onCreateView from getErrorLayoutId(). It is null until then, so
     * showError and requestPage need the view to have been created first.
     */
    private View mEmptyView;
    /**
     * Set by showError to the kind of the last error shown.
     */
    private int mTypeError;

    /**
     * Limits int values annotated with it to the four constants above. Lint checks this at build
     * time only, since retention is SOURCE.
     */
    @IntDef({ERROR_EMPTY, ERROR_HTTP, ERROR_UNKNOWN, ERROR_MORE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ERROR_TYPE {
    }

    @Override
    protected void onCreateViewSpecific(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateViewSpecific(inflater, view, savedInstanceState);

        // Tells RecyclerView that adapter changes do not change its own size, so item updates do
        // not force a relayout of the list itself.
        getRecyclerView().setHasFixedSize(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Only the start of a user drag triggers the hook; settling and idle states are ignored,
        // so onScrollRecyclerView runs once per gesture rather than on every scroll frame.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onScrollRecyclerView();
                }
            }
        });

        // The error view is stacked over the list, hidden until an error occurs
        FrameLayout mainRecyclerView = new FrameLayout(getContext());
        mainRecyclerView.addView(view);

        // Inflated without a parent, so the MATCH_PARENT params below, not the layout's own root
        // params, size it to cover the whole list.
        mEmptyView = inflater.inflate(getErrorLayoutId(), null, false);
        mEmptyView.setVisibility(View.GONE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mainRecyclerView.addView(mEmptyView, params);

        // The wrapper becomes the fragment's root, so getView(), which the snackbar in showError
        // uses, returns this FrameLayout.
        return mainRecyclerView;

    }


    /**
     * Empty hook for subclasses, called by the scroll listener above when a drag starts.
     */
    protected void onScrollRecyclerView() {
        // In case we want to update RecyclerView when the user starts dragging
    }

    /**
     * Base step of every page request: it hides the error overlay and, on a full reload, restarts
     * the page counter at 0. Fetching the page is left to overrides.
     */
    @Override
    public void requestPage(boolean forceReloadAll) {
        mEmptyView.setVisibility(View.GONE);
        if (forceReloadAll)
            mCurrentPage = 0;
    }

    protected int scrollableHeaderViewType(int position) {
        // Casts getAdapter(), so the adapter must be a BaseRecyclerAdapter or a ClassCastException
        // is thrown.
        return ((BaseRecyclerAdapter) getAdapter()).getScrollableHeaderViewType(position);
    }

    /**
     * Called by BaseRecyclerAdapter.onBindScrollableHeader for every header position except the
     * banner at position 0; it does nothing here.
     */
    protected void onAdapterBindScrollableHeader(RecyclerView.ViewHolder holder, int position) {
        // overriden if heavy scrollable header view is needed
    }

    /**
     * Called by BaseRecyclerAdapter for header view types other than the banner type; returning
     * null here means no custom header view is built.
     */
    protected View onAdapterCreateHeaderView(ViewGroup parent, int type) {
        //GET INFLATED HEAVY SCROLLABLE HEADER VIEW
        return null;
    }

    /**
     * Also runs when a later page comes back empty. The getData() check means that case keeps the
     * existing items and shows nothing.
     */
    @Override
    public void onEmptyPageLoaded() {
        super.onEmptyPageLoaded();
        // A load that ends with nothing to show gets the empty view (unless one is shown already).
        if (IterUtil.isEmpty(getData()) && mEmptyView != null && mEmptyView.getVisibility() != View.VISIBLE) {
            showError(ERROR_EMPTY, new ErrorEmptyObject(getString(R.string.list_empty_title),
                    getString(R.string.list_empty_message), R.drawable.ic_error_cloud));
        }
    }

    /**
     * Maps the exception to one of the ERROR_ constants through ErrorUtil and shows it with no
     * custom title, message or icon.
     */
    protected void showError(Throwable throwable) {
        showError(ErrorUtil.getErrorType(throwable), null);
    }

    /**
     * Ends the loading state first, so no spinner stays up behind the error. Example: page 3 fails
     * while 40 items are shown, so mCurrentPage goes from 3 to 2 and the snackbar retry calls
     * requestPage(false); with no items the overlay's retry calls requestPage(true) and starts
     * again at page 0.
     */
    protected void showError(int errorType, final ErrorEmptyObject errorObject) {
        onGlobalLoadFinished();
        setLoading(false);
        mTypeError = errorType;
        // With an empty list the overlay covers it, and its retry button reloads everything.
        if (IterUtil.isEmpty(getData())) {
            mEmptyView.setVisibility(View.VISIBLE);
            ErrorUtil.setupErrorLayoutComponents(getContext(), mEmptyView, errorType, errorObject, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPage(true);
                }
            });
        } else {
            // Rolls the counter back one page, so the retry or the next scroll requests it again
            // without resetting to page 0.
            mCurrentPage--;
            Snackbar snackbar = Snackbar.make(getView(), getString(R.string.error_snackbar), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.try_again), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPage(false);
                        }
                    }).setActionTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            // Lets a long error text wrap onto a second line in the snackbar.
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setMaxLines(2);
            snackbar.show();
        }
    }

    /**
     * Shorthand for an error with no custom title, message or icon.
     */
    protected void showError(int error) {
        showError(error, null);
    }

    /**
     * Layout inflated into the error overlay in onCreateView.
     */
    protected abstract int getErrorLayoutId();

    /**
     * Carries the title, message and icon that showError passes to ErrorUtil; onEmptyPageLoaded
     * fills it, while the other showError callers pass null. As a non-static inner class, each
     * instance keeps a reference to its fragment.
     */
    public class ErrorEmptyObject {
        private String mTitle;
        private String mMessage;
        @DrawableRes
        private int mIcon;

        public ErrorEmptyObject(String title, String message, @DrawableRes int icon) {
            mTitle = title;
            mMessage = message;
            mIcon = icon;
        }

        public String getMessage() {
            return mMessage;
        }

        public int getIcon() {
            return mIcon;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    /**
     * Returns null when hasBanner() is false, so no header container is built. Otherwise the
     * container layout gets an ad view at index 0, built on the application context rather than
     * the activity, hidden until shown, and given the id R.id.easy_dfp_banner.
     */
    @Override
    public EasyBannerContainer createBannerContainer(EasyRecyclerView recyclerView) {
        if (hasBanner()) {
            EasyBannerContainer bannerContainer =
                    (EasyBannerContainer) LayoutInflater.from(getContext()).inflate(getBannerLayoutId(), recyclerView, false);

            AdManagerAdView bannerView = new AdManagerAdView(getContext().getApplicationContext());

            bannerView.setId(R.id.easy_dfp_banner);
            bannerView.setVisibility(View.GONE);

            bannerContainer.addView(bannerView, 0);

            return bannerContainer;
        }
        return null;
    }

    /**
     * Overridable layout for the banner container. Its root must be an EasyBannerContainer, or the
     * cast in createBannerContainer fails.
     */
    public int getBannerLayoutId() {
        return R.layout.banner_container;
    }

    /**
     * Only the link handling is changed: isAdded() is checked first, so AdHelper's handler is not
     * called at all once the fragment is detached.
     */
    @Override
    public EasySASAdClickHandler<EasySASBannerView> getBannerClickHandler() {
        return new AdHelper.PPBannerAdClickHandler() {
            @Override
            public boolean shouldOverrideLink(EasySASBannerView adView, String url, boolean isMRAID) {
                // only handle the link while the fragment is attached
                return BaseRecyclerFragment.this.isAdded() && super.shouldOverrideLink(adView, url, isMRAID);
            }
        };
    }

    /**
     * Adapter base for subclasses. Each data view type is used directly as a layout resource id,
     * and scrollable headers go to the library for the banner or to the fragment's hooks
     * otherwise.
     */
    public abstract class BaseRecyclerAdapter extends EasyRecyclerFragment<T>.AbstractAdapter {

        public BaseRecyclerAdapter(EasyRecyclerContainerView<T> recyclerContainerView) {
            super(recyclerContainerView);
        }

        @Override
        protected View onCreateCellView(@NonNull ViewGroup parent, int dataType) {
            // dataType must be a layout resource id, because it is inflated as it is.
            return mInflater.inflate(dataType, parent, false);
        }

        @Override
        protected View onCreateScrollableHeaderView(ViewGroup parent, int typeMode) {
            // The library's banner header type keeps its own view; any other header type is built
            // by onAdapterCreateHeaderView.
            if (typeMode == R.id.easy_scrollable_ban_header_view_type) {
                return super.onCreateScrollableHeaderView(parent, typeMode);
            } else {
                return onAdapterCreateHeaderView(parent, typeMode);
            }
        }

        @Override
        protected void onBindScrollableHeader(RecyclerView.ViewHolder holder, int position) {
            // Position 0 is the banner only when the fragment has one; without a banner, position
            // 0 also goes to the custom hook.
            if (position == 0 && BaseRecyclerFragment.this.hasBanner()) {
                super.onBindScrollableHeader(holder, position);
            } else {
                onAdapterBindScrollableHeader(holder, position);
            }
        }

        @Override
        protected int getScrollableHeaderViewType(int Position) {
            return super.getScrollableHeaderViewType(Position);
        }

        /**
         * Fixed to the vertical error layout for every subclass, whatever the fragment's own
         * getErrorLayoutId returns.
         */
        @Override
        protected int getErrorLayoutId() {
            return R.layout.view_error_vertical;
        }

    }

}
