/*
 * Read-only view of a thread's request count, timestamps, name and priority.
 */
package com.brivoza.base.util.threadpool;

public interface ThreadInformation {
    long getNoProcessedRequests();

    long getLastCompletionTime();

    long getLastStartTime();

    String getName();

    int getPriority();
}
