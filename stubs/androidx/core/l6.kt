package androidx.core

import android.content.Context
import com.lorvonex.videoshotpro.R

/**
 * Stand-in for the licence service (its server can't be had here). It always refuses, with its
 * refusal message, stores nothing and makes no key: binding a card, the check after login and the
 * feature check all fail.
 */
object l6 {
    @JvmField
    val llIII: l6 = this

    /** binds a card code to the account: refused */
    fun l1II1(context: Context, name: String?, password: String?, op: String, card: String): m6 = refuse(context)

    /** checks the account after a login: refused */
    fun II1II(context: Context, mail: String, password: String): m6 = refuse(context)

    /** checks the stored account code for the feature marked in dd: refused, dd keeps its state */
    @JvmStatic
    fun runModelTask(context: Context): m6 = refuse(context)

    private fun refuse(context: Context) = m6(false, context.getString(R.string.licence_refused))
}
