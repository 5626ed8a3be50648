// Stand-in for Level (RangersAppLog analytics SDK), which no registry here serves: a type only.
package com.bytedance.applog

enum class Level
