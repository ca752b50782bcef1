/*
 * Narrows the option setters of RequestOptions so that each returns GlideOptions, letting a chain
 * of calls keep this type from start to end. Every override passes its arguments unchanged to the
 * superclass and casts what comes back. The cast holds because the superclass returns either this
 * object or a copy of the same runtime class. Settings accumulate in one instance until lock, and
 * after autoClone later setters act on copies, so callers must always keep each returned value.
 */
package com.galrotra.galrotra;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Declares no fields of its own; all state lives in RequestOptions, so clone and apply carry every
 * setting made through this class.
 */
public final class GlideOptions extends RequestOptions {

    @NonNull
    @CheckResult
    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        // Scales the target's size before decoding, e.g. 0.5 on a 200x100 target decodes at
        // 100x50; Glide rejects values outside 0 to 1 with IllegalArgumentException.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions useAnimationPool(boolean useAnimationPool) {
        return (GlideOptions) super.useAnimationPool(useAnimationPool);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions override(int width, int height) {
        // Pixel size used instead of the target's measured size, e.g. override(300, 200) decodes
        // for 300 by 200 whatever view later shows the image.
        return (GlideOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions signature(@NonNull Key signature) {
        // The key becomes part of the cache key, so changing the signature makes earlier cache
        // entries for the same model miss.
        return (GlideOptions) super.signature(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions clone() {
        // Gives an independent copy that can be changed without touching this instance, even if
        // this one is locked.
        return (GlideOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        // Stores a value under option; a second call with the same option replaces the earlier
        // value.
        return (GlideOptions) super.set(option, y);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies over only the settings that options has explicitly set, leaving all others here
        // unchanged.
        return (GlideOptions) super.apply(options);
    }

    @NonNull
    @Override
    public GlideOptions lock() {
        // After this call, further setters on this instance throw unless autoClone has been
        // enabled.
        return (GlideOptions) super.lock();
    }

    @NonNull
    @Override
    public GlideOptions autoClone() {
        // Makes later setters on a locked instance work on fresh copies, leaving the original as
        // it was; a caller that ignores the returned copy loses that change.
        return (GlideOptions) super.autoClone();
    }
}
