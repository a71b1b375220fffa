/*
 * Lists three step modes, kept by name through code shrinking.
 */
package com.lorvonex.videoshotpro.project.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public enum StepType implements Serializable {
    KEEP_ALL,
    CUT_TO_SUBTITLE,
    CUT_TO_ASSIGN,
}
