package callback

/** The result callback of AppLog.sendEventWithCallback/sendEventWithResult. */
interface ResultCallback
