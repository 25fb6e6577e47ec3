/*
 * Orders files newest first by last-modified time, so that a sorted directory listing puts the
 * most recently written file at the front.
 */
package com.xm.ark.adcore.installReminder;

import java.io.File;
import java.util.Comparator;

/**
 * 文件比较器
 */
class FileModifiedComparator implements Comparator {

    FileModifiedComparator(InstallReminderManager.DirectoryScanTask task) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        int res = 0;
        File file1 = (File) o1;
        File file2 = (File) o2;
        if (file1.lastModified() > file2.lastModified()) { // 最后修改的时间
            res = -1;
        } else if (file1.lastModified() == file2.lastModified()) {
            res = 0;
        } else {
            res = 1;
        }

        return res;
    }

}
