/*
 * Last download status, written by report and readable by any class.
 */
package com.garnotro;

import com.vivo.unionsdk.utils.LOG;

/**
 * Last reported download status.
 */
public class DownloadStatus {
    public static final int FINISHED = 1;
    public static final int FAILED = 2;
    /**
     * volatile, so a status written on one thread is seen by readers on another.
     */
    public static volatile int status;

    static void report(int newStatus) {
        status = newStatus;
        LOG.d("DownloadStatus", "status = " + newStatus);
    }
}
