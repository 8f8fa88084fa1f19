/*
 * Two-way outcome with no data, used by payment status reports.
 */
package com.jalrolio.da;

/**
 * Outcome of a data report.
 */
public interface HCallBack {
    void success();

    void fail();
}
