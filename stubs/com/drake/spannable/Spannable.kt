// Stand-in for Spannable (com.drake.spannable), which no registry here serves: only the members this app calls.
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/** This text followed by [what], with [span] (if any) over the added part. */
fun CharSequence.addSpan(what: CharSequence, span: Any? = null): CharSequence = SpannableStringBuilder(this).also {
    it.append(what)
    if (span != null) it.setSpan(span, length, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** This text with [span] over all of it. */
fun CharSequence.setSpan(span: Any): CharSequence =
    SpannableStringBuilder(this).also { it.setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
