/*
 * Two interfaces that extend AdCallback without adding members of their own.
 */
package app.callback

interface ChainedCallback : AdCallback {
    interface Callback  : AdCallback
}
