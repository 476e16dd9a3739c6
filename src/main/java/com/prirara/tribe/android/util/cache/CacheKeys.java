/*
 * Builds cache keys that differ only in the id they are scoped to; all four named variants return
 * build's result, so keys for communities and for users share one format.
 */
package com.prirara.tribe.android.util.cache;

/**
 * Cache keys scoped to a community or a user: the name, an underscore, then the id.
 */
public class CacheKeys {

    public static String build(String name, String scopeId) {
        // Example: build("feed", "42") gives "feed_42"; a null id gives "feed_null", since Java
        // string concatenation writes null as text.
        return name + "_" + scopeId;
    }

    public static String key(String name, String communityId) {
        return build(name, communityId);
    }

    public static String forCommunity(String name, String communityId) {
        return build(name, communityId);
    }

    public static String forUser(String name, String userId) {
        return build(name, userId);
    }

    public static String userKey(String name, String userId) {
        return build(name, userId);
    }
}
