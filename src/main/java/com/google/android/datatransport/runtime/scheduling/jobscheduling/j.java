/*
 * Gives one class seven untyped slots, h through n, and fills them by constructor for one of
 * several roles; each method reads only the slots its role sets. The provider constructor serves
 * get(), which builds an i from seven providers. The string constructor serves a(), which writes a
 * phone multi-factor enrollment request as JSON. The client constructor serves c() and k(), which
 * forward errors and apply a lookup response to the first user before passing that user to a
 * callback.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.datatransport.runtime.scheduling.persistence.o;
import com.google.android.gms.internal.ads.zw;
import com.google.android.gms.internal.firebase_auth_api.ab;
import com.google.android.gms.internal.firebase_auth_api.ac;
import com.google.android.gms.internal.firebase_auth_api.cd;
import com.google.android.gms.internal.firebase_auth_api.hd;
import com.google.android.gms.internal.firebase_auth_api.jd;
import com.google.android.gms.internal.firebase_auth_api.sb;
import com.google.android.gms.internal.firebase_auth_api.uc;
import com.google.android.gms.internal.firebase_auth_api.wc;
import com.google.firebase.auth.b0_2;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import dependency.provider.InstanceProvider;
import support.collection.CompactMap;
import support.util.Utils;

public final class j implements InstanceProvider, ac, sb {
    /**
     * Final, so each constructor assigns it: a safety token, a callback, a guard provider or a new
     * CompactMap, depending on the constructor.
     */
    public final Object m;
    public Object n;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;

    public j(ac recaptchaTasksClient, String sessionInfo, String phoneNumber, Boolean isForEnrollment,
            b0_2 recaptchaAction, ab activity, cd longLivedToken) {
        this.h = recaptchaTasksClient;
        this.i = sessionInfo;
        this.j = phoneNumber;
        this.k = isForEnrollment;
        this.l = recaptchaAction;
        this.m = activity;
        this.n = longLivedToken;
    }

    /**
     * Reads h as the id token, j as the phone number, l and m as optional tokens and n as optional
     * retrieval info. Empty tokens are left out rather than sent as empty strings.
     */
    @Override // com.google.android.gms.internal.firebase_auth_api.sb
    public final String a() throws JSONException {
        JSONObject request = new JSONObject();
        request.put("idToken", (String) this.h);
        // i must be non-null, and the string constructor fixes it to "phone". A null throws
        // NullPointerException before any JSON is returned.
        Objects.requireNonNull((String) this.i);
        // The provider is sent as the constant 1, not as the value of i.
        request.put("mfaProvider", 1);
        // Without a phone number, the output holds only idToken and mfaProvider.
        if (((String) this.j) != null) {
            JSONObject enrollmentInfo = new JSONObject();
            enrollmentInfo.put("phoneNumber", (String) this.j);
            if (!TextUtils.isEmpty((String) this.l)) {
                enrollmentInfo.put("recaptchaToken", (String) this.l);
            }
            if (!TextUtils.isEmpty((String) this.m)) {
                enrollmentInfo.put("safetyNetToken", (String) this.m);
            }
            // The string constructor never sets n, so for that role autoRetrievalInfo is left out.
            o retrievalInfo = (o) this.n;
            if (retrievalInfo != null) {
                enrollmentInfo.put("autoRetrievalInfo", retrievalInfo.c());
            }
            request.put("phoneEnrollmentInfo", enrollmentInfo);
        }
        return request.toString();
    }

    /**
     * Wraps this instance in a new zw whose second argument is null.
     */
    public final zw b() {
        return new zw(this, null);
    }

    /**
     * Forwards the message to h. This works only on instances built by the client constructor,
     * where h is an ac.
     */
    @Override // com.google.android.gms.internal.firebase_auth_api.ac
    public final void c(String message) {
        ((ac) this.h).c(message);
    }

    /**
     * Each call asks all seven providers again and builds a new i. The argument order follows the
     * provider constructor's parameter order.
     */
    @Override // dependency.provider.InstanceProvider
    public final Object get() {
        return new i((Context) ((InstanceProvider) this.h).get(),
                (com.google.android.datatransport.runtime.backends.e) ((InstanceProvider) this.i).get(),
                (com.google.android.datatransport.runtime.scheduling.persistence.c) ((InstanceProvider) this.j).get(),
                (m) ((InstanceProvider) this.k).get(),
                (Executor) ((InstanceProvider) this.l).get(),
                (com.google.android.datatransport.runtime.synchronization.a) ((InstanceProvider) this.m)
                        .get(),
                (com.google.android.datatransport.runtime.time.a) ((InstanceProvider) this.n).get());
    }

    @Override // com.google.android.gms.internal.firebase_auth_api.sb
    public final void k(Object response) {
        List<wc> users = ((uc) response).i.h;
        // A null or empty user list reports "No users." to h and skips the callback.
        if (users != null && !users.isEmpty()) {
            wc user = users.get(0);
            jd providerData = user.m;
            List<hd> entries = providerData != null ? providerData.h : null;
            if (entries != null && !entries.isEmpty()) {
                int index = 0;
                boolean matched = true;
                // With an empty id, index stays 0 and matched stays true, so the first entry is
                // updated.
                if (!TextUtils.isEmpty((String) this.i)) {
                    // With an id given, only the entry carrying that id is updated
                    matched = false;
                    // For example, with entry ids ["a", "b"] and i = "b", the loop stops at index
                    // 1 and only that entry gets j.
                    for (; index < entries.size(); index++) {
                        if (entries.get(index).k.equals((String) this.i)) {
                            matched = true;
                            break;
                        }
                    }
                }
                // When no id matches, no entry changes, but the user still gets the flags below
                // and is still passed on.
                if (matched) {
                    entries.get(index).l = (String) this.j;
                }
            }
            // Applied even when the user has no provider entries.
            user.r = (Boolean) this.k;
            user.s = (b0_2) this.l;
            ((ab) this.m).a((cd) this.n, user);
            return;
        }
        ((ac) this.h).c("No users.");
    }

    /**
     * Both strings are checked before assignment. n is left null.
     */
    public j(String idToken, String phoneNumber, String extraInfo, String recaptchaToken, String safetyNetToken) {
        Utils.checkString(idToken);
        this.h = idToken;
        Utils.checkString("phone");
        this.i = "phone";
        this.j = phoneNumber;
        this.k = extraInfo;
        this.l = recaptchaToken;
        this.m = safetyNetToken;
    }

    /**
     * Sets only the two maps and leaves h through l null.
     */
    public j() {
        this.m = new CompactMap<>();
        this.n = new CompactMap<>();
    }

    /**
     * Slot order matches the argument order that get() uses.
     */
    public j(InstanceProvider contextProvider, InstanceProvider backendProvider, InstanceProvider storeProvider,
            InstanceProvider schedulerProvider, InstanceProvider executorProvider, InstanceProvider guardProvider,
            InstanceProvider clockProvider) {
        this.h = contextProvider;
        this.i = backendProvider;
        this.j = storeProvider;
        this.k = schedulerProvider;
        this.l = executorProvider;
        this.m = guardProvider;
        this.n = clockProvider;
    }
}
