/*
 * Header for a person's profile page. The (context, attrs, Object) constructor builds it from a
 * People: it inflates header_people and loads the square image through Glide. It then adds one
 * "label : value" row to the infos container for each non-null biography field and starts the
 * shared image transition. On tablets the info container gets a fixed width, a left margin and a
 * gradient background, and the rows use a light text colour. The standard constructors only
 * inflate the layout, with no data.
 */
package com.gardenor.puresocle.views.headers;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.core.transition.helpers.EasyTransitionHelper;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.glide.RoundedBitmapImageViewTarget;
import com.gardenor.puresocle.transition.TransitionCollection;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresoclesdk.model.object.Bio;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.util.view.font.FontTextView;

public class PeopleHeader extends LinearLayout {

    public PeopleHeader(final Context context) {
        this(context, null);
    }

    public PeopleHeader(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleHeader(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeopleHeader(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The Object argument must be a People, or the cast throws. The attrs argument is replaced by
     * null.
     */
    public PeopleHeader(Context context, AttributeSet attrs, Object people) {
        super(context, null);

        init((People) people);
    }

    private void init() {
        LinearLayout.inflate(getContext(), R.layout.header_people, this);
    }

    private void init(People people) {
        // Inflating with this header as root returns the root, so view is this header.
        View view = LinearLayout.inflate(getContext(), R.layout.header_people, this);

        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        if (isTablet) {
            LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
            LayoutParams layoutParams = new LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.people_header_first_picture_width), LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.people_header_profile_margin_left), 0, 0, 0);
            container.setLayoutParams(layoutParams);

            ViewUtils.setBackground(getContext(), container, R.drawable.gradient_people_header);
        }

        ImageView image = (ImageView) view.findViewById(R.id.image);

        LinearLayout infos = (LinearLayout) view.findViewById(R.id.infos);

        RequestOptions options = new RequestOptions()
                .fitCenter();

        // The image is requested through ResizableImage with the SQUARE setting and shown through
        // a RoundedBitmapImageViewTarget, fitted inside the view.
        Glide.with(getContext())
                .asBitmap()
                .load(new ResizableImage(people.getImage(), ResizableImage.SQUARE))
                .apply(options)
                .into(new RoundedBitmapImageViewTarget(image));

        Bio bio = people.getBiography();

        // A missing biography or a "company" type hides the whole header, but the image load and
        // the transition below still run. getType must not return null.
        if (bio != null && !people.getType().equals("company")) {

            // Rows are added in a fixed order: job, birthday, age, astro, country, original title,
            // gender. Each null field is skipped.
            if (bio.getJob() != null) {
                setInfos(infos, "Métier", bio.getJob(), isTablet);
            }

            if (bio.getBirthday() != null) {
                setInfos(infos, "Anniversaire", bio.getBirthday(), isTablet);
            }

            if (bio.getAge() != null) {
                // An age of 30 becomes "30 " followed by the years_old string.
                setInfos(infos, "Âge", bio.getAge() + " " + getResources().getString(R.string.years_old), isTablet);
            }

            if (bio.getAstro() != null) {
                setInfos(infos, "Astro", bio.getAstro(), isTablet);
            }

            if (bio.getCountry() != null) {
                setInfos(infos, "Pays", bio.getCountry(), isTablet);
            }

            if (bio.getTitleOriginal() != null) {
                setInfos(infos, "Titre original", bio.getTitleOriginal(), isTablet);
            }

            if (bio.getGender() != null) {
                setInfos(infos, "Genre", bio.getGender(), isTablet);
            }
        } else {
            this.setVisibility(GONE);
        }

        EasyTransitionHelper easyTransitionHelper = new EasyTransitionHelper();
        // The context must be an Activity itself, not a wrapper, or this cast throws.
        easyTransitionHelper.getBuilder((Activity) getContext())
                .startTransition(image, TransitionCollection.IMAGE);
    }

    private void setInfos(LinearLayout infos, String type, String val, boolean isTablet) {
        // Each call adds one horizontal row to infos, after any rows already there.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null root, the inflated text views lose the layout parameters declared on their
        // XML roots.
        FontTextView label = (FontTextView) inflater.inflate(R.layout.text_view_people_header_label, null);
        FontTextView value = (FontTextView) inflater.inflate(R.layout.text_view_people_header_value, null);

        LinearLayout container = new LinearLayout(getContext());

        if (isTablet) {
            int color = ContextCompat.getColor(getContext(), R.color.textColorLight);
            label.setTextColor(color);
            value.setTextColor(color);
        }

        // The label gets " : " appended, so "Pays" shows as "Pays : " followed by the value.
        label.setText(type + " : ");
        value.setText(val);

        container.setOrientation(HORIZONTAL);
        container.addView(label);
        container.addView(value);

        infos.addView(container);
    }
}
