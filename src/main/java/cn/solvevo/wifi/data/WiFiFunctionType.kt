package cn.solvevo.wifi.data

import java.io.Serializable

/** The app's functions; [code] is the type number the server and AppWifiTypeData use. */
enum class WiFiFunctionType(val code: Int) : Serializable {
    NETWORK_BOOST(1), SIGNAL_ENHANCEMENT(2), SPEED_TEST(3), NETWORK_NODE_STRENGTHENING(4), WIFI_SNOOP_DETECTION(5),
    WIFI_MANAGER(6), WALLET_SECURITY(7), WIFI_SECURITY(8), TRAFFIC_CONSUMPTION(9),
    WIFI_EXIT21(21), WIFI_EXIT22(22), WIFI_EXIT23(23), WIFI_EXIT24(24), WIFI_EXIT25(25), WIFI_EXIT26(26)
}
