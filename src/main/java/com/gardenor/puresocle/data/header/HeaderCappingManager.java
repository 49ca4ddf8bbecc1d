/*
 * Picks the header variant to show: FIRST when CRMManager asks for a welcome header, otherwise the
 * label DateUtils derives from the app's last move to the background.
 */
package com.gardenor.puresocle.data.header;

import android.content.Context;

import com.gardenor.core.application.managers.EasyApplicationStateManager;
import com.gardenor.puresocle.crm.CRMManager;
import com.gardenor.puresocle.utils.DateUtils;

public class HeaderCappingManager {

    private Context mContext;

    public static final String NONE = "";
    public static final String FIRST = "first";
    public static final String THREEDAYS = "threedays";
    public static final String ONEWEEK = "oneweek";
    public static final String YESTERDAY = "yesterday";


    public HeaderCappingManager(Context context){
        mContext = context;
    }

    public String getLastSeen(){
        // The welcome check comes first, so the background timestamp is only read when no welcome
        // header is due.
        if(CRMManager.get().addWelcomeHeader(mContext)){
            return FIRST;
        }
        long lastBackgroundTimestamp = EasyApplicationStateManager.get(mContext).getLastBackgroundTimestamp();
        return DateUtils.getCappingSince(lastBackgroundTimestamp);
    }
}
