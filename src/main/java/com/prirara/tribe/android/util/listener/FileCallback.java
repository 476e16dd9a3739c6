package com.prirara.tribe.android.util.listener;

import java.io.File;

/**
 * Callback that receives a file.
 */
public interface FileCallback {

    /**
     * @param file the resulting file
     */
    void onFileReady(File file);
}
