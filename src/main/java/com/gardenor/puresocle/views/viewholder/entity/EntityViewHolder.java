/*
 * Binds an Entity to a cell with a rounded image, a name and a formatted birthday, and opens the
 * person screen on click. bind stores the entity as the item view's tag and the source in mSource.
 * The shared click listener reads both at click time, so a click acts on the most recent bind. The
 * static inflate helpers create a cell view without a parent.
 */
package com.gardenor.puresocle.views.viewholder.entity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.people.PeopleActivity;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.glide.RoundedBitmapImageViewTarget;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.Entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EntityViewHolder extends BaseViewHolder {

    public static final int LAYOUT_ID = R.layout.cell_people;
    /**
     * Parses birthdays in the form "1984-07-15". The Locale affects only text fields, not the time
     * zone used to parse.
     */
    public static final SimpleDateFormat birthDayformat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);

    private ImageView imageView;
    public TextView textViewTitle;
    public TextView textViewDate;
    private String mSource;

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast requires the view's context to be an Activity. The id and type come from
            // the tag set at the end of bind.
            PeopleActivity.openMe((Activity) v.getContext(), imageView, ((Entity)itemView.getTag()).getId(), ((Entity)itemView.getTag()).getType(), mSource);
        }
    };

    public EntityViewHolder(View v) {
        super(v);
        imageView = v.findViewById(R.id.image);
        textViewTitle = v.findViewById(R.id.title);
        textViewDate = v.findViewById(R.id.date);
    }

    public void bind(final Entity entity) {
        bind(entity, null);
    }

    public void bind(Entity entity, String source) {
        if (entity == null) {
            // A null entity changes nothing, so a recycled cell keeps the previous entity's
            // content and listener.
            return;
        }
        mSource = source;

        if (!TextUtils.isEmpty(entity.getImage())) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(new ResizableImage(entity.getImage(), ResizableImage.SQUARE))
                    .into(new RoundedBitmapImageViewTarget(imageView));
        } else {
            // Clearing cancels any load left from an earlier bind, so a recycled cell does not
            // show another entity's image.
            Glide.with(imageView).clear(imageView);
        }

        if (!TextUtils.isEmpty(entity.getName())) {
            // An empty name leaves the title text from the previous bind in place.
            textViewTitle.setText(entity.getName());
        }

        if (!TextUtils.isEmpty(entity.getBirthday())) {
            try {
                Date date = birthDayformat.parse(entity.getBirthday());
                // The parsed time is divided by 1000, turning milliseconds into seconds, before it
                // is formatted as "dd MMMM yyyy".
                long timestamp = date.getTime() / 1000;
                String formatResult = DateUtils.msToFormattedDate(timestamp, "dd MMMM yyyy");
                textViewDate.setText(formatResult);
                textViewDate.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                // On a parse failure the date view keeps its previous text and visibility.
                e.printStackTrace();
            }
        } else {
            textViewDate.setVisibility(View.GONE);
        }

        itemView.setTag(entity);
        itemView.setOnClickListener(itemClickListener);
    }

    public static View inflate(Context context) {
        return inflate(context, LAYOUT_ID);
    }

    public static View inflate(Context context, int id) {
        // With a null parent and attachToRoot false, the layout root's own layout params are not
        // applied.
        return LayoutInflater.from(context).inflate(id, null, false);
    }

}
