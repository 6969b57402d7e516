/*
 * Bundles one deferred action with its two objects, so the action can be handed to an executor or
 * handler and performed later by run(). Each constructor fixes the type code and decides which
 * argument goes into target and which into payload. run() switches on that code, casts both fields
 * back to the types that constructor accepted, and performs one step. The steps include finishing
 * a scheduled job, binding an IPC connection or timing out a request on it, finishing sign-in,
 * writing a length-prefixed byte frame, collecting media track metadata, starting adapters from a
 * JSON config, and laying out attribution and media views. Type 22 builds a type 21 instance and
 * posts it to the renderer's executor, so one action schedules another. Any code without its own
 * case, such as 29, runs the default branch.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.o;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.n0_2;
import com.google.android.gms.cloudmessaging.zzp;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.e1_2;
import com.google.android.gms.common.api.internal.f1;
import com.google.android.gms.common.api.internal.h1;
import com.google.android.gms.common.internal.t_2;
import com.google.android.gms.internal.ads.ak0;
import com.google.android.gms.internal.ads.be0;
import com.google.android.gms.internal.ads.c2;
import com.google.android.gms.internal.ads.ce0;
import com.google.android.gms.internal.ads.cr;
import com.google.android.gms.internal.ads.cx;
import com.google.android.gms.internal.ads.d0_2;
import com.google.android.gms.internal.ads.d7;
import com.google.android.gms.internal.ads.dd0;
import com.google.android.gms.internal.ads.eh;
import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.ep;
import com.google.android.gms.internal.ads.ex;
import com.google.android.gms.internal.ads.f10;
import com.google.android.gms.internal.ads.fc;
import com.google.android.gms.internal.ads.fg;
import com.google.android.gms.internal.ads.fj;
import com.google.android.gms.internal.ads.g7;
import com.google.android.gms.internal.ads.gi;
import com.google.android.gms.internal.ads.h2;
import com.google.android.gms.internal.ads.hb0;
import com.google.android.gms.internal.ads.hk;
import com.google.android.gms.internal.ads.i10;
import com.google.android.gms.internal.ads.j10;
import com.google.android.gms.internal.ads.jk;
import com.google.android.gms.internal.ads.k10;
import com.google.android.gms.internal.ads.kk0;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.lk;
import com.google.android.gms.internal.ads.m2;
import com.google.android.gms.internal.ads.mf;
import com.google.android.gms.internal.ads.n30;
import com.google.android.gms.internal.ads.n40;
import com.google.android.gms.internal.ads.n6;
import com.google.android.gms.internal.ads.os0;
import com.google.android.gms.internal.ads.ox;
import com.google.android.gms.internal.ads.p2;
import com.google.android.gms.internal.ads.ph;
import com.google.android.gms.internal.ads.qh;
import com.google.android.gms.internal.ads.r91;
import com.google.android.gms.internal.ads.s;
import com.google.android.gms.internal.ads.s6;
import com.google.android.gms.internal.ads.s7;
import com.google.android.gms.internal.ads.sn;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.tt;
import com.google.android.gms.internal.ads.tw;
import com.google.android.gms.internal.ads.v70;
import com.google.android.gms.internal.ads.v81;
import com.google.android.gms.internal.ads.va0;
import com.google.android.gms.internal.ads.vg;
import com.google.android.gms.internal.ads.vj;
import com.google.android.gms.internal.ads.w70;
import com.google.android.gms.internal.ads.we;
import com.google.android.gms.internal.ads.wr0;
import com.google.android.gms.internal.ads.xj;
import com.google.android.gms.internal.ads.z00;
import com.google.android.gms.internal.ads.z1;
import com.google.android.gms.internal.ads.zy;
import com.google.android.gms.internal.ads.zzaqa;
import com.google.android.gms.internal.ads.zzdnt;
import com.google.android.gms.internal.ads.zzdxd;
import com.google.android.gms.internal.ads.zzejr;
import com.google.android.gms.internal.ads.zzepa$zzb;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.bridge.TaggedHandler;
import app.logging.ErrorLog;
import core.ads.overlay.launch.AdOverlayLauncher;
import support.VariantTag;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code type}.
 */
public final class DispatchingRunnable implements Runnable {
  /**
   * Set only by the constructors and read only by run(); it selects which cast and action apply to
   * target and payload.
   */
  public final int type;
  /**
   * For most types this holds the constructor's second argument. For types 2, 5, 8 and 12 it holds
   * the first, so each branch of run() casts it to match its own constructor.
   */
  public final Object payload;
  /**
   * Mirrors payload: the first constructor argument for most types, but the second for types 2, 5,
   * 8 and 12.
   */
  public final Object target;

