/*
 * Classifies HTTP method names by their body and redirect rules; each test is an exact,
 * case-sensitive string comparison.
 */
package androidx.core;

public final class HttpMethod {
    public static final HttpMethod INSTANCE = new HttpMethod();

    public static final boolean permitsRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // Every method except GET and HEAD may carry a body; for example, DELETE returns true and
        // "get" in lower case also returns true.
        return (Intrinsics.areEqual(method, "GET") || Intrinsics.areEqual(method, "HEAD")) ? false : true;
    }

    public static final boolean requiresRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // Only these five names require a body, so DELETE or OPTIONS return false here even though
        // permitsRequestBody accepts them.
        return Intrinsics.areEqual(method, "POST") || Intrinsics.areEqual(method, "PUT") || Intrinsics.areEqual(method, "PATCH") || Intrinsics.areEqual(method, "PROPPATCH") || Intrinsics.areEqual(method, "REPORT");
    }

    public final boolean redirectsWithBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return Intrinsics.areEqual(method, "PROPFIND");
    }

    public final boolean redirectsToGet(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // The exact complement of redirectsWithBody: every method except PROPFIND is treated as
        // turning into GET on redirect.
        return !Intrinsics.areEqual(method, "PROPFIND");
    }
}
