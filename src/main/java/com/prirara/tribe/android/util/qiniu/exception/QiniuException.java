/*
 * A checked exception that carries only the error text, so callers must catch it or declare it.
 */
package com.prirara.tribe.android.util.qiniu.exception;

/**
 * A failed upload to Qiniu, with the error the upload answered.
 */
public class QiniuException extends Exception {

  public QiniuException(String message) {
    super(message);
  }
}
