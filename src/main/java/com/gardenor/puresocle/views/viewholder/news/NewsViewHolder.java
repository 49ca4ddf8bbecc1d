/*
 * Fills a news cell from a NewsBase item and keeps its title coloured by read state. bind restores
 * the colours captured from the layout in the constructor, then themes the date and loads the
 * first media image. It then writes the header, title, video icon and tag, and stores the item as
 * the view's tag. onClick reads that tag back, records the article as read, forwards to the
 * caller's listener and recolours the title. The three-argument bind runs the same steps, then
 * lets an editorial theme colour override the title colours.
 */
package com.gardenor.puresocle.views.viewholder.news;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.article.CacheArticlesRead;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.utils.ColorUtils;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.colors.ColorUtil;

public class NewsViewHolder extends BaseViewHolder<News> implements View.OnClickListener {

    protected ImageView imageView;
    public TextView textViewTitle;
    public TextView textViewSurTitle;
    protected ImageView pictoVideo;
    public TextView textViewDate;
    private TextView tagText;

    //color of the title
    private int defaultTextColor;
    /**
     * Title colour for already read articles; bind resets it from layoutReadTextColor and the
     * themed bind may replace it.
     */
    private int readTextColor;

    // colours from the layout, restored before each bind
    private int layoutTextColor;
    private int layoutReadTextColor;
    /**
     * Stays null when the layout has no surtitle view, which bind checks before restoring it.
     */
    private ColorStateList layoutSurTitleColors;
    private ColorStateList layoutDateColors;
    private Drawable layoutDateBackground;

    /**
     * Caller's listener, replaced on every bind and invoked by onClick before the title is
     * recoloured.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Format passed to ResizableImage in loadImage; subclasses overwrite it in their constructors.
     */
    protected int imageFormat = ResizableImage.SQUARE;


    public NewsViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        textViewTitle = itemView.findViewById(R.id.title);
        textViewSurTitle = itemView.findViewById(R.id.surtitle);
        textViewDate = itemView.findViewById(R.id.date);
        pictoVideo = itemView.findViewById(R.id.pictoVideo);
        tagText = itemView.findViewById(R.id.dateTag);

        // The layout's title colour becomes the unread colour; without a title view it stays 0.
        if (textViewTitle != null) {
            defaultTextColor = textViewTitle.getCurrentTextColor();
        }
        if (textViewSurTitle != null) {
            layoutSurTitleColors = textViewSurTitle.getTextColors();
        }
        layoutDateColors = textViewDate.getTextColors();
        layoutDateBackground = textViewDate.getBackground();

