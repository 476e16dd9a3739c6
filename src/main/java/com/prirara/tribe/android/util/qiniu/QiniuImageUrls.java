/*
 * Builds the query-string suffixes that ask Qiniu's imageView2 service for a resized copy of an
 * image. Each public preset passes fixed dimensions to one of two builders. buildSizeParams uses
 * mode 2 and lets one side be left out by passing -1. buildCropParams uses mode 1 with both sides
 * and a fixed quality of 75. Both builders return an empty string when no usable dimension is
 * given, so appending the result to a URL is harmless.
 */
package com.prirara.tribe.android.util.qiniu;

public class QiniuImageUrls {

  public static String thumbnailHeight480() {
    return buildSizeParams(-1, 480);
  }

  public static String thumbnail200() {
    return buildCropParams(200, 200);
  }

  public static String thumbnail50() {
    return buildCropParams(50, 50);
  }

  public static String maxSize1280() {
    return buildSizeParams(1280, 1280);
  }

  public static String square640() {
    return buildCropParams(640, 640);
  }

  public static String width1280() {
    return buildSizeParams(1280, -1);
  }

  public static String size1280x640() {
    return buildCropParams(1280, 640);
  }

  public static String square480() {
    return buildCropParams(480, 480);
  }

  /**
   * Any side that is not positive is skipped. For example, (-1, 480) gives "?imageView2/2/h/480",
   * while (0, 0) gives "".
   */
  private static String buildSizeParams(int width, int height) {
    String params = "";
    if (width > 0 || height > 0) {
      StringBuilder builder = new StringBuilder("?imageView2/2");
      if (width > 0) {
        builder.append("/w/").append(width);
      }
      if (height > 0) {
        builder.append("/h/").append(height);
      }
      params = builder.toString();
    }
    return params;
  }

  private static String buildCropParams(int width, int height) {
    return buildResizeParams(width, height, 75);
  }

  /**
   * Both sides must be positive, or the result is "". A quality outside 1 to 100 is dropped, so
   * (200, 200, 75) gives "?imageView2/1/w/200/h/200/q/75".
   */
  private static String buildResizeParams(int width, int height, int quality) {
    String params = "";
    if (width > 0 && height > 0) {
      StringBuilder builder = new StringBuilder("?imageView2/1");
      builder.append("/w/").append(width);
      builder.append("/h/").append(height);
      if (quality > 0 && quality <= 100) {
        builder.append("/q/").append(quality);
      }
      params = builder.toString();
    }
    return params;
  }
}
