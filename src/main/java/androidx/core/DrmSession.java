/*
 * Manages one reference-counted DRM session on top of a DrmEngine. open starts a worker thread,
 * opens an engine session and posts a key request; RequestHandler runs provisioning and key
 * requests through MediaDrmCallback on that thread. SessionEventHandler receives the results on
 * the playback looper and feeds them back. SessionHandler turns engine events into new
 * provisioning or key requests. The integer state drives everything: 0 after an error, 1 when
 * closed, 2 while opening, 3 once a session exists, and 4 once keys are loaded.
 */
package androidx.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.UUID;

@TargetApi(18)
public class DrmSession<T extends DrmCrypto> implements DrmSessionManager<T> {

  /**
   * firstSchemeUuid is the scheme used by newInstanceWithDefaultScheme, and it is the id searched
   * for in PSSH data below API 21.
   */
  public static final UUID firstSchemeUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
  public static final UUID secondSchemeUuid = new UUID(-7348484286925749626L, -6083546864340672619L);

  public final MediaDrmCallback mediaDrmCallback;

  public final Handler eventHandler;
  public final DrmSessionListener listener;
  public final SessionHandler sessionHandler;
  public final SessionEventHandler sessionEventHandler;

  public int state;
  public HandlerThread requestThread;
  public Handler requestHandler;
  public final DrmEngine<T> mediaDrm;
  public DrmInitData.SchemeInitData schemeInitData;
  /**
   * Reference count: only the first open sets the session up, and only the close that brings it
   * back to zero tears it down.
   */
  public int openCount;
  public Exception lastError;
  public byte[] sessionId;
  public T cryptoSession;
  public final HashMap<String, String> optionalParameters;
  /**
   * Stops a second provisioning request from being posted while one is in flight; it is cleared
   * when a provisioning response arrives and on close.
   */
  public boolean provisioningInProgress;
  public final UUID uuid;

  /**
   * Instantiates a new instance using the Widevine scheme.
   */
  public static DrmSession<FrameworkDrmCrypto> newInstanceWithDefaultScheme(Looper playbackLooper,
                                                             MediaDrmCallback callback,
                                                             HashMap<String, String> optionalParameters,
                                                             Handler eventHandler,
                                                             DrmSessionListener eventListener)
          throws UnsupportedDrmException {
    return newInstance(firstSchemeUuid, playbackLooper, callback, optionalParameters, eventHandler, eventListener);
  }

  /**
   * Instantiates a new instance for the given scheme UUID.
   */
  public static DrmSession<FrameworkDrmCrypto> newInstance(UUID uuid,
                                            Looper playbackLooper,
                                            MediaDrmCallback callback,
                                            HashMap<String, String> optionalParameters,
                                            Handler eventHandler,
                                            DrmSessionListener eventListener)
          throws UnsupportedDrmException {
    return createInstance(uuid,  playbackLooper,  callback, optionalParameters, eventHandler, eventListener, createMediaDrm(uuid));
  }

  /**
   * Maps failures to UnsupportedDrmException reasons: 1 for an unsupported scheme and 2 for any
   * other failure while constructing the engine.
   */
  public static FrameworkDrmEngine createMediaDrm(UUID uuid) throws UnsupportedDrmException {
    try {
      return new FrameworkDrmEngine(uuid);
    } catch (UnsupportedSchemeException e) {
      throw new UnsupportedDrmException(1, e);
    } catch (Exception e) {
      throw new UnsupportedDrmException(2, e);
    }
  }