        // Both colours are saved so that every later bind can undo a theme applied to a reused
        // cell.
        readTextColor = ContextCompat.getColor(getContext(), R.color.textColorRead);
        layoutTextColor = defaultTextColor;
        layoutReadTextColor = readTextColor;
    }

    /**
     * configure the cell with the data of the article.
     *
     * @param item
     * @param clickListener
     */
    public void bind(NewsBase item, View.OnClickListener clickListener) {
        if (item == null) {
            return;
        }

        mClickListener = clickListener;
        // Holders are reused, so colours left by an earlier themed bind are reset before this item
        // is styled.
        defaultTextColor = layoutTextColor;
        readTextColor = layoutReadTextColor;
        if (textViewSurTitle != null && layoutSurTitleColors != null) {
            textViewSurTitle.setTextColor(layoutSurTitleColors);
        }
        // Order matters: markReadArticle below relies on defaultTextColor and readTextColor having
        // just been reset.
        this.applyTheme(item);
        loadImage(item);
        updateHeader(item);
        updateTitle(item);

        if (textViewTitle != null) {
            markReadArticle(itemView, item.getId());
        }
        showPictoVideo(item);
        showTag(item);
        // Storing the item on the view lets onClick recover the bound item from the clicked view.
        itemView.setTag(item);
        itemView.setOnClickListener(this);

    }

    /**
     * configure the cell with the data of the article.
     *  @param item
     * @param clickListener
     * @param editoTheme
     */
    public void bind(NewsBase item, View.OnClickListener clickListener, TagTheme editoTheme) {
        // The plain bind runs first, so the editorial colour overrides whatever it set.
        bind(item, clickListener);
        if (editoTheme != null) {
            try {
                // If parsing or setting the colour throws, the exception is swallowed and the
                // colours from the plain bind remain.
                int mColor = ColorUtil.parseColor(editoTheme.getTitleColor());
                textViewTitle.setTextColor(mColor);
                textViewSurTitle.setTextColor(mColor);

                defaultTextColor = textViewTitle.getCurrentTextColor();
                // Read titles use the themed colour passed through setAlpha with 0.6f.
                readTextColor = ColorUtils.setAlpha(defaultTextColor, 0.6f);
            } catch (Exception ignored) {
            }

            // Run again because both title colours changed after the plain bind applied one of
            // them.
            markReadArticle(itemView, item.getId());
        }


    }

    public void applyTheme(NewsBase item) {
        TagTheme tagTheme = ConfigManager.getInstance().getTagTheme(item);
        // The layout's date colour and background come back first, so an item without a theme
        // shows no trace of the previous item's theme.
        textViewDate.setTextColor(layoutDateColors);
        ViewUtils.setBackground(textViewDate, layoutDateBackground);
        // The background is themed only when a date colour is also set; if the drawable lookup
        // throws, the layout background stays.
        if (tagTheme != null && !TextUtils.isEmpty(tagTheme.getDateColor())) {
            textViewDate.setTextColor(ColorUtil.toColor(tagTheme.getDateColor()));
            if (!TextUtils.isEmpty(tagTheme.getBackgroundColor())) {
                try {
                    ViewUtils.setBackground(textViewDate, ConfigManager.getInstance().getDateDrawableForColor(tagTheme.getBackgroundColor()));
                } catch (Exception ignored) {
                }
            }
        }

    }

    public void loadImage(NewsBase item) {
        // Only the first media's image is used; with no media or an empty image URL the view is
        // cleared, so a recycled cell drops its old picture.
        if (!IterUtil.isEmpty(item.getMedias()) && !TextUtils.isEmpty(item.getMedias().get(0).getImage())) {
            String baseUrl = item.getMedias().get(0).getImage();

            final RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerCrop();

            Glide.with(getContext())
                    .asBitmap()
                    .load(new ResizableImage(baseUrl, imageFormat))
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(imageView).clear(imageView);
        }
    }

    public void updateHeader(NewsBase item) {
        // The format string is looked up by name at runtime; when the resource is missing the id
        // is 0 and the date-only branches are used.
        int dateId = getContext().getResources().getIdentifier("news_date_text", "string", getContext().getPackageName());
        String tagAffich = ConfigManager.getInstance().getRelevantTagName(item);

        StringBuilder stringBuilder = new StringBuilder();

        if (dateId != 0 && !TextUtils.isEmpty(tagAffich)) {
            // The format gets the date-or-hour text and the tag name as its two arguments.
            stringBuilder.append(String.format(getContext().getResources().getString(dateId), DateUtils.getDateOrHour(item.getDatePublished()).toString(), tagAffich));
        } else if (getContext().getResources().getBoolean(R.bool.isFullDateHour)) {
            stringBuilder.append(DateUtils.getDateOrHour(item.getDatePublished()).toString());
        } else {
            stringBuilder.append(DateUtils.getDateOrHour(item.getDatePublished(), "dd MMMM yyyy").toString());
        }


        textViewDate.setText(stringBuilder.toString());

    }

    public void updateTitle(NewsBase item) {
        // A null or empty title leaves the text view unchanged.
        if (!TextUtils.isEmpty(item.getTitle())) {
            textViewTitle.setText(item.getTitle());
        }
    }

    protected void markReadArticle(View v, long articleId) {
        // Picks the title colour from the read cache, using the colours bind or the themed bind
        // last set.
        if (CacheArticlesRead.getInstance().isAlreadyRead(articleId)) {
            textViewTitle.setTextColor(readTextColor);

        } else {
            textViewTitle.setTextColor(defaultTextColor);
        }
    }

    private void showPictoVideo(NewsBase item) {
        if (pictoVideo == null || item == null)
            return;

        // Any video count above zero shows the icon; zero or less hides it.
        if (item.getNbVideos() > 0) {
            pictoVideo.setVisibility(View.VISIBLE);
        } else {
            pictoVideo.setVisibility(View.GONE);
        }
    }

    private void showTag(NewsBase item) {
        if (tagText == null || item == null)
            return;
        String tagAffich = ConfigManager.getInstance().getRelevantTagName(item);

        // Hidden when the display_news_cell_date_tag flag is off or no tag name resolves; the tag
        // shows only when both hold.
        if (!getContext().getResources().getBoolean(R.bool.display_news_cell_date_tag) || TextUtils.isEmpty(tagAffich)) {
            tagText.setVisibility(View.GONE);
            return;
        }

        tagText.setVisibility(View.VISIBLE);
        tagText.setText(tagAffich);
    }

    @Override
    public void onClick(View view) {
        final NewsBase item = (NewsBase) view.getTag();
        final long articleId = item.getId();

        // Recorded as read before the caller's listener runs, so the recolouring below uses the
        // read colour.
        CacheArticlesRead.getInstance().addArticle(articleId);
        if (mClickListener != null) {
            mClickListener.onClick(view);
        }
        markReadArticle(view, articleId);
    }

}
