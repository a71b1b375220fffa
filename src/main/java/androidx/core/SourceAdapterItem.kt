package androidx.core

import android.graphics.Point

/**
 * One card of the workspace's source list: the source and the size its picture is shown at.
 */
data class SourceAdapterItem(val source: SourceData, val previewSize: Point)
