package com.lorvonex.videoshotpro.utils

import android.content.Context

/**
 * Stand-in for the app's bridge to its bundled key material (the login's public key and the
 * encoded payload holding its private key), which ships in a native part that can't be had here.
 * It holds no key and makes none: both give empty text, so the login stops at its key step with
 * the failure that uu0 reports.
 */
object Port {
    fun readPublicKey(context: Context): String = ""

    fun readEncryptedPayload(context: Context): String = ""
}
