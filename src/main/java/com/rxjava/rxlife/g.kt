/*
 * Returns the given value unchanged if non-null, else throws NullPointerException with message.
 */
package com.rxjava.rxlife

import kotlin.jvm.JvmStatic

object g {

    @JvmStatic
    fun <T> a(any: T?, message: String): T {
        if (any == null) {
            throw NullPointerException(message)
        }
        return any
    }
}