  public DrmSession(UUID uuid, Looper playbackLooper, MediaDrmCallback mediaDrmCallback, HashMap<String, String> optionalParameters,
                    Handler eventHandler, DrmSessionListener eventListener, DrmEngine<T> mediaDrm) {
    this.uuid = uuid;
    this.mediaDrmCallback = mediaDrmCallback;
    this.optionalParameters = optionalParameters;
    this.eventHandler = eventHandler;
    this.listener = eventListener;
    this.mediaDrm = mediaDrm;
    // The listener is registered before any session is opened, so every engine event reaches
    // sessionHandler on the playback looper.
    mediaDrm.setEventListener(new KeyStatusListener());
    sessionHandler = new SessionHandler(playbackLooper);
    sessionEventHandler = new SessionEventHandler(playbackLooper);
    state = 1;
  }

  public static <T extends DrmCrypto> DrmSession<T> createInstance(UUID uuid, Looper playbackLooper, MediaDrmCallback mediaDrmCallback, HashMap<String, String> optionalParameters, Handler eventHandler, DrmSessionListener eventListener, DrmEngine<T> mediaDrm) {
    return new DrmSession<T>(uuid, playbackLooper, mediaDrmCallback, optionalParameters, eventHandler, eventListener, mediaDrm);
  }

  /**
   * These static accessors let the inner handler classes read and change the outer session's
   * state.
   */
  public static int getSessionState(DrmSession dp) {
    return dp.state;
  }

  public static int setSessionState(DrmSession dp, int state) {
    dp.state = state;
    return dp.state;
  }

  public static DrmSessionListener getListener(DrmSession dp) {
    return dp.listener;
  }

  public static void handleProvisionResult(DrmSession dp, Object response) {
    dp.onProvisionResponse(response);
  }

  public static void handleKeyResponse(DrmSession dp, Object response) {
    dp.onKeyResponse(response);
  }

  public static void triggerProvisioning(DrmSession dp) {
    dp.postProvisionRequest();
  }

  public static void requestKeys(DrmSession dp) {
    dp.postKeyRequest();
  }

  public static int getOpenCount(DrmSession dp) {
    return dp.openCount;
  }

  public static void dispatchError(DrmSession session, Exception error) {
    session.onError(error);
  }

  public final String queryProperty(String key) {
    return mediaDrm.getPropertyString(key);
  }

  @Override
  public final int getState() {
    return state;
  }

  @Override
  public final Exception getError() {
    // An error is reported only while state is 0; in any other state getError returns null, even
    // if lastError is set.
    return state == 0 ? lastError : null;
  }

  @Override
  public final T getMediaCrypto() {
    // Crypto exists only after openSession succeeds (state 3 or 4); during opening or provisioning
    // this throws.
    if (state != 3 && state != 4) {
      throw new IllegalStateException();
    }
    return cryptoSession;
  }

  @Override
  public boolean requiresSecureDecoderComponent(String mimeType) {
    if (state != 3 && state != 4) {
      throw new IllegalStateException();
    }
    return cryptoSession.requiresSecureDecoderComponent(mimeType);
  }

  @Override
  public void open(DrmInitData pto) {
    // Nested opens only raise the count. For example, open, open, close leaves openCount at 1, and
    // nothing is released.
    if (++openCount != 1) {
      return;
    }
    // The request thread is created lazily because close nulls it, so each open cycle after a
    // close gets a fresh thread.
    if (requestHandler == null) {
      requestThread = new HandlerThread("DrmRequestHandler");
      requestThread.start();
      requestHandler = new RequestHandler(requestThread.getLooper());
    }

    if (schemeInitData == null) {
      schemeInitData = pto.get(uuid);
      if (schemeInitData == null) {
        // Media without data for this uuid leaves the session in state 0 without an engine
        // session, but openCount stays raised.
        onError(new IllegalStateException("Media does not support uuid: " + uuid));
        return;
      }

      // Below API 21 the scheme-specific data is extracted from the PSSH data.
      if (Util.SDK_INT < 21) {
        byte[] data = PsshUtil.extractSchemeData(schemeInitData.data, firstSchemeUuid);
        if (data != null) {
          schemeInitData = new DrmInitData.SchemeInitData(schemeInitData.mimeType, data);
        }
      }
    }

    state = 2;
    // Passing true allows one provisioning round if the engine reports that the device is not
    // provisioned.
    openSession(true);
  }

