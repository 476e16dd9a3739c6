package com.prirara.tribe.android.model.exceptions;

import java.io.IOException;

/**
 * Thrown by the API client before a request is sent while the device is offline.
 */
public class NoNetworkException extends IOException {
}
