/*
 * A clickable section header for listings. It holds a title text, an optional title image, a
 * "more" label and a sponsor block with a logo and text. Most setters show or hide their part
 * based on null or zero input. The sponsor setters only reveal or update and never hide. A click
 * anywhere on the header is passed to one OnHeaderClickListener together with the header itself.
 * On attach it switches to vertical, uses the theme's selectable background as its foreground and
 * sets its margins, so the parent must supply MarginLayoutParams.
 */
package com.gardenor.puresocle.views.headers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.puresocle.R;
import com.gardenor.util.view.ForegroundLinearLayout;
import com.gardenor.util.view.font.FontTextView;

public class ListingHeader extends ForegroundLinearLayout implements View.OnClickListener {

    private TextView textViewTitle;
    private TextView textViewMore;
    private ImageView sponsoLogo;
    private ImageView imageViewTitle;
    private FontTextView sponsoText;
    private OnHeaderClickListener mOnHeaderClickListener;

    /**
     * sponsoFont is a string resource id whose text names the typeface. Size is fixed at 12sp,
     * with no extra line spacing and a multiplier of 1.
     */
    public void setSponsoFont(int sponsoFont) {
        sponsoText.setCustomTypeface(getResources().getString(sponsoFont));
        sponsoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        sponsoText.setLineSpacing(0, 1);
    }

    /**
     * Colours only the title and the "more" label. Sponsor text colour comes through
     * setSponsoText.
     */
    public void setColor(int color) {
        textViewTitle.setTextColor(color);
        textViewMore.setTextColor(color);
    }

    public ListingHeader(Context context) {
        this(context, null);
    }

    public ListingHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListingHeader(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        LinearLayout.inflate(getContext(), R.layout.header_listing_view, this);
        textViewTitle = findViewById(R.id.header_listing_title);
        imageViewTitle = findViewById(R.id.header_listing_title_image);
        textViewMore = findViewById(R.id.header_listing_more);
        sponsoLogo = findViewById(R.id.header_listing_sponso_logo);
        sponsoText = findViewById(R.id.header_listing_sponso_text);
        // The header takes the id header_listing_title_container and handles its own clicks, so
        // listeners receive a view with that id.
        setId(R.id.header_listing_title_container);
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOrientation(LinearLayout.VERTICAL);
        int[] attrs = new int[]{R.attr.selectableItemBackground};
        // Reads the theme's selectableItemBackground resource id, falling back to 0 if the theme
        // has none.
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        int selectableItemBackgroundResId = ta.getResourceId(0, 0);
        setForeground(ContextCompat.getDrawable(getContext(), selectableItemBackgroundResId));
        // This cast throws a ClassCastException unless the parent's layout params extend
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams mtp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Left and right use the same side padding dimension, while top and bottom each have their
        // own.
        mtp.setMargins(getContext().getResources().getDimensionPixelOffset(R.dimen.vertical_listing_recycler_padding_side),
                getContext().getResources().getDimensionPixelOffset(R.dimen.header_listing_view_padding_top),
                getContext().getResources().getDimensionPixelOffset(R.dimen.vertical_listing_recycler_padding_side),
                getContext().getResources().getDimensionPixelOffset(R.dimen.header_listing_view_padding_bottom));
        setLayoutParams(mtp);
    }

    public void setTitle(String title) {
        // null hides the title. Any other string, even an empty one, is shown with a trailing
        // space, so "News" becomes "News ".
        if (title == null) {
            textViewTitle.setVisibility(GONE);
        } else {
            textViewTitle.setVisibility(VISIBLE);
            textViewTitle.setText(title + " ");
        }
    }

    public void setTitleImage(int image) {
        // A resource id of 0 means no image and hides the view.
        if (image == 0) {
            imageViewTitle.setVisibility(GONE);
        } else {
            imageViewTitle.setImageDrawable(ContextCompat.getDrawable(getContext(), image));
            imageViewTitle.setVisibility(VISIBLE);
        }
    }

    public void setTitle(int title) {
        // Same rules as the String overload, with 0 taking the place of null.
        if (title == 0) {
            textViewTitle.setVisibility(GONE);
        } else {
            textViewTitle.setVisibility(VISIBLE);
            textViewTitle.setText(getResources().getString(title) + " ");
        }
    }

    public void setTitleMore(String title) {
        // null hides the label, while an empty string shows an empty label.
        if (title == null) {
            textViewMore.setVisibility(GONE);
        } else {
            textViewMore.setText(title);
            textViewMore.setVisibility(VISIBLE);
        }
    }

    public void setSponsoLogo(String logo) {
        // A null logo leaves the sponsor container as it was. Otherwise the container is shown and
        // the URL is loaded, fitted inside the view, with the source data cached on disk.
        if (logo != null) {
            findViewById(R.id.header_listing_sponso_container).setVisibility(VISIBLE);
            if (getContext() != null) {
                RequestOptions options = new RequestOptions().fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(getContext())
                        .load(logo)
                        .apply(options)
                        .into(sponsoLogo);
            }
        }
    }

    public void setSponsoText(String sponsoText) {
        // Passes -1, which setSponsoText reads as "keep the current colour".
        setSponsoText(sponsoText, -1);
    }

    public void setSponsoText(String text, int color) {
        if (!TextUtils.isEmpty(text)) {
            sponsoText.setText(text);
        }
        // Because -1 equals 0xFFFFFFFF, opaque white passed here counts as "no colour". Empty text
        // also keeps the previous text.
        if (color != -1) {
            sponsoText.setTextColor(color);
        }
    }

    public void setSponsoLogo(Drawable logo) {
        // Same show-on-non-null rule as the URL overload, but the drawable is set directly without
        // Glide.
        if (logo != null) {
            findViewById(R.id.header_listing_sponso_container).setVisibility(VISIBLE);
            sponsoLogo.setImageDrawable(logo);
        }
    }

    public TextView getTextViewTitle() {
        return textViewTitle;
    }

    public TextView getTextViewMore() {
        return textViewMore;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.mOnHeaderClickListener = onHeaderClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnHeaderClickListener != null) {
            mOnHeaderClickListener.onHeaderClicked(this);
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClicked(View v);
    }
}