  /**
   * Type 22 action. It first places an attribution view, either in a container found by id or in a
   * full-size wrapper added to adView.A2(). It then posts a type 21 runnable reporting whether a
   * media container exists. When renderer.b() does not take over that container, it fills it with
   * one ImageView built from an image drawable.
   */
  private final void populateAdContainer() {
      ex renderer = (ex) this.target;
      ox adView = (ox) this.payload;
      ViewGroup attributionContainer = null;
      // Id-based containers are only searched when renderer.c.e() or renderer.c.d() holds;
      // otherwise hasContainer stays false and the attribution view is positioned by params
      // instead.
      if (renderer.c.e() || renderer.c.d()) {
          String[] containerIds = {"1098", "3011"};
          // The ids are tried in order, "1098" before "3011", and the first one that resolves to a
          // ViewGroup is used; a plain View with that id is skipped.
          for (int index = 0; index < 2; index++) {
              View view = adView.r4(containerIds[index]);
              if (view != null && view instanceof ViewGroup) {
                  attributionContainer = (ViewGroup) view;
                  break;
              }
          }
      }
      boolean hasContainer = attributionContainer != null;
      Context context = adView.P6().getContext();
      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the attribution
      // view keeps its own size; ex.a() may then add placement rules to these params.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
      tw nativeAssets = renderer.d;
      View customView;
      // nativeAssets.d is read under the lock of renderer.d. The branch below reads it again under
      // the same lock, and attributionView takes the second value.
      synchronized (nativeAssets) {
          customView = nativeAssets.d;
      }
      View attributionView;
      if (customView != null) {
          tw currentAssets = renderer.d;
          synchronized (currentAssets) {
              attributionView = currentAssets.d;
          }
          h2 adChoicesOptions = renderer.i;
          // Custom views are positioned only when h2 options exist and no id-based container was
          // found; inside a container the view keeps its existing layout params.
          if (adChoicesOptions != null && !hasContainer) {
              ex.a(params, adChoicesOptions.l);
              attributionView.setLayoutParams(params);
          }
      } else if (!(renderer.d.v() instanceof z1)) {
          attributionView = null;
      } else {
          z1 attribution = (z1) renderer.d.v();
          if (!hasContainer) {
              ex.a(params, attribution.r);
          }
          attributionView = new c2(context, attribution, params);
          s<String> description = d0_2.P1;
          attributionView.setContentDescription(r91.a.g.a(description));
      }
      if (attributionView != null) {
          // A View can have only one parent, and addView throws IllegalStateException if the child
          // is still attached, so it is detached from any previous ViewGroup first.
          if (attributionView.getParent() instanceof ViewGroup) {
              ((ViewGroup) attributionView.getParent()).removeView(attributionView);
          }
          if (hasContainer) {
              // The container is emptied first so the attribution view is its only child, even
              // when this runnable runs again for the same ad view.
              attributionContainer.removeAllViews();
              attributionContainer.addView(attributionView);
          } else {
              // The wrapper fills its parent (-1 is MATCH_PARENT). When adView.A2() returns null,
              // the wrapper is built but never attached, and M2 below is still called.
              RelativeLayout layout = new com.google.android.gms.ads.formats.a(adView.P6().getContext());
              layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
              layout.addView(attributionView);
              FrameLayout adFrame = adView.A2();
              if (adFrame != null) {
                  adFrame.addView(layout);
              }
          }
          adView.M2(adView.T6(), attributionView, true);
      }
      // The first id in cx.i that resolves to a ViewGroup becomes the media container; if none
      // does, it stays null.
      String[] mediaIds = cx.i;
      ViewGroup mediaContainer = null;
      for (int index = 0; index < mediaIds.length; index++) {
          View view = adView.r4(mediaIds[index]);
          if (view instanceof ViewGroup) {
              mediaContainer = (ViewGroup) view;
              break;
          }
      }
      // The type 21 runnable is posted before the null check, so it also runs when no container
      // was found, and then reports hasMediaContainer as false.
      renderer.h_3.execute(new DispatchingRunnable(renderer, mediaContainer));
      if (mediaContainer == null) {
          return;
      }
      // When renderer.b() accepts the container, the image is not added here; a dd0 is registered
      // through renderer.d.o().j0 when o() is non-null, and the method returns either way.
      if (renderer.b(mediaContainer)) {
          if (renderer.d.o() != null) {
              renderer.d.o().j0(new dd0(renderer, adView, mediaContainer));
          }
          return;
      }
      // The container is cleared before the context check, so a missing view or context leaves it
      // empty rather than holding old children.
      mediaContainer.removeAllViews();
      View nativeView = adView.P6();
      Context viewContext = null;
      if (nativeView != null) {
          viewContext = nativeView.getContext();
      }
      if (viewContext == null) {
          return;
      }
      // Flag d0_2.O1 picks the image source: true reads J1() from renderer.j.a(), false reads i7()
      // from renderer.d.l(). A null source or a RemoteException ends the method with the container
      // still empty.
      s<Boolean> useMainImage = d0_2.O1;
      com.google.android.gms.dynamic.a imageWrapper;
      if (r91.a.g.a(useMainImage).booleanValue()) {
          m2 mediaContent = renderer.j.a();
          if (mediaContent == null) {
              return;
          }
          try {
              imageWrapper = mediaContent.J1();
          } catch (RemoteException e) {
              com.google.android.gms.common.util.h.t3("Could not get main image drawable");
              return;
          }
      } else {
          p2 image = renderer.d.l();
          if (image == null) {
              return;
          }
          try {
              imageWrapper = image.i7();
          } catch (RemoteException e) {
              com.google.android.gms.common.util.h.t3("Could not get drawable from image");
              return;
          }
      }
      // The wrapper is unwrapped to a Drawable through dynamic.b.u0; a null wrapper or a null
      // drawable adds nothing.
      if (imageWrapper != null) {
          Drawable drawable = (Drawable) com.google.android.gms.dynamic.b.u0(imageWrapper);
          if (drawable != null) {
              ImageView imageView = new ImageView(viewContext);
              imageView.setImageDrawable(drawable);
              // The scale type comes from adView.y4() only when that wrapper exists and flag
              // d0_2.C3 is on; both other cases use CENTER_INSIDE. The image then fills the
              // container.
              com.google.android.gms.dynamic.a scaleTypeWrapper = adView.y4();
              if (scaleTypeWrapper != null) {
                  s<Boolean> useScaleType = d0_2.C3;
                  if (r91.a.g.a(useScaleType).booleanValue()) {
                      imageView.setScaleType((ImageView.ScaleType) com.google.android.gms.dynamic.b.u0(scaleTypeWrapper));
                  } else {
                      imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                  }
              } else {
                  imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              }
              imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
              mediaContainer.addView(imageView);
          }
      }
  }

