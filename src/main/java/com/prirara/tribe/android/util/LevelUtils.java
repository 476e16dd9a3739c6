/*
 * Lists the reputation thresholds that ResourceUtils.getBucketValue walks through.
 */
package com.prirara.tribe.android.util;

/**
 * The reputation at which each level starts, in ascending order.
 */
public class LevelUtils {

    public static final int[] REPUTATION_THRESHOLDS = {0, 100, 300, 600, 1000, 2000, 4000, 8000, 15000, 30000};

    /**
     * This is the same array object, not a copy, so changing one changes the other.
     */
    public static final int[] REPUTATION_LEVELS = REPUTATION_THRESHOLDS;
}
