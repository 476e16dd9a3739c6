/*
 * Reads the nickname tips and default nickname shown at sign-up from string resources, through the
 * application resources.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.R;

/**
 * The texts that explain nickname rules at sign-up.
 */
public class NicknameRules {

    public static String getAvailableTip() {
        return ResourceUtils.getString(R.string.nickname_tip_available);
    }

    public static String getInvalidTip() {
        return ResourceUtils.getString(R.string.nickname_tip_invalid);
    }

    /**
     * How a newcomer is greeted before choosing a nickname.
     */
    public static String getDefaultNickname() {
        // The text comes from resources, not from the user, so it follows the resource locale.
        return ResourceUtils.getString(R.string.nickname_default);
    }
}