  /**
   * Type 28 action. Only pending[0] is read; when it is non-null, its n30.m wrapper is pushed onto
   * the front of loader.p's queue, so it is taken before entries already queued. A null first slot
   * does nothing.
   */
  private final void enqueueFirst() {
      w70 loader = (w70) this.target;
      zy[] pending = (zy[]) this.payload;
      Objects.requireNonNull(loader);
      if (pending[0] != null) {
          be0 queue = loader.p;
          kk0 future = n30.m(pending[0]);
          // The deque is changed while holding the be0 instance's lock, so callers that also lock
          // it never see a half-updated queue.
          synchronized (queue) {
              queue.a.addFirst(future);
          }
      }
  }

  @Override
  public final void run() {
    // Each case casts target and payload to the types its constructor accepted; dispatching a code
    // with the wrong object types would throw ClassCastException.
    switch (this.type) {
      case 0: {
          JobService service = (JobInfoSchedulerService) this.target;
          JobParameters parameters = (JobParameters) this.payload;
          int schedulerFlag = JobInfoSchedulerService.h;
          // Passing false to JobService.jobFinished tells the system not to reschedule the job;
          // the JobParameters must be the ones given to onStartJob for that job.
          service.jobFinished(parameters, false);
          break;
      }
      case 13: {
          gi playerAdapter = (gi) this.target;
          String message = (String) this.payload;
          // The error text is forwarded to the qh listener under the label "ExoPlayerAdapter
          // error" only when a listener is set; otherwise it is dropped.
          ph listener = playerAdapter.n;
          if (listener != null) {
              ((qh) listener).k("ExoPlayerAdapter error", message);
              break;
          }
          break;
      }
      case 14:
          ((ei) this.target).G("onGcacheInfoEvent", (Map) this.payload);
          break;
      case 2: {
          n0_2 userAgentCache = (n0_2) this.payload;
          Context context = (Context) this.target;
          // notifyAll must be called while holding the monitor of userAgentCache.e, or it throws
          // IllegalMonitorStateException. The value is therefore written and threads waiting on
          // that object are woken inside the same block.
          synchronized (userAgentCache.e) {
              String userAgent;
              try {
                  // Creating a WebView can fail, so any Throwable falls back to n0_2.J(); either
                  // way f is set before the waiters wake.
                  userAgent = new WebView(context).getSettings().getUserAgentString();
              } catch (Throwable unused) {
                  userAgent = n0_2.J();
              }
              userAgentCache.f = userAgent;
              ((n0_2) this.payload).e.notifyAll();
              break;
          }
      }
      case 4: {
          com.google.android.gms.cloudmessaging.i connection = (com.google.android.gms.cloudmessaging.i) this.target;
          int requestId = ((com.google.android.gms.cloudmessaging.m) this.payload).a_4;
          synchronized (connection) {
              // The request is looked up by id under the connection lock. If a response already
              // removed it, the timeout does nothing. Otherwise it is removed, failed with code 3
              // and the timeout message, and connection.c() is called.
              com.google.android.gms.cloudmessaging.m request = connection.l.get(requestId);
              if (request != null) {
                  // Capacity 31 covers the 20-character prefix "Timing out request: " plus the 11
                  // characters the longest int can take, such as -2147483648.
                  StringBuilder sb = new StringBuilder(31);
                  sb.append("Timing out request: ");
                  sb.append(requestId);
                  Log.w("MessengerIpcClient", sb.toString());
                  connection.l.remove(requestId);
                  request.b(new zzp(3, "Timed out waiting for response"));
                  connection.c();
              }
          }
          break;
      }
      case 5: {
          e1_2 coordinator = (e1_2) this.payload;
          com.google.android.gms.signin.internal.l response = (com.google.android.gms.signin.internal.l) this.target;
          com.google.android.gms.common.api.a.a_2<? extends com.google.android.gms.signin.d, com.google.android.gms.signin.a> clientBuilder = e1_2.h;
          Objects.requireNonNull(coordinator);
          com.google.android.gms.common.b connectionResult = response.i;
          // Only when response.i.Q() holds is the account result checked; otherwise response.i
          // itself goes to the callbacks' b() and the step ends at coordinator.n.b().
          if (connectionResult.Q()) {
              t_2 resolveResponse = response.j;
              com.google.android.gms.common.b accountResult = resolveResponse.j;
              if (!accountResult.Q()) {
                  String valueOf = String.valueOf(accountResult);
                  // 48 is the exact length of "Sign-in succeeded with resolve account failure: ",
                  // so the builder only needs room for the result's text after it.
                  StringBuilder sb2 = new StringBuilder(valueOf.length() + 48);
                  sb2.append("Sign-in succeeded with resolve account failure: ");
                  sb2.append(valueOf);
                  Log.wtf("SignInCoordinator", sb2.toString(), new Exception());
                  ((com.google.android.gms.common.api.internal.e.b) coordinator.o).b(accountResult);
                  // This path breaks out early, so it calls coordinator.n.b() itself. Every path
                  // through this case therefore calls it exactly once.
                  coordinator.n.b();
                  break;
              } else {
                  f1 callbacks = coordinator.o;
                  com.google.android.gms.common.internal.m accountAccessor = resolveResponse.L();
                  Set<Scope> set = coordinator.l;
                  com.google.android.gms.common.api.internal.e.b clientCallbacks = (com.google.android.gms.common.api.internal.e.b) callbacks;
                  Objects.requireNonNull(clientCallbacks);
                  // A null accessor or scope set is reported to the callbacks as a b(4) result
                  // instead of being stored.
                  if (accountAccessor == null || set == null) {
                      Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                      clientCallbacks.b(new com.google.android.gms.common.b(4));
                  } else {
                      clientCallbacks.c = accountAccessor;
                      clientCallbacks.d = set;
                      // The accessor and scopes are always stored, but a.k() is only called now
                      // when clientCallbacks.e is already true.
                      if (clientCallbacks.e) {
                          clientCallbacks.a.k(accountAccessor, set);
                      }
                  }
              }
          } else {
              ((com.google.android.gms.common.api.internal.e.b) coordinator.o).b(connectionResult);
          }
          coordinator.n.b();
          break;
      }
      case 6:
          try {
              try {
                  // BasePendingResult.a_4 is set to TRUE here, and the outer handler sets it back
                  // to FALSE before passing the result to h1.b().
                  BasePendingResult.a_4.set(Boolean.TRUE);
                  Objects.requireNonNull((h1) this.payload);
                  com.google.android.gms.common.api.f result = (com.google.android.gms.common.api.f) this.target;
                  throw null;
              } catch (RuntimeException unused2) {
                  Objects.requireNonNull((h1) this.payload);
                  Objects.requireNonNull((h1) this.payload);
                  throw null;
              }
          } catch (Throwable th) {
              BasePendingResult.a_4.set(Boolean.FALSE);
              h1 callback = (h1) this.payload;
              h1.b((com.google.android.gms.common.api.f) this.target);
              Objects.requireNonNull((h1) this.payload);
              throw null;
          }
      case 17:
          ((vj) this.target).f("AFMA_updateActiveView", (JSONObject) this.payload);
          break;
      case 21: {
          ex renderer = (ex) this.target;
          ViewGroup mediaContainer = (ViewGroup) this.payload;
          // Example: when renderer.d.n() is non-null and k() returns 1 or 2, a.e() gets "1" or
          // "2". When k() returns 6, it gets "2" and then "1", both with the same flag. Any other
          // value makes no call.
          boolean hasMediaContainer = mediaContainer != null;
          if (renderer.d.n() != null) {
              if (2 == renderer.d.k() || 1 == renderer.d.k()) {
                  renderer.a.e(renderer.b.f, String.valueOf(renderer.d.k()), hasMediaContainer);
                  break;
              } else if (6 == renderer.d.k()) {
                  renderer.a.e(renderer.b.f, "2", hasMediaContainer);
                  renderer.a.e(renderer.b.f, "1", hasMediaContainer);
                  break;
              }
          }
          break;
      }
      case 27:
          ((cr) ((v70) ((dd0) this.target).k).d.k).X((v81) this.payload);
          break;
      case 28:
          enqueueFirst();
          break;
      default:
          ((hb0) ((dd0) this.target).k).d.X((v81) this.payload);
          break;
      case 3: {
          com.google.android.gms.cloudmessaging.i connection = (com.google.android.gms.cloudmessaging.i) this.target;
          IBinder binder = (IBinder) this.payload;
          synchronized (connection) {
              // A null binder makes connection.a(0, ...) handle the connection as failed, with the
              // text "Null service connection".
              if (binder == null) {
                  connection.a(0, "Null service connection");
              } else {
                  try {
                      // TaggedHandler's constructor can throw RemoteException. In that case the
                      // state is not set to 2, no follow-up is scheduled, and the message goes to
                      // connection.a(0, ...).
                      connection.j = new TaggedHandler(binder);
                      connection.h = 2;
                      // The follow-up j(connection, 1) runs on connection.m.c, after the handler
                      // and state have been set under the connection lock.
                      connection.m.c.execute(new com.google.android.gms.cloudmessaging.j(connection, 1));
                  } catch (RemoteException e) {
                      connection.a(0, e.getMessage());
                  }
              }
          }
          break;
      }
      case 8: {
          AdOverlayLauncher launcher = o.a.c;
          // The overlay is shown from the zzaqa's field a with the given parcel; the trailing true
          // is passed through unchanged.
          AdOverlayLauncher.showAdOverlay(((zzaqa) this.payload).a, (AdOverlayInfoParcel) this.target, true);
          break;
      }
      case 1:
          ((com.google.android.gms.ads.internal.overlay.c) ((com.google.android.gms.ads.internal.overlay.g) this.target).c).j.getWindow().setBackgroundDrawable((Drawable) this.payload);
          break;
      case 7:
          ((s7) ((g7) this.target).j).d.e((d7) this.payload);
          ((d7) this.payload).destroy();
          break;
      case 9: {
          vg handler = (vg) this.target;
          String value = (String) this.payload;
          Object lock = fc.h_3;
          // The string value is passed straight to handler.b().
          handler.b(value);
          break;
      }
      case 10: {
          OutputStream output = (OutputStream) this.target;
          byte[] data = (byte[]) this.payload;
          DataOutputStream dataOutputStream = null;
          try {
              dataOutputStream = new DataOutputStream(output);
              // The frame is a 4-byte big-endian length followed by the bytes. For example, 3
              // bytes give 00 00 00 03 and then those 3 bytes, 7 bytes in all, so a reader can
              // call readInt and then read exactly that many.
              dataOutputStream.writeInt(data.length);
              dataOutputStream.write(data);
          } catch (IOException e) {
              // A write failure is logged and also reported through fc.c(settings.e, settings.f)
              // under the tag "LargeParcelTeleporter.pipeData.1"; the stream is still closed in
              // the finally block.
              com.google.android.gms.common.util.h.L2("Error transporting the ad response", e);
              fg settings = o.a.h;
              fc.c(settings.e, settings.f).d(e, "LargeParcelTeleporter.pipeData.1");
          } finally {
              // Closing the data stream also closes the underlying stream.
              try {
                  // If the DataOutputStream could not be created, the raw stream is closed
                  // directly. An IOException while closing is ignored, so this step never throws
                  // it.
                  if (dataOutputStream != null) {
                      dataOutputStream.close();
                  } else if (output != null) {
                      output.close();
                  }
              } catch (IOException unused3) {
              }
          }
          break;
      }
      case 11: {
          we reporter = (we) this.target;
          Bitmap bitmap = (Bitmap) this.payload;
          Objects.requireNonNull(reporter);
          zzejr emptyBytes = zzejr.h_3;
          wr0 pngOutput = new wr0();
          // PNG is lossless, so the quality value 0 is ignored. Compression runs before the lock
          // is taken, so other users of reporter.j are not held up by it.
          bitmap.compress(Bitmap.CompressFormat.PNG, 0, pngOutput);
          // The image entry is built and attached to reporter.b_3 under reporter.j, so concurrent
          // changes to that builder do not interleave.
          synchronized (reporter.j) {
              os0.b reportBuilder = reporter.b_3;
              os0.b imageBuilder = zzepa$zzb.zzf.A();
              zzejr pngBytes = pngOutput.a();
              // The same j check comes before every setter. The first one that finds j set calls
              // m() and clears it, so the following checks do nothing unless j is set again.
              if (imageBuilder.j) {
                  imageBuilder.m();
                  imageBuilder.j = false;
              }
              zzepa$zzb.zzf.x((zzepa$zzb.zzf) imageBuilder.i, pngBytes);
              if (imageBuilder.j) {
                  imageBuilder.m();
                  imageBuilder.j = false;
              }
              zzepa$zzb.zzf.z((zzepa$zzb.zzf) imageBuilder.i, "image/png");
              zzepa$zzb.zzf.zza imageType = zzepa$zzb.zzf.zza.TYPE_CREATIVE;
              if (imageBuilder.j) {
                  imageBuilder.m();
                  imageBuilder.j = false;
              }
              zzepa$zzb.zzf.y((zzepa$zzb.zzf) imageBuilder.i, imageType);
              zzepa$zzb.zzf image = (zzepa$zzb.zzf) ((os0) imageBuilder.i());
              if (reportBuilder.j) {
                  reportBuilder.m();
                  reportBuilder.j = false;
              }
              // The finished entry holds the PNG bytes, mime type "image/png" and type
              // TYPE_CREATIVE, and is added to the shared report builder.
              zzepa$zzb.A((zzepa$zzb) reportBuilder.i, image);
              break;
          }
      }
      case 12: {
          lh videoView = (lh) this.payload;
          MediaPlayer mediaPlayer = (MediaPlayer) this.target;
          Map<Integer, String> map = lh.j;
          Objects.requireNonNull(videoView);
          // Metadata is collected only when flag d0_2.d1 is on, videoView.k is set and a player
          // was given. The listener call after this block runs in every case.
          if (r91.a.g.a(d0_2.d1).booleanValue() && videoView.k != null && mediaPlayer != null) {
              MediaPlayer.TrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
              if (trackInfo != null) {
                  HashMap hashMap = new HashMap();
                  for (MediaPlayer.TrackInfo track : trackInfo) {
                      if (track != null) {
                          int trackType = track.getTrackType();
                          // Per MediaPlayer.TrackInfo, type 1 is a video track and type 2 an audio
                          // track; other track types, and null entries, add nothing.
                          if (trackType != 1) {
                              if (trackType == 2) {
                                  MediaFormat format = track.getFormat();
                                  if (format != null) {
                                      if (format.containsKey("mime")) {
                                          hashMap.put("audioMime", format.getString("mime"));
                                      }
                                      // The "codecs-string" key is only read on API 30 and above.
                                      // Older devices report only the mime type for audio and
                                      // video.
                                      if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                          hashMap.put("audioCodec", format.getString("codecs-string"));
                                      }
                                  }
                              }
                          } else {
                              MediaFormat format2 = track.getFormat();
                              if (format2 != null) {
                                  if (format2.containsKey("frame-rate")) {
                                      // The frame rate may be stored as a float or as an integer;
                                      // getFloat throws ClassCastException for an integer entry,
                                      // so the integer is read instead.
                                      try {
                                          hashMap.put("frameRate", String.valueOf(format2.getFloat("frame-rate")));
                                      } catch (ClassCastException unused4) {
                                          hashMap.put("frameRate", String.valueOf(format2.getInteger("frame-rate")));
                                      }
                                  }
                                  if (format2.containsKey("bitrate")) {
                                      // The bitrate is also kept on videoView.y, not only reported
                                      // in the map.
                                      videoView.y = Integer.valueOf(format2.getInteger("bitrate"));
                                      hashMap.put("bitRate", String.valueOf(videoView.y));
                                  }
                                  if (format2.containsKey("width") && format2.containsKey("height")) {
                                      int width = format2.getInteger("width");
                                      int height = format2.getInteger("height");
                                      // Example: width 1920 and height 1080 give "1920x1080".
                                      // Capacity 23 covers two ints of up to 11 characters each
                                      // plus the "x".
                                      StringBuilder sb3 = new StringBuilder(23);
                                      sb3.append(width);
                                      sb3.append("x");
                                      sb3.append(height);
                                      hashMap.put("resolution", sb3.toString());
                                  }
                                  if (format2.containsKey("mime")) {
                                      hashMap.put("videoMime", format2.getString("mime"));
                                  }
                                  if (Build.VERSION.SDK_INT >= 30 && format2.containsKey("codecs-string")) {
                                      hashMap.put("videoCodec", format2.getString("codecs-string"));
                                  }
                              }
                          }
                      }
                  }
                  // The "onMetadataEvent" event is only sent when at least one key was found.
                  if (!hashMap.isEmpty()) {
                      videoView.k.G("onMetadataEvent", hashMap);
                  }
              }
          }
          // The qh listener's i() is called whether or not metadata was collected, as long as x is
          // set.
          ph listener = ((lh) this.payload).x;
          if (listener != null) {
              ((qh) listener).i();
              break;
          }
          break;
      }
      case 15:
          ((hk) this.target).h_3.G("pubVideoCmd", (Map) this.payload);
          break;
      case 16: {
          jk gmsgHandler = (jk) this.target;
          String url = (String) this.payload;
          lk webViewHolder = gmsgHandler.a;
          // The URL string is parsed into a Uri and passed to the AdWebViewClient returned by
          // b0(). If there is no client, the message is logged and dropped.
          Uri uri = Uri.parse(url);
          tk webViewClient = webViewHolder.h.b0();
          if (webViewClient == null) {
              com.google.android.gms.common.util.h.r3("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
              break;
          } else {
              ((xj) webViewClient).S(uri);
              break;
          }
      }
      case 18:
          ((sn) this.target).h.f("AFMA_updateActiveView", (JSONObject) this.payload);
          break;
      case 19: {
          ep scheduler = (ep) this.target;
          Runnable task = (Runnable) this.payload;
          Objects.requireNonNull(scheduler);
          try {
              // When l5() returns false or throws RemoteException, the task runs right here on the
              // current thread; only a true result leaves it to scheduler.h.
              if (!scheduler.h.l5(new com.google.android.gms.dynamic.b(task))) {
                  task.run();
                  break;
              }
              break;
          } catch (RemoteException unused5) {
              task.run();
              break;
          }
      }
      case 20: {
          tt emitter = (tt) this.target;
          try {
              // Any Throwable from the emitter is reported through o.a.h.c and ErrorLog, so a
              // failing listener does not escape this runnable.
              emitter.s(this.payload);
          } catch (Throwable th) {
              o.a.h.c(th, "EventEmitter.notify");
              ErrorLog.logError("Event emitter exception.", th);
          }
          break;
      }
      case 22:
          populateAdContainer();
          break;
      case 23:
          ((z00) this.target).c.b((String) this.payload);
          break;
      case 24: {
          n6 callback = (n6) this.payload;
          f10 initializer = (f10) this.target;
          Objects.requireNonNull(initializer);
          try {
              // The result of initializer.d() is passed to the callback; a RemoteException is only
              // logged.
              callback.B5(initializer.d());
              break;
          } catch (RemoteException e4) {
              com.google.android.gms.common.util.h.L2("", e4);
              break;
          }
      }
      case 25: {
          j10 initTask = (j10) this.target;
          String response = (String) this.payload;
          f10 initializer = initTask.h;
          Objects.requireNonNull(initializer);
          try {
              ArrayList adapterFutures = new ArrayList();
              // The config object must be at initializer_settings.config. If it is missing or the
              // text is not JSON, the outer catch logs "Malformed CLD response" and no adapter is
              // started.
              JSONObject config = new JSONObject(response).getJSONObject("initializer_settings").getJSONObject("config");
              Iterator<String> keys = config.keys();
              while (keys.hasNext()) {
                  String adapterName = keys.next();
                  // One lock object and one eh future are created per adapter and shared by its
                  // i10 listener and its k10 callback.
                  Object lock = new Object();
                  eh statusFuture = new eh();
                  // Each adapter's status future is bounded by a timeout of d0_2.b1 seconds, run
                  // on initializer.j. Example: a config with keys "A" and "B" adds two such timed
                  // futures to adapterFutures.
                  kk0 timedStatus = n30.e(statusFuture, r91.a.g.a(d0_2.b1).longValue(), TimeUnit.SECONDS, initializer.j);
                  initializer.k.c(adapterName);
                  initializer.n.J0(new mf(adapterName, 5));
                  long startTime = o.a.k.c();
                  // The i10 listener receives the start time taken just before, and runs on
                  // initializer.h when the timed future completes.
                  timedStatus.d(new i10(initializer, lock, statusFuture, adapterName, startTime), initializer.h);
                  adapterFutures.add(timedStatus);
                  k10 statusCallback = new k10(initializer, lock, adapterName, startTime, statusFuture);
                  JSONObject adapterSettings = config.optJSONObject(adapterName);
                  ArrayList signalConfigs = new ArrayList();
                  if (adapterSettings != null) {
                      try {
                          // Each entry in "data" becomes an s6 made of its "format" string, with
                          // "" when missing, and a Bundle holding every key of its "data" object
                          // as a string. An adapter without settings gets an empty list.
                          JSONArray dataArray = adapterSettings.getJSONArray("data");
                          int index = 0;
                          while (index < dataArray.length()) {
                              JSONObject entry = dataArray.getJSONObject(index);
                              String format = entry.optString("format", "");
                              JSONObject entryData = entry.optJSONObject("data");
                              Bundle bundle = new Bundle();
                              if (entryData != null) {
                                  Iterator<String> dataKeys = entryData.keys();
                                  while (dataKeys.hasNext()) {
                                      String key = dataKeys.next();
                                      bundle.putString(key, entryData.optString(key, ""));
                                  }
                              }
                              signalConfigs.add(new s6(format, bundle));
                              index++;
                          }
                      } catch (JSONException e5) {
                          // Malformed signal data keeps the entries read so far.
                      }
                  }
                  try {
                      // If initializer.b() throws RemoteException, this adapter is neither created
                      // nor started, but the loop goes on with the next key.
                      initializer.b(adapterName, false, "", 0);
                      try {
                          ce0 adapter = initializer.g.b(adapterName, new JSONObject());
                          // The created adapter is started by an fj task on initializer.i; a zzdnt
                          // while creating it is reported through the adapter's own k10 callback
                          // instead.
                          initializer.i.execute(new fj(initializer, adapter, statusCallback, signalConfigs, adapterName));
                      } catch (zzdnt unused6) {
                          statusCallback.z4("Failed to create Adapter.");
                      }
                  } catch (RemoteException e6) {
                      com.google.android.gms.common.util.h.L2("", e6);
                  }
              }
              // After the loop, all timed futures are combined, and va0 is attached on
              // initializer.h. The combined future waits for every adapter, whether it completes
              // or times out.
              zzdxd allFutures = zzdxd.I(adapterFutures);
              new ak0<>(allFutures, false, initializer.h, new va0(initializer));
          } catch (JSONException e7) {
              ErrorLog.logError("Malformed CLD response", e7);
          }
          break;
      }
      case 26: {
          n40 binder = (n40) this.target;
          vj webView = (vj) this.payload;
          Objects.requireNonNull(binder);
          // webView.y0() is always called; options are applied to the webView's video controller
          // only when both binder.d.b and webView.h() are non-null.
          webView.y0();
          hk videoController = webView.h();
          com.google.android.gms.internal.ads.l videoOptions = binder.d.b;
          if (videoOptions != null && videoController != null) {
              videoController.I7(videoOptions);
              break;
          }
          break;
      }
    }
  }

