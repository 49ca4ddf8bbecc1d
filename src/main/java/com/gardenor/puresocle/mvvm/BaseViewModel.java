/*
 * Base for view models that holds a nullable Context from construction until destroy() clears it,
 * after which getContext() returns null.
 */
package com.gardenor.puresocle.mvvm;

import android.content.Context;

import androidx.annotation.Nullable;

import com.gardenor.puresoclesdk.api.base.BaseObservable;

  public class BaseViewModel extends BaseObservable implements IViewModel {

  protected BaseViewModel(Context context) {
    mContext = context;
  }

  @Nullable private Context mContext;

  public Context getContext(){
    return mContext;
  }

  @Override
  public void destroy() {
    mContext = null;
  }
}
