/*
 * Adapts the platform MediaDrm to pz. Each method passes its arguments to one MediaDrm call, and
 * request objects or events coming back are wrapped in pz's types. A session is opened with lll1l,
 * a key request is built with l1l1, the server's answer goes to I111, and l1II1 closes the
 * session. On a device that is not provisioned, lIllI and lI1I1 run the provisioning exchange
 * first. II1II builds a MediaCrypto from its own arguments and does not use this MediaDrm.
 */
package androidx.core;

import android.annotation.TargetApi;
import android.media.DeniedByServerException;
import android.media.MediaCrypto;
import android.media.MediaCryptoException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import java.util.HashMap;
import java.util.UUID;

/**
 * MediaDrm exists only from API 18. Each call goes straight to the one MediaDrm created for the
 * scheme UUID.
 */
@TargetApi(18)
public final class FrameworkMediaDrm implements pz<e80> {
   /**
    * Created once in the constructor and shared by every method; being final, it is never
    * replaced.
    */
   public final MediaDrm mediaDrm;

   public FrameworkMediaDrm(UUID uuid) throws UnsupportedSchemeException {
      // The MediaDrm constructor throws UnsupportedSchemeException when the device lacks the
      // scheme.
      this.mediaDrm = new MediaDrm(h2.l1l1(uuid));
   }

   @Override
   public byte[] I111(byte[] scope, byte[] response) throws DeniedByServerException, NotProvisionedException {
      return this.mediaDrm.provideKeyResponse(scope, response);
   }

   @Override
   public e80 II1II(UUID uuid, byte[] initData) throws MediaCryptoException {
      // The uuid passed here is used, not the one this MediaDrm was built with. MediaCrypto throws
      // MediaCryptoException when it refuses the scheme or the init data.
      return new e80(new MediaCrypto(uuid, initData));
   }

   @Override
   public void II11l(pz.lIllI<? super e80> listener) {
      MediaDrm mediaDrm = this.mediaDrm;
      MediaDrm.OnEventListener eventListener;
      // A null listener clears any event listener set before.
      if (listener == null) {
         eventListener = null;
      } else {
         eventListener = new MediaDrm.OnEventListener() {
            @Override
            public void onEvent(MediaDrm drm, byte[] sessionId, int event, int extra, byte[] data) {
               // Events report this wrapper as the source, not the MediaDrm.
               listener.llIII(FrameworkMediaDrm.this, sessionId, event, extra, data);
            }
         };
      }

      // MediaDrm keeps a single event listener, so each call replaces the one set before.
      mediaDrm.setOnEventListener(eventListener);
   }

   @Override
   public String llIII(String propertyName) {
      return this.mediaDrm.getPropertyString(propertyName);
   }

   @Override
   public void l1II1(byte[] sessionId) {
      this.mediaDrm.closeSession(sessionId);
   }

   @Override
   public pz.llIII l1l1(byte[] scope, byte[] init, String mimeType, int keyType, HashMap<String, String> optionalParameters) throws NotProvisionedException {
      // Throws NotProvisionedException until provisioning is done through lIllI and lI1I1.
      MediaDrm.KeyRequest keyRequest = this.mediaDrm.getKeyRequest(scope, init, mimeType, keyType, optionalParameters);
      // The returned object reads from the captured request on every call.
      return new pz.llIII() {
         @Override
         public String lIllI() {
            return keyRequest.getDefaultUrl();
         }

         @Override
         public byte[] llIII() {
            return keyRequest.getData();
         }
      };
   }

   @Override
   public pz.II11l lIllI() {
      // The provision request is fetched once, and the returned object keeps reading its url and
      // data.
      MediaDrm.ProvisionRequest provisionRequest = this.mediaDrm.getProvisionRequest();
      return new pz.II11l() {
         @Override
         public String lIllI() {
            return provisionRequest.getDefaultUrl();
         }

         @Override
         public byte[] llIII() {
            return provisionRequest.getData();
         }
      };
   }

   @Override
   public void lI1I1(byte[] response) throws DeniedByServerException {
      this.mediaDrm.provideProvisionResponse(response);
   }

   @Override
   public byte[] lll1l() throws NotProvisionedException, ResourceBusyException {
      // Session ids from here are the ones closeSession and key requests expect.
      return this.mediaDrm.openSession();
   }
}
