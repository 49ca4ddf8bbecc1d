package com.gardenor.puresocle.data.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Registers ResizableImageLoader so Glide loads ResizableImage models (the "[WBFORMAT]" URLs);
 * declared in the manifest as a "GlideModule" meta-data.
 */
@SuppressWarnings("deprecation")
public class ResizableImageGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide's defaults.
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(ResizableImage.class, InputStream.class, new ResizableImageLoader.Factory(context));
    }
}
