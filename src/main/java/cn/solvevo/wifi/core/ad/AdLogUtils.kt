/*
 * Process-wide in-memory list of ad log entries that add grows and clear empties.
 */
package cn.solvevo.wifi.core.ad

object AdLogUtils {

    private val mAdLogList by lazy { mutableListOf<AdLogData>() }

    fun clear() {
        getAdLogList().clear()
    }

    /**
     * When the list is not empty, this returns the live backing list, so later add or clear calls
     * show up in it.
     */
    fun getAdLogs(): List<AdLogData> {
        return if (getAdLogList().isEmpty()) {
            mutableListOf()
        } else {
            getAdLogList()
        }
    }

    fun size(): Int {
        return getAdLogList().size
    }

    private fun getAdLogList(): MutableList<AdLogData> {
        return mAdLogList
    }

    fun add(adLog: AdLogData) {
        getAdLogList().add(adLog)
    }
}
