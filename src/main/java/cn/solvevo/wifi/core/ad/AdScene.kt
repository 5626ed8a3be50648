package cn.solvevo.wifi.core.ad

/**
 * Callers get the string values, not the names; AD_SCENE_XXL, for example, yields "xxl_qdkp", so a
 * value change alters every match.
 */
object AdScene {

    // 首页推荐
    const val RECOMMEND_HALF_SCREEN = "recommend_half_screen"
    const val RECOMMEND_PREINSERT = "recommend_preinsert" // 推荐预插

    const val RECOMMEND_BACK_SCREEN = "recommend_back_screen"
    const val RECOMMEND_SINGLE = "recommend_single"

    const val ACTIVE_LAUNCH = "active_launch" // 激励唤起

    // 流量
    const val FLOW_HALF_SCREEN = "flow_half_screen" // 流量半屏
    const val FLOW_BACK_SCREEN = "flow_back_screen" // 流量后贴
    const val FLOW_SINGLE = "flow_single" // 流量单页

    const val AUTO_HALF_SCREEN = "auto_half_screen" // 自启动半屏
    const val AUTO_SINGLE = "auto_single" // 自动单页

    // 主页预插
    const val HOME_PREINSERT = "home_preinsert"

    // 选项卡
    const val TAB_SCREEN = "tab_screen"

    const val REVEAL_SINGLE = "reveal_single" // 揭晓界面单页

    const val AD_SCENE_XXL = "xxl_qdkp" // 激励唤起的 code 前缀

    const val AD_SCENE_KP = "kp_shms" // 开屏后台时间过长的 code 前缀

}
