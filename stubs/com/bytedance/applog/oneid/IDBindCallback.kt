// Stand-in for IDBindCallback (RangersAppLog analytics SDK), which no registry here serves: a type only.
package com.bytedance.applog.oneid

interface IDBindCallback
