package com.gardenor.puresocle.views.viewholder.news;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.article.CacheArticlesRead;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresoclesdk.model.object.NewsBase;

public class NotificationNewsViewHolder extends SmallNewsViewHolder {

    //couleur de background par défaut
    private Drawable defaultBackground;

    /**
     * The layout's original background is kept so it can be restored once the highlight no longer
     * applies.
     */
    public NotificationNewsViewHolder(View itemView) {
        super(itemView);

        defaultBackground = itemView.getBackground();
    }

    @Override
    protected void markReadArticle(View v, long articleId) {
        // Highlighted only while neither shown nor read. Otherwise the default background returns
        // and the normal read/unread title colour applies.
        if (!CacheArticlesRead.getInstance().isNotificationShown(articleId)
                && !CacheArticlesRead.getInstance().isAlreadyRead(articleId)) {
            itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.notification_background_unshow));
        } else {
            ViewUtils.setBackground(itemView, defaultBackground);
            super.markReadArticle(v, articleId);
        }
    }

    @Override
    public void onClick(View view) {
        final NewsBase item = (NewsBase) view.getTag();
        final long articleId = item.getId();
        // Recorded as shown before super.onClick, whose markReadArticle call then clears the
        // highlight.
        CacheArticlesRead.getInstance().addArticleNotificationShow(articleId);
        super.onClick(view);
    }
}
