/*
 * Binds a Movie to a cell with its title, a director line and a poster, and makes the cell open
 * the movie in a partner app. The partner package is the first entry of the partner_apps array. If
 * it is installed, a deep link opens the movie; otherwise the store page for that package is
 * launched. When a People is given, each click also sends an analytics event with that person's
 * name and id.
 */
package com.gardenor.puresocle.views.viewholder.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.Movie;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.util.application.AppsUtil;
import com.gardenor.util.screen.ScreenUtil;

public class MovieViewHolder extends BaseViewHolder {

    public static final int LAYOUT_ID= R.layout.cell_movie;

    private ImageView imageView;
    public TextView textViewTitle;
    public TextView textViewDirector;

    public MovieViewHolder(View v) {
        super(v);
        imageView = (ImageView) v.findViewById(R.id.image);
        textViewTitle = (TextView) v.findViewById(R.id.title);
        textViewDirector = (TextView) v.findViewById(R.id.director);
    }

    /**
     * The click listener is replaced on every bind and captures this bind's movie and people.
     */
    public void bind(final Movie movie, final People people, final String source) {
        textViewTitle.setText(movie.getTitle());
        textViewDirector.setText(getContext().getString(R.string.movie_of)+" "+movie.getDirector());

        // The poster is 153 × 203 dp converted to pixels; at density 3 that is 459 × 609.
        int width = (int) (153* ScreenUtil.getDensity(imageView.getContext()));
        int height = (int) (203* ScreenUtil.getDensity(imageView.getContext()));

        // The "r_[WBFORMAT]/" placeholder becomes, for example, "r_459_609/". If the placeholder
        // is absent, the URL is used unchanged.
        String resizedImage = movie.getImage().replace("r_[WBFORMAT]/","r_"+width+"_"+height+"/");

        // RESOURCE caches the decoded, fitted result on disk, not the downloaded source.
        RequestOptions options= new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter();

        Glide.with(getContext())
                .load(resizedImage)
                .apply(options)
                .into(imageView);


        itemView.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] pkg=getContext().getResources().getStringArray(R.array.partner_apps);
                    // Whether the app is installed is checked at click time, so installing it
                    // after binding takes effect on the next click.
                    if (AppsUtil.isAppInstalled(getContext(), pkg[0])) {
                        ((DeepLinkResolver)DeepLinkingManager.get().getDeepLinkingResolver()).openAllocine(getContext(),"movie", String.valueOf(movie.getId()));
                        // bind(movie) passes a null person, so such cells send no analytics event.
                        if (people != null)
                            TagManager.ga().event(Category.UX,"AlloCine")
                                    .label("OpenAC_Filmography")
                                    .customDimens(24, people.getName())
                                    .customDimens(25, String.valueOf(people.getId()))
                                    .tag();

                    } else {
                        AppsUtil.launchPlayStore(getContext(), pkg[0]);
                        if (people != null)
                            TagManager.ga().event(Category.UX,"AlloCine")
                                    .label(" Store_Filmography")
                                    .customDimens(24,  people.getName())
                                    .customDimens(25,  String.valueOf(people.getId()))
                                    .tag();
                    }
                }
            }
        );
    }

    public void bind(final Movie movie) {
        // Convenience overload with no person and no source.
        bind(movie,null,null);
    }
}
