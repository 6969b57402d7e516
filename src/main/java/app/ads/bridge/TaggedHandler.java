/*
 * Implements many callback interfaces in one class, where each constructor stores an int tag plus
 * a target and payload of types that depend on that tag. Each method casts target and payload to
 * the types its matching constructor stored, so which constructor built the instance decides which
 * method calls work. In several methods the tag also picks the branch. Roles include binding SQL
 * arguments, lazily naming a cache directory, sending JSON events through a vj, choosing a
 * Messenger from an IBinder, and building a parameter map that is then handed to an executor.
 */
package app.ads.bridge;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.ba;
import com.google.android.gms.internal.ads.c8;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.du;
import com.google.android.gms.internal.ads.eh;
import com.google.android.gms.internal.ads.f6;
import com.google.android.gms.internal.ads.fh;
import com.google.android.gms.internal.ads.g7;
import com.google.android.gms.internal.ads.hh;
import com.google.android.gms.internal.ads.hk0;
import com.google.android.gms.internal.ads.i4;
import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.ix;
import com.google.android.gms.internal.ads.jd0;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.kx;
import com.google.android.gms.internal.ads.m9;
import com.google.android.gms.internal.ads.md0;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.mi;
import com.google.android.gms.internal.ads.nu;
import com.google.android.gms.internal.ads.oi;
import com.google.android.gms.internal.ads.pw;
import com.google.android.gms.internal.ads.q7;
import com.google.android.gms.internal.ads.qv;
import com.google.android.gms.internal.ads.r31;
import com.google.android.gms.internal.ads.s31;
import com.google.android.gms.internal.ads.sf;
import com.google.android.gms.internal.ads.si;
import com.google.android.gms.internal.ads.t31;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.v00;
import com.google.android.gms.internal.ads.v8;
import com.google.android.gms.internal.ads.v9;
import com.google.android.gms.internal.ads.vj;
import com.google.android.gms.internal.ads.wg;
import com.google.android.gms.internal.ads.wi0;
import com.google.android.gms.internal.ads.wk;
import com.google.android.gms.internal.ads.xd0;
import com.google.android.gms.internal.ads.yq;
import com.google.android.gms.internal.ads.z7;
import com.google.android.gms.internal.ads.zk;
import com.google.android.gms.internal.ads.zy;
import com.google.android.gms.internal.ads.zzaly;
import com.google.android.gms.internal.ads.zzap;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class TaggedHandler implements w.a0.a.d, i0.a.a, com.google.android.datatransport.runtime.synchronization.a.a_2, f6, com.google.android.gms.tasks.a, wi0, fh, com.google.android.gms.ads.mediation.d, sf, hk0, t31, mg, wk {
    /** Selects which of the bundled behaviours this instance performs. */
    public int tag;
    /**
     * Holds the first constructor argument for most tags, but the message, adapter, owner or map
     * for others; which one depends on the tag.
     */
    public Object target;
    /**
     * Holds the second constructor argument, or a value created by the constructor; it may be
     * null, as for the TextView and IBinder constructors.
     */
    public Object payload;

    /**
     * The payload stays null, so getTextClassifier looks up the system service through this
     * TextView's context.
     */
    public TaggedHandler(TextView textView) {
        this.tag = 0;
        this.target = textView;
    }

    /**
     * Passes null bind arguments, so g binds nothing for this instance.
     */
    public TaggedHandler(String str) {
        this(str, (Object[]) null);
    }

    public TaggedHandler(String str, Object[] bindArgs) {
        this.tag = 2;
        this.target = str;
        this.payload = bindArgs;
    }

    /**
     * Expects target to be a TextView when payload is null. It returns NO_OP when the system has
     * no TextClassificationManager; otherwise the payload is returned as the classifier.
     */
    public TextClassifier getTextClassifier() {
        if (this.payload == null) {
            TextClassificationManager textClassificationManager = (TextClassificationManager) ((TextView) this.target).getContext().getSystemService(TextClassificationManager.class);
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
        return (TextClassifier) this.payload;
    }

    /**
     * Both providers are only queried inside get, once per call.
     */
    public TaggedHandler(i0.a.a contextProvider, i0.a.a backendProvider) {
        this.tag = 3;
        this.target = contextProvider;
        this.payload = backendProvider;
    }

    public TaggedHandler(com.google.android.gms.internal.ads.a0_2 source, com.google.android.gms.internal.ads.s loader) {
        this.tag = 10;
        this.target = source;
        this.payload = loader;
    }

    /**
     * Tag 3 asks both providers again on each call and builds a new j from their values. Any other
     * tag reads target and payload as the tag 10 pair and passes the source's e field to the
     * loader's d.
     */
    @Override
    public Object get() {
        if (this.tag != 3) {
            com.google.android.gms.internal.ads.a0_2 source = (com.google.android.gms.internal.ads.a0_2) this.target;
            return ((com.google.android.gms.internal.ads.s) this.payload).d(source.e);
        }
        Context context = (Context) ((i0.a.a) this.target).get();
        Object backendFactory = ((i0.a.a) this.payload).get();
        return new com.google.android.datatransport.runtime.backends.j(context,
                (com.google.android.datatransport.runtime.backends.h) backendFactory);
    }

    public TaggedHandler(com.google.android.datatransport.runtime.scheduling.jobscheduling.i scheduler,
                         com.google.android.datatransport.runtime.i transportContext) {
        this.tag = 4;
        this.target = scheduler;
        this.payload = transportContext;
    }

    /**
     * Passes the stored transport context to u on the scheduler's c field and returns that result
     * unchanged.
     */
    @Override
    public Object execute() {
        com.google.android.datatransport.runtime.scheduling.jobscheduling.i scheduler = (com.google.android.datatransport.runtime.scheduling.jobscheduling.i) this.target;
        com.google.android.datatransport.runtime.i transportContext = (com.google.android.datatransport.runtime.i) this.payload;
        return scheduler.c.u(transportContext);
    }

    /**
     * The error goes to the eh callback before d is called on the q7 engine; this pairs with the
     * tag 11 constructor.
     */
    @Override
    public final void run() {
        ((eh) this.target).b(new zzaly("Unable to obtain a JavascriptEngine."));
        ((q7) this.payload).d();
    }

    /**
     * Forwards the fixed event name "am" with the string and bundle stored by the tag 17
     * constructor.
     */
    @Override
    public void l(zk listener) {
        listener.G0("am", (String) this.target, (Bundle) this.payload);
    }

    /**
     * The 21 passed to x matches the 20-character "Failed to load URL: " prefix plus the newline.
     * After logging, the tag 5 callback receives a with null.
     */
    @Override
    public void h(zzap error) {
        String url = (String) this.target;
        String message = error.toString();
        int length = z.a.b.a.a.x(message, z.a.b.a.a.x(url, 21));
        com.google.android.gms.common.util.h.t3(new StringBuilder(length).append("Failed to load URL: ").append(url)
                .append("\n").append(message).toString());
        ((com.google.android.gms.ads.internal.util.u_2) this.payload).a(null);
    }

    /**
     * Tag 12 logs and then notifies the v8 listener. Tag 13 sends the message to a v9 target, and
     * every other tag sends it to a ba target. A RemoteException from any of these calls is
     * logged, not rethrown.
     */
    @Override
    public final void a(String str) {
        int tag = this.tag;
        try {
            if (tag != 12) {
                if (tag != 13) {
                    ((ba) this.target).m(str);
                    return;
                } else {
                    ((v9) this.target).m(str);
                    return;
                }
            }
            // String.valueOf keeps a null class name from failing and prints "null". The 31 is the
            // length of "failed to loaded mediation ad: ".
            String canonicalName = ((m9) this.payload).h_3.getClass().getCanonicalName();
            com.google.android.gms.common.util.h.e3(new StringBuilder(String.valueOf(canonicalName).length() + 31 + String.valueOf(str).length())
                    .append(canonicalName).append("failed to loaded mediation ad: ").append(str).toString());
            // For tag 12 the listener sits in target and the adapter in payload; the constructor
            // stores them that way.
            final v8 listener = (v8) this.target;
            listener.f5(0, str);
            listener.l0(0);
        } catch (RemoteException e) {
            com.google.android.gms.common.util.h.L2("", e);
        }
    }

    @Override
    public String c() {
        return (String) this.target;
    }

    public TaggedHandler(String str, Bundle bundle) {
        this.tag = 17;
        this.target = str;
        this.payload = bundle;
    }

    /**
     * Tag 18 hands the result to the hh consumer. Tag 21 reads the result as a String and reports
     * it through the owner's n. Any other tag reads the result as a vj and calls N with the tag 28
     * config and response.
     */
    @Override
    public final void onSuccess(Object obj) {
        if (this.tag != 18) {
            if (this.tag != 21) {
                ((vj) obj).N((jd0) this.target, (md0) this.payload);
                return;
            }
            final String str = (String) obj;
            final in owner = (in) this.payload;
            xd0 reporter = owner.n;
            // The failure path in n makes the same report, with null in place of the result
            // string.
            reporter.c(owner.m.b(owner.k, owner.l, false, (String) this.target, str, owner.l.d));
        } else {
            ((hh) this.target).e(obj);
        }
    }

    public TaggedHandler(vj dispatcher) {
        this(dispatcher, "");
    }

    /**
     * The string becomes the "action" field of dispatchError; the one-argument constructor uses an
     * empty string.
     */
    public TaggedHandler(vj dispatcher, String str) {
        this.tag = 15;
        this.target = dispatcher;
        this.payload = str;
    }

    /**
     * The flag is ignored. Tag 26 sends "htmlLoaded" through an ix, and any other tag sends
     * "validatorHtmlLoaded" through a kx. The map's "id" is copied, so a missing id is sent as
     * null. requireNonNull stops on a null owner before the message is built.
     */
    @Override
    public final void d(boolean z) {
        Map map;
        if (this.tag != 26) {
            kx owner = (kx) this.target;
            map = (Map) this.payload;
            Objects.requireNonNull(owner);
            final HashMap hashMap = new HashMap();
            hashMap.put("messageType", "validatorHtmlLoaded");
            hashMap.put("id", (String) map.get("id"));
            owner.b.b("sendMessageToNativeJs", hashMap);
            return;
        }
        ix owner = (ix) this.target;
        map = (Map) this.payload;
        Objects.requireNonNull(owner);
        final HashMap hashMap2 = new HashMap();
        hashMap2.put("messageType", "htmlLoaded");
        hashMap2.put("id", (String) map.get("id"));
        owner.b.b("sendMessageToNativeJs", hashMap2);
    }

    public TaggedHandler(qv owner) {
        this(owner, null);
    }

    /**
     * The dispatcher may be null, as the one-argument constructor passes.
     */
    public TaggedHandler(qv owner, vj dispatcher) {
        this.tag = 24;
        this.target = owner;
        this.payload = dispatcher;
    }

    public TaggedHandler(ix owner, Map map) {
        this.tag = 26;
        this.target = owner;
        this.payload = map;
    }

    public TaggedHandler(kx owner, Map map) {
        this.tag = 27;
        this.target = owner;
        this.payload = map;
    }

    /**
     * Tag 19 builds an mi from three fields of the oi owner plus a new source taken from the
     * factory. Any other tag wraps the byte array in an s31 and passes its length and a new source
     * from the target factory to si. Each call asks the factory again.
     */
    @Override
    public final r31 e() {
        if (this.tag != 19) {
            byte[] bytes = (byte[]) this.payload;
            r31 inner = ((t31) this.target).e();
            return new si(new s31(bytes), bytes.length, inner);
        }
        return new mi(((oi) this.target).j, ((t31) this.payload).e(), ((oi) this.target).x, ((oi) this.target).y, (oi) this.target, new g7((oi) this.target));
    }

    public TaggedHandler(oi owner, t31 sourceFactory) {
        this.tag = 19;
        this.target = owner;
        this.payload = sourceFactory;
    }

    public TaggedHandler(t31 sourceFactory, byte[] bytes) {
        this.tag = 20;
        this.target = sourceFactory;
        this.payload = bytes;
    }

    /**
     * A JSONException while building the event is logged and the event is not sent.
     */
    public void dispatchStateChanged(String str) {
        try {
            ((vj) this.target).l("onStateChanged", new JSONObject().put("state", str));
        } catch (JSONException e) {
            com.google.android.gms.common.util.h.L2("Error occurred while dispatching state change.", e);
        }
    }

    /**
     * density is widened to double because JSONObject.put has no float overload.
     */
    public void dispatchScreenInfo(int width, int height, int maxSizeWidth, int maxSizeHeight, float density, int rotation) {
        try {
            ((vj) this.target).l("onScreenInfoChanged", new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxSizeWidth).put("maxSizeHeight", maxSizeHeight).put("density", (double) density).put("rotation", rotation));
        } catch (JSONException e) {
            com.google.android.gms.common.util.h.L2("Error occurred while obtaining screen information.", e);
        }
    }

    /**
     * Tag 18 runs the fh fallback, and tag 21 reports with a null result. Every other tag ignores
     * the failure.
     */
    @Override
    public final void n(Throwable th) {
        if (this.tag != 18) {
            if (this.tag != 21) {
                return;
            }
            final in owner = (in) this.payload;
            xd0 reporter = owner.n;
            reporter.c(owner.m.b(owner.k, owner.l, false, (String) this.target, null, owner.l.d));
            return;
        }
        ((fh) this.payload).run();
    }

    /**
     * Unlike most constructors, the owner goes into payload and the string into target, as
     * onSuccess and n read them.
     */
    public TaggedHandler(in owner, String str) {
        this.tag = 21;
        this.payload = owner;
        this.target = str;
    }

    /**
     * Uses the tag 9 client and bundle. A successful result bundle that contains
     * "google.messenger" makes b send the same bundle again, and that new task, continued on the
     * calling thread, replaces the original. A failed task or any other result is returned
     * unchanged.
     */
    @Override
    public Object w(com.google.android.gms.tasks.g task) {
        com.google.android.gms.cloudmessaging.c client = (com.google.android.gms.cloudmessaging.c) this.target;
        Bundle bundle = (Bundle) this.payload;
        if (task.s()) {
            Bundle result = (Bundle) task.o();
            // Retry through the messenger when the response asks for it
            if (result != null && result.containsKey("google.messenger")) {
                task = client.b(bundle).u(Runnable::run, com.google.android.gms.cloudmessaging.p.h_3);
            }
        }
        return task;
    }

    /**
     * The action comes from the string the tag 15 constructor stored. The JSON is built before the
     * dispatcher check, so a null dispatcher drops the event without any log.
     */
    public void dispatchError(String str) {
        try {
            JSONObject put = new JSONObject().put("message", str).put("action", (String) this.payload);
            vj dispatcher = (vj) this.target;
            if (dispatcher != null) {
                ((vj) this.target).l("onError", put);
            }
        } catch (JSONException e) {
            com.google.android.gms.common.util.h.L2("Error occurred while dispatching error event.", e);
        }
    }

    public void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            ((vj) this.target).l("onSizeChanged", new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height));
        } catch (JSONException e) {
            com.google.android.gms.common.util.h.L2("Error occurred while dispatching size change.", e);
        }
    }

    /**
     * Tag 5 is read by h: the string is the URL and the callback receives a after a load failure.
     */
    public TaggedHandler(String str, com.google.android.gms.ads.internal.util.u_2 callback) {
        this.tag = 5;
        this.target = str;
        this.payload = callback;
    }

    /**
     * Starts with an empty concurrent map and a counter at zero.
     */
    public TaggedHandler() {
        this.tag = 6;
        this.target = new ConcurrentHashMap();
        this.payload = new AtomicInteger(0);
    }

    /**
     * Tag 22 keeps only the context and leaves target null, so f names the cache directory on
     * first use. Any other tag builds two d8 clients, one per method name, each from its own c8
     * and with z7.b as both converters.
     */
    public TaggedHandler(Context context, int tag) {
        this.tag = tag;
        if (tag != 22) {
            c8 requestClient = com.google.android.gms.ads.internal.o.a.q.a(context, ug.L());
            a8 converter = z7.b;
            this.target = new d8<>(requestClient.c, "google.afma.request.getAdDictionary", converter, converter);
            c8 constantsClient = com.google.android.gms.ads.internal.o.a.q.a(context, ug.L());
            this.payload = new d8<>(constantsClient.c, "google.afma.sdkConstants.getSdkConstants", converter, converter);
            return;
        }
        this.payload = context;
        this.target = null;
    }

    public TaggedHandler(JSONObject json, zy handler) {
        this.tag = 25;
        this.target = json;
        this.payload = handler;
    }

    /**
     * Each call returns a new immutable one-element set that pairs the listener with wg.f.
     */
    public Set<nu<yq>> getYqRequirements(final kq listener) {
        return Collections.singleton(new nu<>(listener, wg.f));
    }

    public TaggedHandler(AdFormat adFormat, Bundle bundle) {
        this.tag = 7;
        this.target = adFormat;
        this.payload = bundle;
    }

    public Set<nu<du>> getDuRequirements(final kq listener) {
        return Collections.singleton(new nu<>(listener, wg.f));
    }

    /**
     * Exactly one of target or payload is set on success, depending on which messenger interface
     * the binder reports. An unknown descriptor is logged and raises RemoteException, and that
     * exception, like one from getInterfaceDescriptor, is rethrown unchecked.
     */
    public TaggedHandler(IBinder binder) {
        String interfaceDescriptor;
        try {
            this.tag = 8;
            interfaceDescriptor = binder.getInterfaceDescriptor();
            if ("android.os.IMessenger".equals(interfaceDescriptor)) {
                this.target = new Messenger(binder);
                this.payload = null;
            } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
                this.payload = new com.google.android.gms.cloudmessaging.d(binder);
                this.target = null;
            } else {
                String valueOf = String.valueOf(interfaceDescriptor);
                Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
                throw new RemoteException();
            }
        } catch (Throwable e) {
            // Passes the RemoteException on to the caller unchecked
            throw sneakyThrow(e);
        }
    }

    public TaggedHandler(m9 adapter, v8 listener) {
        this.tag = 12;
        this.payload = adapter;
        this.target = listener;
    }

    /**
     * In a only the v9 target is used; the listener in payload is not read there.
     */
    public TaggedHandler(v9 adapter, v8 listener) {
        this.tag = 13;
        this.target = adapter;
        this.payload = listener;
    }

    public TaggedHandler(ba adapter, v8 listener) {
        this.tag = 14;
        this.target = adapter;
        this.payload = listener;
    }

    public TaggedHandler(eh callback, q7 engine) {
        this.tag = 11;
        this.target = callback;
        this.payload = engine;
    }

    /**
     * onSuccess sends results to the consumer, and n runs the fallback on failure.
     */
    public TaggedHandler(hh consumer, fh fallback) {
        this.tag = 18;
        this.target = consumer;
        this.payload = fallback;
    }

    public TaggedHandler(i4 owner, Runnable runnable) {
        this.tag = 23;
        this.target = owner;
        this.payload = runnable;
    }

    /**
     * Tag 9 supplies the client and request bundle that w uses for its retry.
     */
    public TaggedHandler(com.google.android.gms.cloudmessaging.c client, Bundle bundle) {
        this.tag = 9;
        this.target = client;
        this.payload = bundle;
    }

    /**
     * Binds each argument at a 1-based position, because position is increased before binding.
     * Float widens to double, Integer, Short and Byte widen to long, and Boolean becomes 1 or 0.
     * For example {"a", 5, null} binds string 1, long 2 and null 3. A null array binds nothing.
     */
    @Override
    public void g(w.a0.a.c program) {
        Object[] bindArgs = (Object[]) this.payload;
        if (bindArgs != null) {
            int length = bindArgs.length;
            int index = 0;
            int position = 0;
            while (index < length) {
                Object obj = bindArgs[index];
                position++;
                if (obj == null) {
                    ((w.a0.a.e.d) program).h.bindNull(position);
                } else if (obj instanceof byte[]) {
                    ((w.a0.a.e.d) program).h.bindBlob(position, (byte[]) obj);
                } else if (obj instanceof Float) {
                    ((w.a0.a.e.d) program).h.bindDouble(position, ((Float) obj).floatValue());
                } else if (obj instanceof Double) {
                    ((w.a0.a.e.d) program).h.bindDouble(position, ((Double) obj).doubleValue());
                } else if (obj instanceof Long) {
                    ((w.a0.a.e.d) program).h.bindLong(position, ((Long) obj).longValue());
                } else if (obj instanceof Integer) {
                    ((w.a0.a.e.d) program).h.bindLong(position, ((Integer) obj).intValue());
                } else if (obj instanceof Short) {
                    ((w.a0.a.e.d) program).h.bindLong(position, ((Short) obj).shortValue());
                } else if (obj instanceof Byte) {
                    ((w.a0.a.e.d) program).h.bindLong(position, ((Byte) obj).byteValue());
                } else if (obj instanceof String) {
                    ((w.a0.a.e.d) program).h.bindString(position, (String) obj);
                } else if (!(obj instanceof Boolean)) {
                    // Any type not matched above, Boolean aside, stops binding with this
                    // exception; parameters bound earlier stay bound.
                    StringBuilder sb = new StringBuilder();
                    sb.append("Cannot bind ");
                    sb.append(obj);
                    sb.append(" at index ");
                    sb.append(position);
                    sb.append(" Supported types: null, byte[], float, double, long, int, short, byte, string");
                    throw new IllegalArgumentException(sb.toString());
                } else {
                    ((w.a0.a.e.d) program).h.bindLong(position, ((Boolean) obj).booleanValue() ? 1L : 0L);
                }
                index++;
            }
        }
    }

    /**
     * The first call names a "volley" File under the tag 22 context's cache directory and stores
     * it in target, so later calls return the same object. Building the File does not create the
     * directory.
     */
    @Override
    public File f() {
        if (((File) this.target) == null) {
            this.target = new File(((Context) this.payload).getCacheDir(), "volley");
        }
        return (File) this.target;
    }

    /**
     * The target is a ConcurrentHashMap, so a null response.b throws NullPointerException.
     */
    public TaggedHandler addGqiParam(md0 response) {
        ((Map) this.target).put("gqi", response.b);
        return this;
    }

    /**
     * Copies every entry from the source's c map, replacing values under keys already present.
     */
    public TaggedHandler mergeParams() {
        ((Map) this.target).putAll(((v00) this.payload).c);
        return this;
    }

    public TaggedHandler putParam(String str, String str2) {
        ((Map) this.target).put(str, str2);
        return this;
    }

    /**
     * The pw task receives this same instance and runs on the source's b executor, so it reads the
     * map the put methods filled.
     */
    public void scheduleLoad() {
        ((v00) this.payload).b.execute(new pw(this));
    }

    /**
     * Tag 29 starts an empty concurrent map for the chained put methods.
     */
    public TaggedHandler(v00 source) {
        this.tag = 29;
        this.payload = source;
        this.target = new ConcurrentHashMap();
    }

    /**
     * Tag 28 supplies the two arguments that the default branch of onSuccess passes to N.
     */
    public TaggedHandler(jd0 config, md0 response) {
        this.tag = 28;
        this.target = config;
        this.payload = response;
    }

    /**
     * The cast to T is erased, so the original checked exception is thrown as is. The return type
     * only lets callers write throw sneakyThrow(e); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
