/*
 * Holds an executor, event store, scheduler and synchronizer in final fields, so k's tag-0 action
 * can reach the synchronizer d through one object.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.concurrent.Executor;

public class l {
    public final Executor a;
    public final com.google.android.datatransport.runtime.scheduling.persistence.c b;
    public final m c;
    public final com.google.android.datatransport.runtime.synchronization.a d;

    public l(Executor executor, com.google.android.datatransport.runtime.scheduling.persistence.c eventStore,
            m scheduler, com.google.android.datatransport.runtime.synchronization.a synchronizer) {
        this.a = executor;
        this.b = eventStore;
        this.c = scheduler;
        this.d = synchronizer;
    }
}
