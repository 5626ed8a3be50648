package config

/** Session values for this run (e.g. "sessionid"). */
object ConfigStore {
    private val values = HashMap<String, String>()

    fun put(key: String, value: String) {
        values[key] = value
    }
}
