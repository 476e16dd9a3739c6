/*
 * File-system helpers built on java.io.File. They check, create and recursively delete
 * directories, sum directory sizes, copy a file, hash a string with MD5, extract a file-name
 * suffix and format byte counts. copyFile goes through copyFileWithOption, which clears an
 * existing target, creates its parent with ensureDirectory and then streams the bytes via
 * FileStreamUtils.writeStreamToFile. Most operations report failure through a boolean or sentinel
 * return value.
 */
package com.prirara.tribe.android.util;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class FileUtils {

    /**
     * Consulted by copyFile only when the destination already exists; returning false keeps the
     * existing file and the copy still reports true.
     */
    public interface OverwriteChecker {
        boolean shouldOverwrite();
    }

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * 是否为存在的文件夹
     *
     * @param dirFile 文件
     * @return true/false
     */
    public static boolean isExistingDirectory(File dirFile) {
        return dirFile != null && dirFile.exists() && dirFile.isDirectory();
    }

    /**
     * 确保存在文件夹
     *
     * @param dirFile 文件夹
     * @return true/false
     */
    public static boolean ensureDirectory(File dirFile) {
        boolean isSuccessfulEnd = false;

        if (dirFile != null) {
            if (dirFile.exists()) {
                // An existing plain file at this path yields false, since mkdirs cannot turn it
                // into a directory.
                isSuccessfulEnd = dirFile.isDirectory();
            } else {
                isSuccessfulEnd = dirFile.mkdirs();
            }
        }

        return isSuccessfulEnd;
    }

    /**
     * 删除文件夹及其中内容
     *
     * @param dirFile 目录文件
     * @return true/false
     */
    public static boolean deleteDirectory(File dirFile) {
        boolean isSuccessfulEnd = false;

        if (dirFile == null) {
            return false;
        } else if (!dirFile.exists()) {
            // A missing directory counts as already deleted; an existing path that is not a
            // directory falls through and returns false.
            isSuccessfulEnd = true;
        } else {
            if (dirFile.isDirectory()) {
                File[] files = dirFile.listFiles();
                //目录下文件或文件夹的文件
                if (files != null && files.length != 0) {
                    // Deletion stops at the first file or subdirectory that cannot be removed, so
                    // a failed call can leave the tree partly deleted.
                    for (File file : files) {
                        if (file.isFile()) {
                            boolean isDeleted = file.delete();
                            if (!isDeleted) {
                                return false;
                            }
                        } else if (file.isDirectory()) {
                            boolean isDeleted = deleteDirectory(file);
                            if (!isDeleted) {
                                return false;
                            }
                        }
                    }
                }

                // The directory itself is removed last, because File.delete fails on a directory
                // that still has entries.
                isSuccessfulEnd = dirFile.delete();
            }
        }

        return isSuccessfulEnd;
    }

    /**
     * 删除文件
     *
     * @param file 文件
     * @return true/false
     */
    public static boolean deleteFileIfExists(File file) {
        boolean isSuccessfulEnd = false;

        if (file == null) {
            return false;
        } else if (!file.exists()) {
            isSuccessfulEnd = true;
        } else if (file.isFile()) {
            // A directory at this path is not removed, and the call returns false.
            isSuccessfulEnd = file.delete();
        }

        return isSuccessfulEnd;
    }

    /**
     * 获取目录占用的空间大小
     *
     * @param dirFile 目录文件
     * @return 目录占用空间大小
     */
    public static long getDirectorySize(File dirFile) {
        if (!isExistingDirectory(dirFile)) {
            // -1 marks a missing or non-directory argument; otherwise only regular file lengths
            // are summed, recursing into each subdirectory.
            return -1L;
        }

        long dirSize = 0L;
        File[] files = dirFile.listFiles();

        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    dirSize += getDirectorySize(file);
                } else {
                    dirSize += file.length();
                }
            }
        }

        return dirSize;
    }

    /**
     * md5 algorithm
     */
    public static String md5(String string) {
        String returnMd5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            // Signum 1 reads the 16-byte digest as a non-negative number, and %032x left-pads with
            // zeros, so a digest with leading zero bytes still gives 32 lowercase hex characters.
            BigInteger bi = new BigInteger(1, md.digest());
            returnMd5 = String.format("%032x", bi);
        } catch (Exception e) {
            // Any failure, including a null argument, leaves the empty string as the result.
            e.printStackTrace();
        }

        return returnMd5;
    }

    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 同步给定文件到指定路径
     *
     * @param fromFile          被同步的文件
     * @param toPath            文件同步到哪
     * @param overwriteChecker  如果存在是否覆盖的逻辑
     * @param isDeleteOriginial 是否删除源文件
     * @return true/false
     */
    private static boolean copyFileWithOption(File fromFile, File toPath, OverwriteChecker overwriteChecker, boolean isDeleteOriginial) {
        // Rejects null arguments, a source that is not an existing regular file, and copying a
        // path onto itself as compared by File.equals.
        if (fromFile == null || toPath == null || fromFile.equals(toPath) || !fromFile.exists()
                || !fromFile.isFile()) {
            return false;
        }

        if (toPath.exists()) {
            if (!overwriteChecker.shouldOverwrite()) {
                return true;
            }

            // The old target is removed before writing, so its content is gone even if the copy
            // below fails.
            boolean isDeleteSuccess = toPath.delete();

            if (!isDeleteSuccess) {
                return false;
            }
        }

        boolean isMakeDirSuccess = ensureDirectory(toPath.getParentFile());
        if (!isMakeDirSuccess) {
            return false;
        }

        boolean isCancer = false;

        try {
            FileInputStream fromStream = new FileInputStream(fromFile);
            // With append false the target is truncated, and writeStreamToFile passes the source
            // stream to IoUtils.closeQuietly in its finally block once copying starts.
            boolean isWriteSuccess = FileStreamUtils.writeStreamToFile(toPath, fromStream, false);

            if (isWriteSuccess) {
                if (isDeleteOriginial) {
                    // With isDeleteOriginial set, success also requires deleting the source; a
                    // copy whose source cannot be deleted returns false.
                    isCancer = deleteFileIfExists(fromFile);
                } else {
                    isCancer = true;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return isCancer;
    }


    /**
     * 同步给定文件到指定路径
     *
     * @param fromFile         被同步的文件
     * @param toPath           文件同步到哪
     * @param overwriteChecker 如果存在是否覆盖的逻辑
     * @return true/false
     */
    public static boolean copyFile(File fromFile, File toPath, OverwriteChecker overwriteChecker) {
        return copyFileWithOption(fromFile, toPath, overwriteChecker, false);
    }

    public static String getFileSuffix(String fileName) {
        //空白文件名原样返回
        String suffixFileName = fileName;
        if (!isBlank(fileName)) {
            // Examples: "a/b.tar.gz" gives "gz"; "path/to.path/text" gives "" because the last dot
            // comes before the last separator; "name." gives "".
            int dotIndex = fileName.lastIndexOf('.');
            int separatorIndex = fileName.lastIndexOf(File.separator);
            //如果点分割符出现在分隔符之前（path/to.path/text）,或者根本不包含点分隔符，则为无suffixName
            if (dotIndex != -1 && separatorIndex < dotIndex) {
                suffixFileName = fileName.substring(dotIndex + 1);
            } else {
                suffixFileName = "";
            }
        }

        return suffixFileName;
    }

    /**
     * Null, empty and whitespace-only strings all count as blank, tested char by char with
     * Character.isWhitespace.
     */
    private static boolean isBlank(String str) {
        if (str != null) {
            int n = str.length();
            for (int i = 0; i < n; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        } else {
            return true;
        }
    }

    @SuppressLint("DefaultLocale")
    public static String formatFileSize(long size) {
        // With maxIndex 2 the byte and K branches are skipped, so the result is in M or G: 5242880
        // becomes "5.00M" and 500 becomes "0.00M".
        return formatSize(size, 2, true, 2);
    }

    /**
     * maxIndex acts as the smallest unit allowed (0 bytes, 1 K, 2 M, then G), and the first unit
     * whose range holds size wins. isRinseOffB drops the trailing B after K, M and G. Formatting
     * follows the device's default locale.
     */
    @SuppressLint({"DefaultLocale"})
    public static String formatSize(long size, int maxIndex, boolean isRinseOffB, int precision) {
        if (size < 0L) {
            return "shouldn't be less than zero!";
        } else if (size < 1024L && maxIndex <= 0) {
            return String.format("%." + precision + "fB", new Object[]{Double.valueOf((double) size)});
        } else if (size < 1048576L && maxIndex <= 1) {
            return String.format("%." + precision + "fK" + (isRinseOffB ? "" : "B"), new Object[]{Double.valueOf((double) size / 1024.0D)});
        } else {
            return size < 1073741824L && maxIndex <= 2 ? String.format("%." + precision + "fM" + (isRinseOffB ? "" : "B"), new Object[]{Double.valueOf((double) size / 1048576.0D)}) : String.format("%." + precision + "fG" + (isRinseOffB ? "" : "B"), new Object[]{Double.valueOf((double) size / 1.073741824E9D)});
        }
    }
}
