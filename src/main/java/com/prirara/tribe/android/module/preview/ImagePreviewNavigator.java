/*
 * Carries ImagePreviewActivity's launch values through Bundles under one set of keys. The builder
 * collects the values and starts the activity with them as intent extras, and the reader copies
 * them onto the activity's fields. saveToBundle and restoreFromBundle reuse the same keys for
 * instance state, so a restored activity is filled the same way as a launched one.
 */
package com.prirara.tribe.android.module.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Launch values of ImagePreviewActivity: the image urls, the one shown first and the owner's name.
 */
public class ImagePreviewNavigator {
    /**
     * One set of keys serves both intent extras and saved state; renaming a key changes both.
     */
    static final String COMMUNITY_ID = "m_community_id";
    static final String IMAGE_URLS = "m_image_urls";
    static final String POSITION = "m_position";
    static final String NICK_NAME = "m_nick_name";

    public static ImagePreviewBuilder newBuilder() {
        return new ImagePreviewBuilder();
    }

    /**
     * getExtras() returns null when no extras were put, so the reader may hold null; injectInto
     * reads the bundle directly, so check isBundleEmpty first.
     */
    public static ImagePreviewReader readerFromIntent(Intent intent) {
        return new ImagePreviewReader(intent.getExtras());
    }

    /**
     * Writes all four values, nulls included; outState must not be null.
     */
    public static Bundle saveToBundle(ImagePreviewActivity target, Bundle outState) {
        outState.putString(COMMUNITY_ID, target.communityId);
        outState.putStringArrayList(IMAGE_URLS, target.imageUrls);
        outState.putInt(POSITION, target.position);
        outState.putString(NICK_NAME, target.nickName);
        return outState;
    }

    /**
     * A null state leaves the fields unchanged.
     */
    public static void restoreFromBundle(ImagePreviewActivity target, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            new ImagePreviewReader(savedInstanceState).injectInto(target);
        }
    }

    public static class ImagePreviewBuilder {
        private final Bundle bundle = new Bundle();

        public ImagePreviewBuilder communityId(String communityId) {
            bundle.putString(COMMUNITY_ID, communityId);
            return this;
        }

        public ImagePreviewBuilder imageUrls(ArrayList<String> imageUrls) {
            bundle.putStringArrayList(IMAGE_URLS, imageUrls);
            return this;
        }

        public ImagePreviewBuilder position(int position) {
            bundle.putInt(POSITION, position);
            return this;
        }

        public ImagePreviewBuilder nickName(String nickName) {
            bundle.putString(NICK_NAME, nickName);
            return this;
        }

        public void start(Context context) {
            context.startActivity(new Intent(context, ImagePreviewActivity.class).putExtras(bundle));
        }
    }

    public static class ImagePreviewReader {
        private final Bundle bundle;

        ImagePreviewReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isBundleEmpty() {
            return bundle == null || bundle.isEmpty();
        }

        /**
         * Every field is overwritten. A missing key gives null for the strings and the list, and 0
         * for position, so extras without a position open at the first image.
         */
        public void injectInto(ImagePreviewActivity target) {
            target.communityId = bundle.getString(COMMUNITY_ID);
            target.imageUrls = bundle.getStringArrayList(IMAGE_URLS);
            target.position = bundle.getInt(POSITION);
            target.nickName = bundle.getString(NICK_NAME);
        }
    }
}
