/*
 * Orders files by last-modified time, oldest first, so trimCache deletes the oldest files first.
 */
package com.qihoo.wallet.plugin.support;

import java.io.File;
import java.util.Comparator;

final class FileAgeComparator implements Comparator<File> {

	private static int compareFiles(File lhs, File rhs) {
		try {
			// Returns only the sign of the long difference, because casting that difference to int
			// could overflow; any exception counts as equal.
			long v = lhs.lastModified() - rhs.lastModified();
			if (v > 0) {
				return 1;
			} else {
				if (v < 0) {
					return -1;
				} else {
					return 0;
				}
			}
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public int compare(File lhs, File rhs) {
		return compareFiles(lhs, rhs);
	}
}
