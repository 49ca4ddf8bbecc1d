package com.gardenor.puresocle;

import android.app.Activity;
import android.content.Context;

import com.gardenor.core.rate.manager.EasyRateHelper;
import com.gardenor.puresocle.activities.splash.SplashActivity;

/**
 * The app's rating settings: count-based prompts, the splash is never a prompt target, and the
 * support mail goes to the address and subject of the string resources.
 */
public class PureSocleRateHelper extends EasyRateHelper {

    private final Context mContext;

    public PureSocleRateHelper(Context context) {
        super(context);
        mContext = context.getApplicationContext();
    }

    @Override
    public boolean shouldUseCountBasedLogic() {
        return true;
    }

    @Override
    protected Class<? extends Activity> getSplashActivity() {
        return SplashActivity.class;
    }

    @Override
    protected String getSupportMailAddress() {
        return mContext.getString(R.string.support_mail_address);
    }

    @Override
    protected String getSupportMailSubject() {
        return mContext.getString(R.string.support_mail_subject, mContext.getString(R.string.app_name));
    }
}
