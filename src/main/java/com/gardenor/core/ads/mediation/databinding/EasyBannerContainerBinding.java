/*
 * Ties the easy_banner_container layout to typed fields. The root must be an
 * EasyMediationBannerContainer and is exposed both as root and as easyBannerContainer; the Smart
 * banner is found by ID inside it. Both inflate paths end in bind, which checks for the Smart
 * banner and casts the root.
 */
package com.gardenor.core.ads.mediation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.core.ads.mediation.R;
import com.gardenor.core.ads.mediation.views.EasyMediationBannerContainer;
import com.gardenor.core.ads.smart.views.EasySASBannerView;

/**
 * View binding of layout easy_banner_container: the mediation container and its Smart banner.
 */
public final class EasyBannerContainerBinding implements ViewBinding {
    @NonNull
    private final EasyMediationBannerContainer rootView;

    @NonNull
    public final EasyMediationBannerContainer easyBannerContainer;

    @NonNull
    public final EasySASBannerView easySmartBanner;

    private EasyBannerContainerBinding(@NonNull EasyMediationBannerContainer rootView,
                                       @NonNull EasyMediationBannerContainer easyBannerContainer,
                                       @NonNull EasySASBannerView easySmartBanner) {
        this.rootView = rootView;
        this.easyBannerContainer = easyBannerContainer;
        this.easySmartBanner = easySmartBanner;
    }

    @Override
    @NonNull
    public EasyMediationBannerContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static EasyBannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EasyBannerContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand only when asked and a parent exists, so
        // bind always gets the layout's own root view.
        View root = inflater.inflate(R.layout.easy_banner_container, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EasyBannerContainerBinding bind(@NonNull View rootView) {
        EasySASBannerView easySmartBanner = rootView.findViewById(R.id.easy_smart_banner);
        if (easySmartBanner == null) {
            // A layout without this ID fails here, with the ID's resource name in the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.easy_smart_banner));
        }
        // The cast throws ClassCastException when the root is not a mediation container.
        EasyMediationBannerContainer container = (EasyMediationBannerContainer) rootView;
        return new EasyBannerContainerBinding(container, container, easySmartBanner);
    }
}
