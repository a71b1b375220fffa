/*
 * Tracks the resources a WebView requests and tells a listener when all tracked requests are done.
 * shouldInterceptRequest records a ResourceRequest per URI before the subclass's handleResponse
 * runs. loadResource fetches http and https URIs and wraps the body in a NotifyingInputStream
 * whose finish marks the request finished. Other schemes and fetch errors mark the request at
 * once. Each of these marks calls onResourceFinished.
 */
package androidx.core;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WebResourceLoader {
    public List<ResourceRequest> requests;
    public WeakReference<LoadListener> listenerRef;

    public WebResourceLoader() {
        // The copy-on-write list lets allRequestsDone iterate while other threads add requests,
        // without a ConcurrentModificationException.
        requests = new CopyOnWriteArrayList<>();
    }

    public void onResourceFinished() {
        // Every completion that finds all requests done calls onAllLoaded, so the listener can be
        // notified more than once as new requests arrive and finish.
        if (allRequestsDone() && listenerRef != null) {
            LoadListener listener = listenerRef.get();
            if (listener != null) {
                listener.onAllLoaded();
            }
        }
    }

    public final WebResourceResponse shouldInterceptRequest(final Context context, Uri uri) {
        final ResourceRequest request = new ResourceRequest(uri);

        // Added before handleResponse, so the request counts toward allRequestsDone while its
        // response is still being built.
        requests.add(request);

        return handleResponse(context, request);
    }

    public static WebResourceLoader create(final String html) {
        // Factory that returns the HtmlResourceLoader subclass for the given HTML.
        return new HtmlResourceLoader(html);
    }

    public void setListener(LoadListener listener) {
        // Held weakly, so the loader does not keep the listener alive; once the listener is
        // collected, notifications are dropped.
        listenerRef = new WeakReference<>(listener);
    }

    public boolean allRequestsDone() {
        // With no requests recorded yet, the loop finds nothing pending and the method returns
        // true.
        for (ResourceRequest request : requests) {
            if (!request.isDone()) {
                return false;
            }
        }
        return true;
    }

    public WebResourceResponse loadResource(final ResourceRequest request) {
        Uri uri = request.getUri();
        String scheme = uri.getScheme();

        // The comparison is case-sensitive, so only lowercase http and https are fetched.
        if (!scheme.equals("http") && !scheme.equals("https")) {
            request.markUnsupported();
            onResourceFinished();
            return null;
        }

        try {
            URL url = new URL(uri.toString());
            URLConnection connection = url.openConnection();
            
			// Completion is deferred to the stream: the request counts as finished only when
			// NotifyingInputStream reports it, not when the response is returned.
			NotifyingInputStream.OnFinishListener onFinishListener = new NotifyingInputStream.OnFinishListener() {
				@Override
				public void onFinish() {
					request.markFinished();
					onResourceFinished();
				}
			};
			InputStream connectionStream = connection.getInputStream();
			InputStream notifyingStream = new NotifyingInputStream(onFinishListener, connectionStream);
			WebResourceResponse webResourceResponse = new WebResourceResponse(connection.getContentType(),
					connection.getContentEncoding(), notifyingStream);
			Map<String, List<String>> headerFields = connection.getHeaderFields();
			Map<String, String> responseHeaders = new HashMap<>();
			for (String name : headerFields.keySet()) {
				// Only the first value of each header is kept; the connection's map can include a
				// null key for the status line, and HashMap accepts it.
				responseHeaders.put(name, headerFields.get(name).get(0));
			}
			webResourceResponse.setResponseHeaders(responseHeaders);
			return webResourceResponse;
        } catch (Exception e) {
            e.printStackTrace();
            request.markFailed(e);
            onResourceFinished();
            return null;
        }
    }

    public abstract void attach(WebView webView);

    public abstract WebResourceResponse handleResponse(
        Context context,
        final ResourceRequest request);

    public List<ResourceRequest> getRequests() {
        return requests;
    }
}
