/*
 * Holds one album entry's id, image Uri, title and image height as a value object. The constructor
 * rejects a null Uri or title, and equals, hashCode and toString each use all four fields.
 */
package androidx.core;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class MainAlbumAdapterData {

    public long id;
    public Uri imgUri;
    public String titleText;
    public int imgHeight;

    public MainAlbumAdapterData(long id, Uri imgUri, String titleText, int imgHeight) {
        // This throws before any field is set when imgUri or titleText is null, which lets
        // hashCode call hashCode on both without a null check.
        Intrinsics.checkNotNullParameter(imgUri, "imgUri");
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        this.id = id;
        this.imgUri = imgUri;
        this.titleText = titleText;
        this.imgHeight = imgHeight;
    }

    public final Uri getImgUri() {
        return imgUri;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o)
            return true;
        if (!(o instanceof MainAlbumAdapterData))
            return false;
        MainAlbumAdapterData albumItem = (MainAlbumAdapterData) o;
        if (id != albumItem.id)
            return false;
        if (!Intrinsics.areEqual(imgUri, albumItem.imgUri))
            return false;
        if (!Intrinsics.areEqual(titleText, albumItem.titleText))
            return false;
        if (imgHeight != albumItem.imgHeight)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, each step multiplying by 31
        // with silent int wraparound. With id 1 and the other three hashes 0, the result is
        // ((1*31)*31)*31 = 29791.
        return (((Long.hashCode(id) * 31 + this.imgUri.hashCode()) * 31 + this.titleText.hashCode()) * 31 + Integer.hashCode(imgHeight));
    }

    public final String getTitleText() {
        return titleText;
    }

    public final int getImgHeight() {
        return imgHeight;
    }

    public final long getId() {
        return id;
    }

    @Override
    public java.lang.String toString() {
        return "MainAlbumAdapterData(id=" + id + ", imgUri=" + imgUri + ", titleText=" + titleText + ", imgHeight=" + imgHeight + ")";
    }
}
