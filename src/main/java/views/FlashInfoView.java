/*
 * A frame layout that, when clicked, opens the home activity with the audience menu item selected,
 * using the activity found from the view's context. When the view is detached from the window, the
 * two runnables mChangePager and mCallApi are removed from mHandler.
 */
package views;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.gardenor.puremedia.R;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.util.context.ContextUtil;

public class FlashInfoView extends FrameLayout implements View.OnClickListener {

    // ----------------------------------------
    // Datas
    // ----------------------------------------

    Runnable mChangePager;
    Runnable mCallApi;
    private Handler mHandler;

    // ----------------------------------------
    // Constructors
    // ----------------------------------------

    protected FlashInfoView() {
        super(null);
    }

    // ----------------------------------------
    // View
    // ----------------------------------------

    public int getLayoutId() {
        return R.layout.flash_info;
    }

    // ----------------------------------------
    // Click Listener
    // ----------------------------------------

    @Override
    public void onClick(View v) {
        try {
            // Any exception thrown while finding the activity or opening it is caught and dropped,
            // so a tap does nothing instead of crashing.
            DeepLinkResolver.openHomeActivityWithSelectedMenuItem(ContextUtil.scanForActivity(getContext()), R.id.nav_sections_audience);
        }
        catch (Exception ignore) {
        }
    }

    // ----------------------------------------
    // Lifecycle
    // ----------------------------------------

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        // Removal happens only when a handler exists.
        if (mHandler != null) {
            mHandler.removeCallbacks(mChangePager);
            mHandler.removeCallbacks(mCallApi);
        }
    }
}
