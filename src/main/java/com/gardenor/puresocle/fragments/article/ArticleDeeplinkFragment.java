/*
 * Requests the first page of the home feed as soon as the fragment is created. It finds where the
 * article whose id sits in the hosting activity's bundle appears in that list. It then hands the
 * list and that index to the activity through LoadNewsDataInterface. onAttach stores the activity
 * as mCallback before onCreate starts the request, and every request subscriber is kept in
 * mHomeSubscriptions so onDestroy can cancel it.
 */
package com.gardenor.puresocle.fragments.article;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.article.interfaces.LoadNewsDataInterface;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ArticleDeeplinkFragment extends Fragment
{
    private LoadNewsDataInterface mCallback;
    private final CompositeSubscription mHomeSubscriptions = new CompositeSubscription();

    public static ArticleDeeplinkFragment getInstance()
    {
        return new ArticleDeeplinkFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after onAttach in the fragment lifecycle, so mCallback is already set when a result
        // arrives.
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_article_deeplink, container, false);
    }

    @Override
    public void onDestroy()
    {
        // Unsubscribes every subscriber added in sendRequest, so a response that arrives later
        // never reaches notifyArticle on a destroyed fragment.
        mHomeSubscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The hosting activity must implement LoadNewsDataInterface; otherwise the cast failure is
        // rethrown with a message naming the activity.
        try
        {
            this.mCallback = (LoadNewsDataInterface) getActivity();
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(getActivity().toString() + " must implement LoadNewsDataInterface");
        }
    }

    public void sendRequest(int page, boolean forceReloadAll, BaseSubscriber<FeedHome<NewsBase>> apiResultHomeListBaseSubscriber)
    {
        PureSocleApiRequestParams pureSocleApiRequestParams = new PureSocleApiRequestParams();
        // The isTablet boolean resource picks the platform string, e.g. a tablet configuration
        // sends "tabandroid".
        pureSocleApiRequestParams.platform = getResources().getBoolean(R.bool.isTablet) ? "tabandroid" : "android";
        pureSocleApiRequestParams.page = page;
        pureSocleApiRequestParams.nbMax = 60;
        pureSocleApiRequestParams.forceRefresh = forceReloadAll;
        // Registered before subscribing so onDestroy can unsubscribe it even while the request is
        // still pending.
        mHomeSubscriptions.add(apiResultHomeListBaseSubscriber);
        ObservableCache.get().getHome(pureSocleApiRequestParams).subscribe(apiResultHomeListBaseSubscriber);
    }

    public void loadData()
    {
        // Always asks for page 1 with forceRefresh set, because only the first page is searched
        // for the article.
        sendRequest(1, true, new BaseSubscriber<FeedHome<NewsBase>>()
        {
            @Override
            public void onNext(FeedHome<NewsBase> apiResultHomeListBase)
            {
                List<NewsBase> baseList = apiResultHomeListBase.getNews();
                // The list is copied into an ArrayList of Parcelable for the activity. The
                // position is -1 when the article is not on the page.
                ArticleDeeplinkFragment.this.notifyArticle(new ArrayList<Parcelable>(baseList), getNewsPosition(baseList));
            }

            @Override
            public void error(Throwable e)
            {
                // On failure the activity still gets a call, with an empty list and position 0.
                ArticleDeeplinkFragment.this.notifyArticle(new ArrayList<Parcelable>(), 0);
            }

            @Override
            public void onCompleted()
            {

            }
        });
    }

    /**
     * Scans linearly and returns the first index whose id equals the id from the activity's
     * bundle, or -1. For example, ids 5, 9, 12 with extracted id 9 give 1, and a duplicated id
     * yields its first occurrence.
     */
    private int getNewsPosition(List<NewsBase> baseList)
    {
        long id = new BundleManager().from(getActivity()).extractId();
        boolean found = false;
        int index = 0;
        for (NewsBase newsBase : baseList)
        {
            if(newsBase.getId() == id)
            {
                found = true;
                break;
            }
            ++index;
        }
        return found ? index : -1;
    }


    public void notifyArticle(ArrayList<Parcelable> newsBase, int position)
    {
        // Relies on mCallback set in onAttach.
        this.mCallback.showFragmentWithData(newsBase, position);
    }
}
