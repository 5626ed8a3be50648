// Stand-in for BRV (com.drake.brv), which no registry here serves: only the members this app calls.
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

fun RecyclerView.setup(block: BindingAdapter.() -> Unit): BindingAdapter =
    BindingAdapter().apply(block).also { adapter = it }

val RecyclerView.bindingAdapter get() = adapter as BindingAdapter

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) { bindingAdapter.models = value }

@Suppress("UNCHECKED_CAST")
val RecyclerView.mutable get() = bindingAdapter.models as MutableList<Any?>
