/*
 * Keeps engagement counters and flags in UserPreferences and answers whether welcome headers,
 * toasters, exit popups and interstitials may be shown. Most checks combine the hasCrm resource,
 * whether the package has never been updated since install, the stored session count, and "already
 * shown" flags that callers set after showing something. init seeds the interstitial capping
 * counter and clears the session toaster flag, so it belongs at start-up before any check.
 */
package com.gardenor.puresocle.crm;

import android.content.Context;
import android.content.pm.PackageManager;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.premium.PremiumManager;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;

public class CRMManager {

    /**
     * Created lazily by get. The class has no instance fields, so all state lives in preferences.
     */
    private static CRMManager instance;

    // SharedPreferences
    private static final String CRM_SHOW_TOASTER_SESSION = "crm_show_toaster_session";
    private static final String CRM_SHOW_TOASTER_NEWS = "crm_show_toaster_news";
    private static final String CRM_SHOW_HAS_SHOW_HOME = "crm_show_has_show_home";
    private static final String CRM_SHOW_POPUP_EXIT = "crm_show_popup_exit";
    private static final String CRM_SHOW_POPUP_RATING = "show_popup_rating";
    private static final String CRM_SESSIONS = "crm_sessions";
    private static final String CRM_INTER_CAPPING = "crm_inter_capping";

    public static CRMManager get() {
        if (instance == null) {
            instance = new CRMManager();
        }
        return instance;
    }

    public void init(Context context) {
        addCappingInterSession(context);
        // Reset on each init, so the session toaster may appear again once after every call to
        // init.
        setShowToasterSession(context,false);
    }

    public static boolean isFirstInstall(Context context) {
        boolean isFirstInstall = false;
        try {
            // Equal timestamps mean the package has not been updated since it was installed; a
            // failed lookup counts as not a first install.
            if (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime == context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime) {
                isFirstInstall = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isFirstInstall;
    }

    public boolean applicationUseCrm(Context context) {
        return context.getResources().getBoolean(R.bool.hasCrm);
    }

    public boolean addWelcomeHeader(Context context) {
        return applicationUseCrm(context) && getNumberOfSessions(context) == 0 && isFirstInstall(context);
    }

    public int getNumberOfSessions(Context context) {
        return UserPreferences.getInt(context, CRM_SESSIONS, 0);
    }

    public boolean isFirstSession(Context context) {
        return getNumberOfSessions(context) == 0;
    }

    public void updateNumberOfSessions(Context context) {
        // Reads the count and writes it back plus one, so a stored 3 becomes 4. No other method
        // here changes this count.
        UserPreferences.putInt(context, CRM_SESSIONS, getNumberOfSessions(context) + 1);
    }

    public void setShowArticle(Context context) {
        UserPreferences.putBoolean(context, CRM_SHOW_TOASTER_NEWS, true);
    }

    public boolean hasShowArticle(Context context) {
        return UserPreferences.getBoolean(context, CRM_SHOW_TOASTER_NEWS, false);
    }

    public void setShowPopupExit(Context context) {
        UserPreferences.putBoolean(context, CRM_SHOW_POPUP_EXIT, true);
    }

    public boolean hasShowPopupExit(Context context){
        return UserPreferences.getBoolean(context, CRM_SHOW_POPUP_EXIT, false);
    }

    public boolean showHomeToaster(Context context) {
        return applicationUseCrm(context) &&
                isFirstInstall(context) &&
                isFirstSession(context) &&
                !hasShowArticle(context);
    }

    public boolean showExitPopupApplication(Context context) {
        return applicationUseCrm(context) &&
                isFirstInstall(context) &&
                isFirstSession(context) &&
                !hasShowPopupExit(context) &&
                !hasShowArticle(context);
    }

    public boolean showToasterSession(Context context) {
        // For example, on an updated install with 9 stored sessions and the flag false, this
        // returns true. With 0 sessions it returns false, because that is the first session.
        return applicationUseCrm(context) &&
                (
                    isFirstInstall(context) ||
                    getNumberOfSessions(context) >= 9
                )
                && !isFirstSession(context) &&
                !hasShowToasterSession(context);
    }

    public void setShowToasterSession(Context context, boolean value) {
        if(context != null) {
            UserPreferences.putBoolean(context, CRM_SHOW_TOASTER_SESSION, value);
        }
    }

    public void addCappingInterSession(Context context){
        // Seeds only when the key is absent, so a counter that has already counted down is not
        // restored to 5 by later init calls.
        if(applicationUseCrm(context) && isFirstInstall(context)
                && !UserPreferences.contains(context,CRM_INTER_CAPPING)){

            UserPreferences.putInt(context,CRM_INTER_CAPPING,5);

        }

    }


    public boolean canShowInter(Context context){
        boolean isPremium = PremiumManager.isPremium(context);

        if(isPremium){
            return false;
        }

        if(applicationUseCrm(context)){
            if(isFirstInstall(context)) {
                // The capping counter must reach 0 before interstitials show. A missing key reads
                // as 0 and allows them.
                return UserPreferences.getInt(context, CRM_INTER_CAPPING, 0) <= 0;
            } else {
                // Updated installs, and apps without CRM, get no capping.
                return true;
            }
        }else {
            return true;
        }
    }

    public void updateCappingInter(Context context){
        // Decrements with no lower bound. Starting from 5, five calls reach 0 and canShowInter
        // starts returning true; further calls go negative, which still allows it.
        UserPreferences.putInt(context,CRM_INTER_CAPPING,UserPreferences.getInt(context, CRM_INTER_CAPPING, 0) - 1);
    }

    public boolean hasShowToasterSession(Context context) {
        return UserPreferences.getBoolean(context, CRM_SHOW_TOASTER_SESSION, false);
    }

    public void setCrmShowHasShowHome(Context context) {
        UserPreferences.putBoolean(context, CRM_SHOW_HAS_SHOW_HOME, true);
    }

    public void setShowPopupRating(Context context, boolean value) {
        UserPreferences.putBoolean(context, CRM_SHOW_POPUP_RATING, value);
    }

    public boolean showPopupRating(Context context) {
        return UserPreferences.getBoolean(context, CRM_SHOW_POPUP_RATING, false);
    }

    public boolean hasShowHome(Context context) {
        return UserPreferences.getBoolean(context, CRM_SHOW_HAS_SHOW_HOME, false);
    }
}
