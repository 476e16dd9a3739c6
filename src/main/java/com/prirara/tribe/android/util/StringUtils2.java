/*
 * Null-safe helpers for strings and for finding web links in message text. Each link becomes a
 * TextAction holding its position and, for links of a known shape, its community, action and
 * value.
 */
package com.prirara.tribe.android.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.prirara.tribe.android.model.message.TextAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Null-safe string checks and the links found in message text.
 */
public class StringUtils2 {

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls are equal; a null and a string are not.
        return TextUtils.equals(a, b);
    }

    public static boolean endsWith(String s, String suffix) {
        return s != null && suffix != null && s.endsWith(suffix);
    }

    /**
     * Half-width or full-width question mark.
     */
    public static boolean containsQuestionMark(String s) {
        return s != null && (s.contains("?") || s.contains("\uff1f"));
    }

    /**
     * One action per web link in the text. A link of the form
     * scheme://community.host/action/value also names its community, action and value.
     */
    public static List<TextAction> findTextActions(String text) {
        List<TextAction> actions = new ArrayList<>();
        if (text == null) {
            return actions;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            Uri uri = Uri.parse(url.contains("://") ? url : "http://" + url);
            String host = uri.getHost();
            String community = null;
            String action = null;
            String value = null;
            List<String> segments = uri.getPathSegments();
            // Needs a dot after at least one character of the host and exactly two path segments:
            // host "abc" followed by a dot and the rest, with path /posts/7, gives community abc,
            // action posts and value 7.
            if (host != null && host.indexOf('.') > 0 && segments.size() == 2) {
                community = host.substring(0, host.indexOf('.'));
                action = segments.get(0);
                value = segments.get(1);
            }
            // start and end are the offsets of the match in the original text.
            actions.add(new TextAction(url, matcher.start(), matcher.end(), community, action, value));
        }
        return actions;
    }
}
