/*
 * Holds one string key and one string value, and compares instances by both fields.
 */
package app.model

data class DevPopupBean(
        val key: String,
        val value: String
)
