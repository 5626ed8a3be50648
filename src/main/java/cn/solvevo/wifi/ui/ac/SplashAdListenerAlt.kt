/*
 * Ad callback that keeps AdCallbackImpl's behavior unchanged; passed when loading feed ads.
 */
package cn.solvevo.wifi.ui.ac

import cn.solvevo.wifi.core.ad.AdCallbackImpl

class SplashAdListenerAlt : AdCallbackImpl() {}
