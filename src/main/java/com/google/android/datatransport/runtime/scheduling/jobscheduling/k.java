/*
 * Packs many unrelated deferred actions into one Runnable. Each constructor stores a target in i
 * and a tag in h_3, and run() switches on the tag to perform that target's action. Most cases
 * notify a listener, tear down a view or complete a pending result. The cases that call a remote
 * listener catch RemoteException and log it instead of throwing. Case 12 differs: it loops on a
 * blocking queue until its thread is interrupted.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.internal.o;
import com.google.android.gms.ads.internal.util.m0_2;
import com.google.android.gms.common.api.internal.e1_2;
import com.google.android.gms.common.api.internal.f1;
import com.google.android.gms.common.api.internal.w_2;
import com.google.android.gms.common.api.internal.x1;
import com.google.android.gms.internal.ads.bj;
import com.google.android.gms.internal.ads.c4;
import com.google.android.gms.internal.ads.d0_2;
import com.google.android.gms.internal.ads.e0_2;
import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.fk;
import com.google.android.gms.internal.ads.g6;
import com.google.android.gms.internal.ads.hk0;
import com.google.android.gms.internal.ads.ia1;
import com.google.android.gms.internal.ads.k0_2;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.n6;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.ns;
import com.google.android.gms.internal.ads.oh;
import com.google.android.gms.internal.ads.ph;
import com.google.android.gms.internal.ads.qh;
import com.google.android.gms.internal.ads.qs;
import com.google.android.gms.internal.ads.r91;
import com.google.android.gms.internal.ads.ro;
import com.google.android.gms.internal.ads.rt;
import com.google.android.gms.internal.ads.s;
import com.google.android.gms.internal.ads.s4;
import com.google.android.gms.internal.ads.tp;
import com.google.android.gms.internal.ads.tt;
import com.google.android.gms.internal.ads.xj;
import com.google.android.gms.internal.ads.zi;
import com.google.android.gms.internal.ads.zzcmb;
import com.google.android.gms.internal.ads.zzdom;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import marker.Marker;
import support.util.Utils;

public final class k implements Runnable {
    /**
     * Action tag set by the constructor. Any value without its own case, which in practice is 29,
     * falls to default.
     */
    public int h_3;
    /**
     * Target of the action. Its type depends on the tag, and for tag 29 it is a WeakReference.
     */
    public final Object i;

    /**
     * Tag 0 is the only action built from l, the dependency holder in this package.
     */
    public k(l dependencies) {
        this.h_3 = 0;
        this.i = dependencies;
    }

    // Each constructor selects the action that run() performs on the stored target.
    public final void run() {
        switch (this.h_3) {
            case 0: {
                l dependencies = (l) this.i;
                // Passes a new platforminfo d built from l to the synchronizer held in l.d.
                dependencies.d.a(new com.google.firebase.platforminfo.d(dependencies));
                return;
            }
            case 1:
                ((com.google.android.gms.ads.internal.overlay.c) this.i).N7();
                return;
            case 2: {
                com.google.android.gms.ads.internal.util.a worker = (com.google.android.gms.ads.internal.util.a) this.i;
                Thread.currentThread();
                // Throws NullPointerException before a() is called when no worker was stored.
                Objects.requireNonNull(worker);
                ((com.google.android.gms.ads.internal.util.a) this.i).a();
                return;
            }
            case 3:
                ((m0_2) this.i).u();
                return;
            case 4: {
                com.google.android.gms.tasks.h completion = (com.google.android.gms.tasks.h) this.i;
                int value = com.google.android.gms.cloudmessaging.c.a_4;
                // Fails the pending task with a TIMEOUT IOException. "No response" is logged only
                // when a() returns true.
                if (completion.a(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
            case 5: {
                w_2 client = (w_2) this.i;
                com.google.android.gms.common.f availability = client.d;
                Context context = client.c;
                Objects.requireNonNull(availability);
                // getAndSet(true) on a shared static flag lets only the first such run in the
                // process cancel notification 10436. Later runs skip the cancel.
                if (!com.google.android.gms.common.h.c.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) context
                                .getSystemService("notification");
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                        }
                    } catch (SecurityException ignored) {
                    }
                }
                return;
            }
            case 6: {
                f1 listener = ((e1_2) this.i).o;
                // Delivers a result built with code 4 to the connection's listener.
                com.google.android.gms.common.b result = new com.google.android.gms.common.b(4);
                ((com.google.android.gms.common.api.internal.e.b) listener).b(result);
                return;
            }
            case 7:
                ((x1) this.i).t.lock();
                try {
                    x1.j((x1) this.i);
                } finally {
                    ((x1) this.i).t.unlock();
                }
                return;
            case 8: {
                com.google.android.gms.internal.ads.b adLoader = (com.google.android.gms.internal.ads.b) this.i;
                // Nothing is sent when no listener is attached. Otherwise code 1 is reported, and
                // a RemoteException is only logged.
                if (adLoader.h_3.h != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adLoader.h_3.h.l0(1);
                    } catch (RemoteException e) {
                        com.google.android.gms.common.util.h.X2("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            case 9: {
                com.google.android.gms.internal.ads.c adListener = (com.google.android.gms.internal.ads.c) this.i;
                // Same pattern as case 8, but the listener is read directly from the target.
                if (adListener.h_3 != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adListener.h_3.l0(1);
                    } catch (RemoteException e) {
                        com.google.android.gms.common.util.h.X2("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            case 10: {
                // Reports completion with an empty list, and only when a listener is set.
                n6 listener = ((com.google.android.gms.internal.ads.d) this.i).h_3;
                if (listener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        listener.B5(Collections.emptyList());
                    } catch (RemoteException e) {
                        com.google.android.gms.common.util.h.X2("Could not notify onComplete event.", e);
                    }
                }
                return;
            }
            case 11: {
                com.google.android.gms.internal.ads.f rewardedAd = (com.google.android.gms.internal.ads.f) this.i;
                // Reports code 1 to the rewarded listener i when it is present.
                if (rewardedAd.i != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        rewardedAd.i.o3(1);
                    } catch (RemoteException e) {
                        com.google.android.gms.common.util.h.X2("Could not notify onRewardedVideoAdFailedToLoad event.",
                                e);
                    }
                }
                return;
            }
            case 12: {
                e0_2 reporter = (e0_2) this.i;
                Objects.requireNonNull(reporter);
                // Blocks on take() for each entry and returns only when interrupted. Entries whose
                // data has an empty i are dropped without sending.
                while (true) {
                    k0_2 entry;
                    n0_2 data;
                    try {
                        entry = reporter.a.take();
                        data = entry.c();
                    } catch (InterruptedException e) {
                        com.google.android.gms.common.util.h.X2("CsiReporter:reporter interrupted", e);
                        return;
                    }
                    if (!TextUtils.isEmpty(data.i)) {
                        // Builds the request from reporter.b and the entry's d() map, and sends it
                        // with the entry's data.
                        reporter.b(reporter.a(reporter.b, entry.d()), data);
                    }
                }
            }
            case 13: {
                g6 binderWrapper = (g6) this.i;
                // When a is null, neither b() nor the binder flush runs.
                if (binderWrapper.a != null) {
                    binderWrapper.a.b();
                    Binder.flushPendingCommands();
                }
                return;
            }
            case 14:
                ((oh) this.i).i();
                return;
            case 15: {
                qh spinner = (qh) (ph) this.i;
                // Removes x only when o_2 is set and x is still attached, so a detached view is
                // never removed.
                if (spinner.o_2 && spinner.x.getParent() != null) {
                    spinner.j.removeView(spinner.x);
                }
                if (spinner.w != null) {
                    // Times getBitmap with o.a.k.c() before and after. y is set only when a frame
                    // was actually grabbed.
                    long start = o.a.k.c();
                    if (spinner.n.getBitmap(spinner.w) != null) {
                        spinner.y = true;
                    }
                    long elapsed = o.a.k.c() - start;
                    if (Utils.isLoggingEnabled()) {
                        // 46 is only the builder's starting capacity, and longer text still fits.
                        Utils.logDebug(new StringBuilder(46).append("Spinner frame grab took ").append(elapsed)
                                .append("ms").toString());
                    }
                    // With m = 16 and a grab taking 40, the spinner is suspended: r goes false, w
                    // goes null so later runs skip the grab, and the tracker records "40". A 10 ms
                    // grab changes nothing.
                    if (elapsed > spinner.m) {
                        com.google.android.gms.common.util.h
                                .t3("Spinner frame grab crossed jank threshold! Suspending spinner.");
                        spinner.r = false;
                        spinner.w = null;
                        k0_2 tracker = spinner.k;
                        if (tracker != null) {
                            tracker.b("spinner_jank", Long.toString(elapsed));
                        }
                    }
                }
                return;
            }
            case 16: {
                bj registry = o.a.A;
                zi entry = (zi) this.i;
                // Removes this entry from the global registry's set h.
                registry.h.remove(entry);
                return;
            }
            case 17: {
                xj view = (xj) this.i;
                view.i.o0();
                com.google.android.gms.ads.internal.overlay.c overlay = view.i.U();
                if (overlay != null) {
                    overlay.t.removeView(overlay.n);
                    overlay.J7(true);
                }
                return;
            }
            case 18: {
                String event = (String) this.i;
                e0_2 reporter = o.a.h.e();
                // Drops the first character, so "Ab12" gives "b12". An empty string throws
                // StringIndexOutOfBoundsException.
                String code = event.substring(1);
                // Only codes not already in g are reported. The LinkedHashMap keeps sdkVersion
                // before ue.
                if (!reporter.g.contains(code)) {
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("sdkVersion", reporter.f);
                    map.put("ue", code);
                    reporter.b(reporter.a(reporter.b, map), null);
                }
                return;
            }
            case 19: {
                com.google.android.gms.dynamic.a wrapper = (com.google.android.gms.dynamic.a) this.i;
                int unusedValue = ek.h;
                kb manager = o.a.w;
                Objects.requireNonNull(manager);
                // The flag check runs under the kb.a lock. The run returns early unless both flag
                // K2 and kb.b are true.
                synchronized (kb.a) {
                    s<Boolean> flag = d0_2.K2;
                    if (!r91.a.g.a(flag).booleanValue() || !kb.b) {
                        return;
                    }
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    manager.d.g2(wrapper);
                    return;
                } catch (RemoteException | NullPointerException e) {
                    com.google.android.gms.common.util.h.j3("#007 Could not call remote method.", e);
                }
                return;
            }
            case 20:
                ((ek) this.i).i.destroy();
                return;
            case 21:
                fk.J0((fk) this.i);
                return;
            case 22:
                ((kn) this.i).i.d.f();
                return;
            case 23: {
                nn player = ((kn) this.i).i.d;
                // Holding the player's monitor means code synchronized on the same player sees l()
                // and p = true together.
                synchronized (player) {
                    player.l();
                    player.p = true;
                }
                return;
            }
            case 24: {
                ro loader = (ro) this.i;
                c4 callback = loader.m.e;
                // Nothing happens without a callback. Otherwise the context is wrapped in a
                // dynamic.b for the remote call.
                if (callback != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ia1 request = loader.o.get();
                        Context context = loader.h_3;
                        callback.K2(request, new com.google.android.gms.dynamic.b<>(context));
                    } catch (RemoteException e) {
                        com.google.android.gms.common.util.h.L2("RemoteException when notifyAdLoad is called", e);
                    }
                }
                return;
            }
            case 25: {
                // getAndSet(null) clears the reference first, so the stored Runnable runs at most
                // once even when several runs share it.
                Runnable pending = (Runnable) ((AtomicReference) this.i).getAndSet(null);
                if (pending != null) {
                    pending.run();
                }
                return;
            }
            case 26:
                ((hk0) this.i).n(new zzcmb(zzdom.NO_FILL));
                return;
            case 27:
                ((tp) this.i).d = false;
                return;
            case 28: {
                kq holder = (kq) this.i;
                synchronized (holder) {
                    // Under the holder's lock, the future gets TRUE only if it is not already
                    // done, so a second run does nothing.
                    if (!holder.l.isDone()) {
                        holder.l.i(Boolean.TRUE);
                    }
                }
                return;
            }
            default: {
                // Does nothing once the view has been collected. Otherwise it passes the qs::F0
                // method reference to J0.
                rt view = (ns) ((WeakReference) this.i).get();
                if (view != null) {
                    view.J0((tt<qs>) qs::F0);
                }
                return;
            }
        }
    }

    public k(com.google.android.gms.ads.internal.overlay.c overlay) {
        this.h_3 = 1;
        this.i = overlay;
    }

    public k(com.google.android.gms.ads.internal.util.a worker) {
        this.h_3 = 2;
        this.i = worker;
    }

    public k(m0_2 manager) {
        this.h_3 = 3;
        this.i = manager;
    }

    public k(com.google.android.gms.dynamic.a wrapper) {
        this.h_3 = 19;
        this.i = wrapper;
    }

    public k(com.google.android.gms.internal.ads.d loader) {
        this.h_3 = 10;
        this.i = loader;
    }

    public k(e0_2 reporter) {
        this.h_3 = 12;
        this.i = reporter;
    }

    public k(oh controller) {
        this.h_3 = 14;
        this.i = controller;
    }

    public k(xj view) {
        this.h_3 = 17;
        this.i = view;
    }

    public k(kn player) {
        this.h_3 = 22;
        this.i = player;
    }

    /**
     * The Marker argument is not stored and only selects tag 23 rather than 22.
     */
    public k(kn player, Marker marker) {
        this.h_3 = 23;
        this.i = player;
    }

    public k(ro loader) {
        this.h_3 = 24;
        this.i = loader;
    }

    public k(tp state) {
        this.h_3 = 27;
        this.i = state;
    }

    public k(kq holder) {
        this.h_3 = 28;
        this.i = holder;
    }

    /**
     * extra is not stored. The view is held weakly, so a queued run does not keep it reachable.
     */
    public k(ns view, s4 extra) {
        this.h_3 = 29;
        this.h_3 = 29;
        this.i = new WeakReference<>(view);
    }

    public k(hk0 listener) {
        this.h_3 = 26;
        this.i = listener;
    }

    public k(com.google.android.gms.tasks.h completion) {
        this.h_3 = 4;
        this.i = completion;
    }

    /**
     * The event needs at least one character, because run() strips the first one.
     */
    public k(String event) {
        this.h_3 = 18;
        this.i = event;
    }

    /**
     * The reference may be shared, and run() empties it on use.
     */
    public k(AtomicReference pending) {
        this.h_3 = 25;
        this.i = pending;
    }

    public k(w_2 client) {
        this.h_3 = 5;
        this.i = client;
    }

    public k(e1_2 connection) {
        this.h_3 = 6;
        this.i = connection;
    }

    public k(x1 apiClient) {
        this.h_3 = 7;
        this.i = apiClient;
    }

    public k(com.google.android.gms.internal.ads.b adLoader) {
        this.h_3 = 8;
        this.i = adLoader;
    }

    public k(com.google.android.gms.internal.ads.c adListener) {
        this.h_3 = 9;
        this.i = adListener;
    }

    public k(com.google.android.gms.internal.ads.f rewardedAd) {
        this.h_3 = 11;
        this.i = rewardedAd;
    }

    public k(g6 binderWrapper) {
        this.h_3 = 13;
        this.i = binderWrapper;
    }

    public k(ph spinner) {
        this.h_3 = 15;
        this.i = spinner;
    }

    public k(zi entry) {
        this.h_3 = 16;
        this.i = entry;
    }

    public k(ek host) {
        this.h_3 = 20;
        this.i = host;
    }

    public k(fk component) {
        this.h_3 = 21;
        this.i = component;
    }
}
