package com.gardenor.puresocle.fragments.crm.interfaces;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

/**
 * Host of the CRM exit flow (CrmExitApplicationDelegate and its two fragments): it shows the
 * delegate's layout and fragments and receives the answers as int codes.
 */
public interface ICrmExitApplicationActivity {

    FragmentManager getSupportFragmentManager();

    void setContentView(@LayoutRes int layoutResID);

    /**
     * Answer of the exit popup: 1 leave, 2 leave and tell why, 3 stay.
     */
    void onClickPopup(int type);

    /**
     * Answer of the "why" screen: 4 to 7 a reason, 8 closed without a reason.
     */
    void onClickWhyResponse(int type);
}
