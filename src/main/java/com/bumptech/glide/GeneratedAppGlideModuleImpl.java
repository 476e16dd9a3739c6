/*
 * Supplies Glide's app-wide module settings, leaving every option at its default, and makes Glide
 * build a GlideRequests wherever it needs a RequestManager.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.prirara.tribe.android.util.glide.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for an app with a generated API: Glide loads this class by name and
 * hands out GlideRequests as its RequestManagers, which GlideUtils relies on.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False keeps Glide from scanning the manifest for more modules.
        return false;
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference fits the factory's build method, so every RequestManager Glide
        // creates is a GlideRequests.
        return GlideRequests::new;
    }
}
