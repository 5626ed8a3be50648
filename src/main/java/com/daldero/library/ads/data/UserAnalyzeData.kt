/*
 * Pairs a name with an integer type, passable as a Parcelable.
 */
package com.daldero.library.ads.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UserAnalyzeData(
    val name: String,
    val type: Int
): Parcelable
