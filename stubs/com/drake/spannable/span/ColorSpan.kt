// Stand-in for Spannable (com.drake.spannable), which no registry here serves: only the members this app calls.
package com.drake.spannable.span

import android.graphics.Color
import android.text.style.ForegroundColorSpan

class ColorSpan(color: String) : ForegroundColorSpan(Color.parseColor(color))
