/*
 * Tags where a source's data came from, such as a raw or cropped video screenshot, an enlarged
 * one, or editor output; @Keep preserves the names.
 */
package com.lorvonex.videoshotpro.project.data;

import androidx.annotation.Keep;

@Keep
public enum SourcesDataType {
    BLANK,
    /**
     * 原视频截图数据
     */
    ORIGINAL,
    /**
     * 文本编辑界面编辑的数据
     */
    TEXT_BY_TEXT_EDITOR,
    /**
     * 添加时放大的原视频截图数据
     */
    SCALE_WHEN_ADD,
    /**
     * 原视频截图数据(去除黑边)
     */
    ORIGINAL_WITH_REMOVE_BLANK_AREA,
    /**
     * 图片编辑界面编辑的数据
     */
    EDIT_BY_EDITOR,
    FROM_AB_WITH_OCR,
    /**
     * 原视频截图（带OCR识别框）
     */
    ORIGINAL_WITH_OCR,
    /**
     * 原视频截图（裁剪后）
     */
    ORIGINAL_WITH_CROP,
}
