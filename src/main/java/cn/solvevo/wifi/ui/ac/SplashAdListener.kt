/*
 * Ad callback that keeps AdCallbackImpl's behavior unchanged; passed when preloading full-screen
 * video ads.
 */
package cn.solvevo.wifi.ui.ac

import cn.solvevo.wifi.core.ad.AdCallbackImpl

class SplashAdListener : AdCallbackImpl() {}
