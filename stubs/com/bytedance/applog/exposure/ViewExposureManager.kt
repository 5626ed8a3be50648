// Stand-in for ViewExposureManager (RangersAppLog analytics SDK), which no registry here serves: a type only.
package com.bytedance.applog.exposure

class ViewExposureManager
