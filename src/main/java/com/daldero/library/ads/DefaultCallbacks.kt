package com.daldero.library.ads

import com.daldero.library.ads.callback.AdBaseCallback

/** The callbacks AdsManager uses when the caller gives none: AdBaseCallback's default logging only. */
class DefaultFullScreenCallback : AdBaseCallback

class DefaultFullScreenCallbackV2 : AdBaseCallback

class DefaultFeedCallback : AdBaseCallback

class DefaultFeedCallbackV2 : AdBaseCallback
