/*
 * Names the two kinds of project; @Keep stops code shrinking from removing or renaming them.
 */
package com.lorvonex.videoshotpro.project.data;

import androidx.annotation.Keep;

@Keep
public enum ProjectTypeData {
    SUBTITLES,
    ORIGIN_ALBUM
}
