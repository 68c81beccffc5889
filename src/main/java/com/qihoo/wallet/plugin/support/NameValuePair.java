/*
 * Holds a name and a value for a form field, or for a multipart file part when the value is a file
 * path. Static helpers format byte counts, empty directories recursively, move files and trim a
 * cache directory.
 */
package com.qihoo.wallet.plugin.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;

import com.qihoo.wallet.plugin.ui.DialogBuilder;

public final class NameValuePair {
	private String name;
	private String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static String formatSize(long size) {
        String formatted;
        int unitIndex = 0;
        if (size <= 0) {
            formatted = "0B";
        } else {
            String[] units = {"B", "K", "M", "G"};
            float f = (float) size;
            // Divides by 1024 until the value is below 1024. For example, 1536 becomes 1.5 with
            // unit K, giving 1.5K, and 2048 gives 2.0, which is trimmed to 2K.
            while (f >= 1024.0f) {
                unitIndex++;
                f /= 1024.0f;
            }
            String number = String.format(Locale.US, "%.01f", f);
            if (number.endsWith(".0")) {
                number = number.substring(0, number.length() - 2);
            }
            formatted = number + units[unitIndex];
        }
        return formatted;
    }

	public static void clearDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            // Deletes everything inside dir but keeps dir itself.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    deleteRecursively(file);
                }
            }
        }
    }

    private static void deleteRecursively(File f) {
        if (f != null) {
            // Children go first because File.delete fails on a non-empty directory; failed
            // deletions are ignored.
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        deleteRecursively(file);
                    }
                }
            }
            f.delete();
        }
    }

    public static void moveFile(File src, File dest) {
        File realSrc, realDest;
        try {
            // Canonical paths let two spellings of one file compare equal, in which case nothing
            // is done; if resolving them fails, absolute paths are used instead.
            src = src.getCanonicalFile();
            realSrc = src;
            realDest = dest.getCanonicalFile();
        } catch (Exception e) {
            realSrc = new File(src.getAbsolutePath());
            realDest = new File(dest.getAbsolutePath());
        }
        if (realSrc.exists() && !realSrc.equals(realDest)) {
            // Any existing destination is removed first so that the rename or the copy can take
            // its place.
            realDest.delete();
            // With the same parent directory the move is a rename, whose result is not checked;
            // otherwise the bytes are copied.
            if (realSrc.getParentFile().equals(realDest.getParentFile())) {
                realSrc.renameTo(realDest);
                return;
            }
            InputStream fis = null;
            OutputStream fos = null;
            try {
                fis = new FileInputStream(realSrc);
                fos = new FileOutputStream(realDest);
                DialogBuilder.copyStream(fis, fos);
                // The source is deleted only once its copy is complete.
                realSrc.delete();
            } catch (Exception e) {
            } finally {
                // A failed copy leaves the source in place and possibly a partial destination.
                DialogBuilder.closeQuietly(fis);
                DialogBuilder.closeQuietly(fos);
            }
        }
    }

	// Deletes the oldest files until the directory holds less than 5 MB.
	public static void trimCache(File dir) {
		long totalSize;
		if (dir.isDirectory()) {
			totalSize = 0;
			File[] files = dir.listFiles();
			if (files != null && files.length > 0) {
				for (File file : files) {
					// Only top-level entries are summed, and a subdirectory's length does not
					// include its contents.
					totalSize += file.length();
				}
			}
			// 5242880 is 5 × 1024 × 1024. With 6 MB in total and a 2 MB oldest file, one deletion
			// leaves 4 MB and the loop stops.
			if (totalSize > 5242880) {
				Arrays.sort(files, new FileAgeComparator());
				for (File file : files) {
					totalSize -= file.length();
					file.delete();
					if (totalSize < 5242880) {
						return;
					}
				}
			}
		}
	}

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
