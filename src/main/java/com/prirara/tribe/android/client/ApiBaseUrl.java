package com.prirara.tribe.android.client;

import com.prirara.tribe.android.util.ResourceUtils;

/**
 * 根据是否为Debug版本获取对应的BaseUrl
 */
class ApiBaseUrl {

    /**
     * Retrofit requires a base URL ending in "/"; the choice is made once, when the class loads.
     * The system property "tribe.api.url" (e.g. "http://127.0.0.1:8080/v1/") points it at another
     * server.
     */
    static final String baseUrl = System.getProperty("tribe.api.url",
            ResourceUtils.isDebugBuild() ? "http://debug.app-backend.example:3000/v1/" :
                                           "https://api.app-backend.example:3000/v1/");
}