  /**
   * Like most constructors, this stores the first argument in target and the second in payload,
   * matching the casts in its case of run().
   */
  public DispatchingRunnable(JobInfoSchedulerService service, JobParameters parameters) {
    this.type = 0;
    this.target = service;
    this.payload = parameters;
  }

  public DispatchingRunnable(com.google.android.gms.ads.internal.overlay.g overlay, Drawable background) {
    this.type = 1;
    this.target = overlay;
    this.payload = background;
  }

  public DispatchingRunnable(com.google.android.gms.cloudmessaging.i connection, IBinder binder) {
    this.type = 3;
    this.target = connection;
    this.payload = binder;
  }

  public DispatchingRunnable(com.google.android.gms.cloudmessaging.i connection, com.google.android.gms.cloudmessaging.m request) {
    this.type = 4;
    this.target = connection;
    this.payload = request;
  }

  public DispatchingRunnable(g7 owner, d7 resource) {
    this.type = 7;
    this.target = owner;
    this.payload = resource;
  }

  public DispatchingRunnable(we reporter, Bitmap bitmap) {
    this.type = 11;
    this.target = reporter;
    this.payload = bitmap;
  }

  public DispatchingRunnable(vg handler, String value) {
    this.type = 9;
    this.target = handler;
    this.payload = value;
  }

