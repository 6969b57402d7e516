/*
 * Declares two scheduling calls for a transport context and an attempt number, where b also takes
 * a force flag.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public interface m {
    void a(com.google.android.datatransport.runtime.i transportContext, int attemptNumber);

    void b(com.google.android.datatransport.runtime.i transportContext, int attemptNumber, boolean force);
}
