/*
 * Maps failures from network calls to messages for the user. No-network and upload errors get
 * fixed resource texts, while HTTP error answers are read for a message from their JSON body.
 * parseError builds on getErrorMessage and always yields some text.
 */
package com.prirara.tribe.android.util;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.exceptions.NoNetworkException;
import com.prirara.tribe.android.util.qiniu.exception.QiniuException;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Turns the errors of API calls into text for the user.
 */
public class ErrorMessageFactory {

    private ErrorMessageFactory() {
    }

    /**
     * The text for an error, or null when there is none to show: an error answer gives the
     * "message" (or "error") field of its JSON body.
     */
    public static String getErrorMessage(Throwable error) {
        // The order of these checks decides which text an error gets when it matches more than one
        // type; the plain IOException branch comes last.
        if (error instanceof NoNetworkException) {
            return ResourceUtils.getString(R.string.no_network);
        } else if (error instanceof HttpException) {
            return readMessage(((HttpException) error).response().errorBody());
        } else if (error instanceof QiniuException) {
            return ResourceUtils.getString(R.string.image_upload_failed);
        } else if (error instanceof IOException) {
            return ResourceUtils.getString(R.string.no_network);
        }
        return null;
    }

    /**
     * Like getErrorMessage, but never empty: falls back to the error's own message, then to its
     * class name.
     */
    public static String parseError(Throwable error) {
        // error must not be null: getErrorMessage returns null for it, and getMessage would then
        // be called on null.
        String message = getErrorMessage(error);
        if (TextUtils.isEmpty(message)) {
            message = error.getMessage();
        }
        return TextUtils.isEmpty(message) ? error.getClass().getSimpleName() : message;
    }

    private static String readMessage(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            // string() reads the whole body and uses it up; a body that cannot be parsed throws
            // here and ends in null.
            JsonElement json = new JsonParser().parse(body.string());
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                // "message" is tried first, so {"message":"a","error":"b"} gives "a"; a "message"
                // that is an object or array is skipped in favour of "error".
                for (String key : new String[]{"message", "error"}) {
                    if (object.has(key) && object.get(key).isJsonPrimitive()) {
                        return object.get(key).getAsString();
                    }
                }
            }
        } catch (Exception ignored) {
            // not a JSON body
        }
        return null;
    }
}