  @Override
  public void close() {
    if (--openCount != 0) {
      return;
    }
    state = 1;
    provisioningInProgress = false;
    // Queued messages are removed before the thread quits, so no stale request or response runs
    // against the reset fields.
    sessionHandler.removeCallbacksAndMessages(null);
    sessionEventHandler.removeCallbacksAndMessages(null);
    requestHandler.removeCallbacksAndMessages(null);
    requestHandler = null;
    requestThread.quit();
    requestThread = null;
    schemeInitData = null;
    cryptoSession = null;
    lastError = null;
    // sessionId is non-null only if openSession got as far as opening an engine session.
    if (sessionId != null) {
      mediaDrm.closeSession(sessionId);
      sessionId = null;
    }
  }

  // Internal methods.

  @SuppressLint("HandlerLeak")
  public class SessionHandler extends Handler {

    public SessionHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(android.os.Message msg) {
      // Engine events are ignored after close, and before a session exists (any state other than 3
      // or 4).
      if (DrmSession.getOpenCount(DrmSession.this) == 0
              || (DrmSession.getSessionState(DrmSession.this) != 3 && DrmSession.getSessionState(DrmSession.this) != 4)) {
        // The session has been closed.
        return;
      }
      switch (msg.what) {
        // Event 1 starts provisioning, and event 2 starts a new key request. Event 3 sets state 3
        // and then reports KeysExpiredException; because state is no longer 4, onError moves it on
        // to 0.
        case 1:
          DrmSession.setSessionState(DrmSession.this, 3);
          DrmSession.triggerProvisioning(DrmSession.this);
          break;
        case 2:
          DrmSession.requestKeys(DrmSession.this);
          break;
        case 3:
          DrmSession.setSessionState(DrmSession.this, 3);
          DrmSession.dispatchError(DrmSession.this, new KeysExpiredException());
          break;
      }
    }

  }

  public class KeyStatusListener implements DrmEngine.EventListener<T> {
    @Override
    public void onEvent(DrmEngine<? extends T> md, byte[] sessionId,
                     int eventType, int extra, byte[] data) {
      // The engine event type becomes the message what, so only types 1 to 3 have an effect in
      // SessionHandler.
      sessionHandler.sendEmptyMessage(eventType);
    }
  }

  @SuppressLint("HandlerLeak")
  public class SessionEventHandler extends Handler {

    public SessionEventHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(android.os.Message msg) {
      // These codes match the what values RequestHandler got, since it sends its reply with the
      // same what: 0 for provisioning and 1 for keys.
      switch (msg.what) {
        case 0:
          DrmSession.handleProvisionResult(DrmSession.this, msg.obj);
          break;
        case 1:
          DrmSession.handleKeyResponse(DrmSession.this, msg.obj);
          break;
      }
    }

  }

  /**
   * The listener callback is posted to eventHandler only when both the handler and the listener
   * are set. A session that already has keys (state 4) keeps state 4, so getError still returns
   * null for it.
   */
  public final void onError(final Exception e) {
    this.lastError = e;
    if (eventHandler != null && listener != null) {
      eventHandler.post(new Runnable() {
        @Override
        public void run() {
          getListener(DrmSession.this).onDrmSessionManagerError(e);
        }
      });
    }
    if (state != 4) {
      state = 0;
    }
  }

  /**
   * On success state becomes 3 and keys are requested at once. After a provisioning round the call
   * passes false, so a second NotProvisionedException becomes an error instead of a loop.
   */
  public final void openSession(boolean allowProvisioning) {
    try {
      sessionId = mediaDrm.openSession();
      cryptoSession = mediaDrm.createCrypto(uuid, sessionId);
      state = 3;
      postKeyRequest();
    } catch (NotProvisionedException e) {
      if (allowProvisioning) {
        postProvisionRequest();
      } else {
        onError(e);
      }
    } catch (Exception e) {
      onError(e);
    }
  }

