/*
 * Deprecated holder that pairs an untyped RxJava Observable with an optional HTML formatter string
 * and base URL; the one-argument constructor leaves both strings null.
 */
package com.gardenor.puresocle.oembed;

import rx.Observable;

@Deprecated
public class EmbedObservable {

  Observable observable;
  String mHtmlFormatter;
  String mBaseUrl;

  public EmbedObservable(Observable observable) {
    this.observable = observable;
  }

  public EmbedObservable (Observable observable, String htmlFormatter, String baseUrl){
    this.observable = observable;
    mHtmlFormatter = htmlFormatter;
    mBaseUrl = baseUrl;
  }

  public Observable getObservable() {
    return observable;
  }

  public String getHtmlFormatter() {
    return mHtmlFormatter;
  }

  public String getBaseUrl() {
    return mBaseUrl;
  }
}
