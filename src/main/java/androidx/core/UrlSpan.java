/*
 * A clickable text span whose value is its URL. Clicks are passed to the clicked view when that
 * view is an OnLinkClickListener.
 */
package androidx.core;

import android.text.style.URLSpan;
import android.view.View;

/**
 * A {@link URLSpan} that hands clicks to views implementing {@link OnLinkClickListener}.
 */
public class UrlSpan extends URLSpan implements Valued<String> {

    public interface OnLinkClickListener {
        void onLinkClick(UrlSpan span);
    }

    public UrlSpan(String url) {
        super(url);
    }

    @Override
    public String getValue() {
        return getURL();
    }

    @Override
    public void onClick(View widget) {
        // A view that does not implement the listener gets no action on click.
        if (widget instanceof OnLinkClickListener) {
            ((OnLinkClickListener) widget).onLinkClick(this);
        }
    }
}
