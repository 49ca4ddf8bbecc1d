package com.gardenor.core.ads.easy.nativead

/**
 * Where a native ad is shown, which picks its layout.
 */
enum class EasyNativeAdFormat {
    /** Between two articles of the article pager. */
    InArticles,

    /** Inside an article's body (square). */
    InsideArticles,

    /** Outside the articles (rectangle). */
    OutsideArticles,

    /** In a list (rectangle). */
    OutsideListing
}
