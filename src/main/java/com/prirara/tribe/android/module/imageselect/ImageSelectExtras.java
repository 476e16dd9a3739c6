/*
 * Builds the intent extras for MagicBoxingActivity. The options bundle goes under the key the
 * activity reads with getBundleExtra; with no options set, build returns an empty bundle and the
 * activity keeps its default done-button colour.
 */
package com.prirara.tribe.android.module.imageselect;

import android.os.Bundle;

/**
 * Extras of MagicBoxingActivity: the page's image-select options.
 */
public class ImageSelectExtras {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Bundle options;

        private Builder() {
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            if (options != null) {
                bundle.putBundle("m_options", options);
            }
            return bundle;
        }
    }
}
