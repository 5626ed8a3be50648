package net

/** The HTTP client AppLog.getNetClient gives. */
interface NetClient
