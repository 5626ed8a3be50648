package app.callback

/** The base type ChainedCallback extends. */
interface AdCallback
