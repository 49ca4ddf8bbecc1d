/*
 * A HomeAudienceView row used inside a list of audiences. init finds the header title and the
 * "more" label and sets them up. setAudience fills the title with the audience's formatted
 * publication date and makes the title container clickable. A tap on that container opens
 * ArticleActivity with a copy of the whole list, starting at the bound audience's index.
 * setAudiences must be called before any tap, because onClick copies mAudiences and searches it.
 */
package com.gardenor.puresocle.views.audience;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.views.home.HomeAudienceView;
import com.gardenor.puresoclesdk.model.object.Audience;
import com.gardenor.util.context.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class ListAudienceView extends HomeAudienceView {

    private TextView mHeaderTitle;
    private TextView mMoreTitle;
    /**
     * The full list this row belongs to. It is read only on click, to give the article screen the
     * neighbouring items and the start position.
     */
    private List<Audience> mAudiences;

    public ListAudienceView(Context context) {
        super(context);
    }

    public ListAudienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAudienceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListAudienceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_audience;
    }

    @Override
    protected void init() {
        super.init();
        mHeaderTitle = findViewById(R.id.header_listing_title);
        // The single-argument setTextSize reads the value in sp, so this is 16sp.
        mHeaderTitle.setTextSize(16);
        mMoreTitle = findViewById(R.id.header_listing_more);
        mMoreTitle.setText(R.string.title_more);
        mMoreTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAudience(Audience audience) {
        super.setAudience(audience);

        // The pattern gives a two-digit day, the full month name and a four-digit year.
        // String.format puts that text into the audience_list_title resource string.
        mHeaderTitle.setText(String.format(getResources().getString(R.string.audience_list_title),
            DateUtils.msToFormattedDate(audience.getDatePublished(), "dd MMMM yyyy")));

        // The listener is attached here rather than in init, so taps on the title are handled only
        // once an audience has been bound.
        findViewById(R.id.title_container).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Only the title container starts navigation. Any other view routed to this listener is
        // ignored.
        if (v.getId() == R.id.title_container) {
            AppCompatActivity activity = ContextUtil.scanForActivity(getContext());
            // scanForActivity may return null when the context leads to no activity. In that case,
            // or with no bound audience, the tap does nothing.
            if (mAudience != null && activity != null) {
                // indexOf uses equals. It returns -1 if the bound audience is not in the list, and
                // that value is passed on as the start position.
                ArticleActivity.openMe(activity, mAudience.getId(), new ArrayList<Parcelable>(mAudiences),
                                       mAudiences.indexOf(mAudience), "Audience_tab");
            }
        }
    }

    public void setAudiences(final List<Audience> audiences) {
        // Stores the caller's list reference without copying it, so later changes to that list
        // show up at click time.
        this.mAudiences = audiences;
    }
}
