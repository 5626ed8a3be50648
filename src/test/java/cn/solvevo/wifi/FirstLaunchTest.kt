package cn.solvevo.wifi

import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.ui.ac.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FirstLaunchTest : AppTest() {
    @Test
    fun firstLaunchShowsTheConsentDialogOverTheSplash() {
        host.launch().idle(1.0)
        assertTrue(host.current is SplashActivity)
        assertTrue(host.texts(), host.texts().contains("《用户协议》") && host.texts().contains("同意"))
    }
}