  public DispatchingRunnable(ei listener, Map event) {
    this.type = 14;
    this.target = listener;
    this.payload = event;
  }

  public DispatchingRunnable(gi playerAdapter, String message) {
    this.type = 13;
    this.target = playerAdapter;
    this.payload = message;
  }

  public DispatchingRunnable(vj webView, JSONObject update) {
    this.type = 17;
    this.target = webView;
    this.payload = update;
  }

  public DispatchingRunnable(hk controller, Map command) {
    this.type = 15;
    this.target = controller;
    this.payload = command;
  }

  public DispatchingRunnable(jk gmsgHandler, String url) {
    this.type = 16;
    this.target = gmsgHandler;
    this.payload = url;
  }

  public DispatchingRunnable(sn tracker, JSONObject update) {
    this.type = 18;
    this.target = tracker;
    this.payload = update;
  }

  public DispatchingRunnable(ep scheduler, Runnable task) {
    this.type = 19;
    this.target = scheduler;
    this.payload = task;
  }

  public DispatchingRunnable(tt emitter, Object event) {
    this.type = 20;
    this.target = emitter;
    this.payload = event;
  }

  public DispatchingRunnable(ex renderer, ViewGroup mediaContainer) {
    this.type = 21;
    this.target = renderer;
    this.payload = mediaContainer;
  }