  public final void postProvisionRequest() {
    if (provisioningInProgress) {
      return;
    }
    provisioningInProgress = true;
    DrmEngine.ProvisionRequest request = mediaDrm.getProvisionRequest();
    // The provisioning request is built on the calling thread but run on the request thread under
    // what 0.
    requestHandler.obtainMessage(0, request).sendToTarget();
  }

  /**
   * Uses the sessionId and schemeInitData set up by open and openSession. If the engine reports
   * that the device is not provisioned, the call falls back to provisioning.
   */
  public final void postKeyRequest() {
    try {
      DrmEngine.KeyRequest request = mediaDrm.getKeyRequest(sessionId, schemeInitData.data,
              schemeInitData.mimeType, 1, optionalParameters);
      requestHandler.obtainMessage(1, request).sendToTarget();
    } catch (NotProvisionedException e) {
      handleException(e);
    }
  }

  public final void onProvisionResponse(Object response) {
    // The flag is cleared before the stale check, so even a discarded response lets a later
    // provisioning request through.
    provisioningInProgress = false;
    if (state != 2 && state != 3 && state != 4) {
      // This event is stale.
      return;
    }

    // RequestHandler delivers callback failures as the response object itself, not as a thrown
    // exception.
    if (response instanceof Exception) {
      onError((Exception) response);
      return;
    }

    try {
      mediaDrm.provideProvisionResponse((byte[]) response);
      // State 2 means no session was opened yet, so openSession is retried with provisioning off;
      // otherwise the session exists and only keys are needed.
      if (state == 2) {
        openSession(false);
      } else {
        postKeyRequest();
      }
    } catch (DeniedByServerException e) {
      onError(e);
    }
  }

  public final void onKeyResponse(Object response) {
    // Key responses arriving after close or before a session exists are dropped.
    if (state != 3 && state != 4) {
      // This event is stale.
      return;
    }

    if (response instanceof Exception) {
      handleException((Exception) response);
      return;
    }

    try {
      mediaDrm.provideKeyResponse(sessionId, (byte[]) response);
      // State 4 is reached only here, after the engine accepts the key response.
      state = 4;
      if (eventHandler != null && listener != null) {
        eventHandler.post(new Runnable() {
          @Override
          public void run() {
            getListener(DrmSession.this).onDrmKeysLoaded();
          }
        });
      }
    } catch (Exception e) {
      handleException(e);
    }
  }

  /**
   * Not-provisioned failures start provisioning; every other failure goes to onError.
   */
  public final void handleException(Exception e) {
    if (e instanceof NotProvisionedException) {
      postProvisionRequest();
    } else {
      onError(e);
    }
  }

  @SuppressLint("HandlerLeak")
  public class RequestHandler extends Handler {

    public RequestHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      // Runs on the request thread, so the blocking callback calls stay off the playback looper.
      // Any exception, including one for an unknown what, becomes the response, and the reply goes
      // to sessionEventHandler under the same what.
      Object response = null;
      try {
        switch (msg.what) {
          case 1:
            response = mediaDrmCallback.executeKeyRequest(uuid, (DrmEngine.KeyRequest) msg.obj);
            break;
          case 0:
            response = mediaDrmCallback.executeProvisionRequest(uuid, (DrmEngine.ProvisionRequest) msg.obj);
            break;
          default:
            throw new RuntimeException();
        }
      } catch (Exception e) {
        response = e;
      }

      sessionEventHandler.obtainMessage(msg.what, response).sendToTarget();
    }

  }

  /**
   * Both callbacks are posted through the eventHandler given at construction, never called
   * directly.
   */
  public interface DrmSessionListener {

    void onDrmKeysLoaded();
    void onDrmSessionManagerError(java.lang.Exception e);

  }

}