  public DispatchingRunnable(ex renderer, ox adView) {
    this.type = 22;
    this.target = renderer;
    this.payload = adView;
  }

  public DispatchingRunnable(z00 owner, String value) {
    this.type = 23;
    this.target = owner;
    this.payload = value;
  }

  public DispatchingRunnable(f10 initializer, n6 callback) {
    this.type = 24;
    this.target = initializer;
    this.payload = callback;
  }

  public DispatchingRunnable(j10 initTask, String response) {
    this.type = 25;
    this.target = initTask;
    this.payload = response;
  }

  public DispatchingRunnable(n40 binder, vj webView) {
    this.type = 26;
    this.target = binder;
    this.payload = webView;
  }

  public DispatchingRunnable(w70 loader, zy[] pending) {
    this.type = 28;
    this.target = loader;
    this.payload = pending;
  }

  public DispatchingRunnable(dd0 listener, v81 event) {
    this.type = 27;
    this.target = listener;
    this.payload = event;
  }

  /**
   * This overload produces type 29, which run() handles in its default branch, as it does any code
   * without its own case.
   */
  public DispatchingRunnable(dd0 listener, v81 event, VariantTag tag) {
    this.type = 29;
    this.target = listener;
    this.payload = event;
  }

  public DispatchingRunnable(OutputStream output, byte[] data) {
    this.type = 10;
    this.target = output;
    this.payload = data;
  }

  /**
   * Here the first argument is stored in payload and the second in target, which is the order case
   * 2 of run() casts them in.
   */
  public DispatchingRunnable(n0_2 userAgentCache, Context context) {
    this.type = 2;
    this.payload = userAgentCache;
    this.target = context;
  }

  /**
   * The coordinator goes into payload and the sign-in response into target, matching the casts in
   * case 5.
   */
  public DispatchingRunnable(e1_2 coordinator, com.google.android.gms.signin.internal.l response) {
    this.type = 5;
    this.payload = coordinator;
    this.target = response;
  }

  /**
   * The zzaqa goes into payload and the parcel into target, as case 8 reads them.
   */
  public DispatchingRunnable(zzaqa overlayHost, AdOverlayInfoParcel parcel) {
    this.type = 8;
    this.payload = overlayHost;
    this.target = parcel;
  }

  /**
   * The video view goes into payload and the player into target, as case 12 reads them.
   */
  public DispatchingRunnable(lh videoView, MediaPlayer player) {
    this.type = 12;
    this.payload = videoView;
    this.target = player;
  }
}
