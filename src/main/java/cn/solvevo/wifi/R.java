package cn.solvevo.wifi;

public final class R {

    public static final class attr {
        public static final int numberProgressBarStyle = 0x7f030502;
        public static final int progress_current = 0x7f030539;
        public static final int progress_max = 0x7f03053a;
        public static final int progress_reached_bar_height = 0x7f03053b;
        public static final int progress_reached_color = 0x7f03053c;
        public static final int progress_text_color = 0x7f03053d;
        public static final int progress_text_offset = 0x7f03053e;
        public static final int progress_text_size = 0x7f03053f;
        public static final int progress_text_visibility = 0x7f030540;
        public static final int progress_unreached_bar_height = 0x7f030541;
        public static final int progress_unreached_color = 0x7f030542;

        private attr() {
        }
    }

    public static final class color {
        public static final int HEX_00000000 = 0x7f050000;
        public static final int HEX_FF13D345 = 0x7f050001;
        public static final int HEX_FF333333 = 0x7f050002;
        public static final int HEX_FF3366FF = 0x7f050003;
        public static final int HEX_FF666666 = 0x7f050004;
        public static final int HEX_FF6690FF = 0x7f050005;
        public static final int HEX_FF999999 = 0x7f050006;
        public static final int HEX_FFADC8FF = 0x7f050007;
        public static final int HEX_FFEE1111 = 0x7f050008;
        public static final int HEX_FFFAFBFF = 0x7f050009;
        public static final int HEX_FFFEFEFE = 0x7f05000a;
        public static final int HEX_FFFF8061 = 0x7f05000b;
        public static final int HEX_FFFFD400 = 0x7f05000c;
        public static final int HEX_FFFFE41C = 0x7f05000d;
        public static final int HEX_FFFFFFFF = 0x7f05000e;
        public static final int black = 0x7f05003c;
        public static final int seekbar_background_color = 0x7f050322;
        public static final int seekbar_progress_color = 0x7f050323;
        public static final int white = 0x7f050382;

        private color() {
        }
    }

    public static final class drawable {
        public static final int custom_seekbar = 0x7f0700be;

        private drawable() {
        }
    }

    public static final class id {
        public static final int banner = 0x7f080076;
        public static final int bar_progress = 0x7f08007a;
        public static final int btn_a = 0x7f080090;
        public static final int btn_add_password = 0x7f080092;
        public static final int btn_b = 0x7f080093;
        public static final int btn_banner_start = 0x7f080094;
        public static final int btn_c = 0x7f080095;
        public static final int btn_cancel = 0x7f080096;
        public static final int btn_card_confirm = 0x7f080097;
        public static final int btn_card_network_node = 0x7f080098;
        public static final int btn_card_traffic_consumption = 0x7f080099;
        public static final int btn_close = 0x7f08009a;
        public static final int btn_confirm = 0x7f08009c;
        public static final int btn_enabled = 0x7f08009d;
        public static final int btn_exit = 0x7f08009e;
        public static final int btn_free_wifi = 0x7f08009f;
        public static final int btn_like_app = 0x7f0800a0;
        public static final int btn_my_wifi_more = 0x7f0800a1;
        public static final int btn_save = 0x7f0800a2;
        public static final int btn_scan_gurld = 0x7f0800a3;
        public static final int btn_scan_wifi = 0x7f0800a4;
        public static final int btn_speed_test = 0x7f0800a6;
        public static final int btn_submit = 0x7f0800a7;
        public static final int btn_test = 0x7f0800a8;
        public static final int btn_tip_confirm = 0x7f0800a9;
        public static final int btn_wifi_network_node = 0x7f0800aa;
        public static final int btn_wifi_result_type = 0x7f0800ab;
        public static final int card_view = 0x7f0800b6;
        public static final int circularProgressBar = 0x7f0800ca;
        public static final int enabled_hint = 0x7f080113;
        public static final int et_input = 0x7f08011a;
        public static final int fl_ad_root = 0x7f080126;
        public static final int fl_ads_dialog = 0x7f080127;
        public static final int fl_draw_root = 0x7f080128;
        public static final int fl_free_ad = 0x7f080129;
        public static final int fl_scan_view = 0x7f08012a;
        public static final int ic_banner_1_icon = 0x7f080145;
        public static final int ic_banner_2_icon = 0x7f080146;
        public static final int ic_banner_gesture = 0x7f080147;
        public static final int ic_head_icon = 0x7f080148;
        public static final int ic_item_gesture = 0x7f080149;
        public static final int invisible = 0x7f080156;
        public static final int iv_back = 0x7f080163;
        public static final int iv_child_icon = 0x7f080166;
        public static final int iv_circle = 0x7f080167;
        public static final int iv_connect_fail_close = 0x7f080168;
        public static final int iv_guide_close = 0x7f08016a;
        public static final int iv_home_tab_icon = 0x7f08016b;
        public static final int iv_home_tab_info = 0x7f08016c;
        public static final int iv_home_tab_name = 0x7f08016d;
        public static final int iv_item_splash_icon = 0x7f08016f;
        public static final int iv_loading_img = 0x7f080171;
        public static final int iv_pag_img = 0x7f080172;
        public static final int iv_progress_state_icon = 0x7f080177;
        public static final int iv_scan_icon = 0x7f080179;
        public static final int iv_setting_arrow = 0x7f08017b;
        public static final int iv_setting_icon = 0x7f08017c;
        public static final int iv_signal_enhancement_up = 0x7f08017d;
        public static final int iv_state_icon = 0x7f08017e;
        public static final int iv_state_lottie = 0x7f08017f;
        public static final int iv_tip_icon = 0x7f080181;
        public static final int iv_wifi_icon = 0x7f080182;
        public static final int iv_wifi_manage_up = 0x7f080183;
        public static final int iv_wifi_name = 0x7f080184;
        public static final int iv_wifi_netword_speed_up = 0x7f080185;
        public static final int iv_wifi_netword_up = 0x7f080186;
        public static final int iv_wifi_security_up = 0x7f080187;
        public static final int iv_wifi_snoop_detection_up = 0x7f080188;
        public static final int iv_wifi_traffic_consumption_up = 0x7f080189;
        public static final int iv_wifi_wallet_security_up = 0x7f08018a;
        public static final int line_bottom = 0x7f08042f;
        public static final int line_top = 0x7f080430;
        public static final int ll_card_ext_layout = 0x7f080436;
        public static final int ll_connect_fail = 0x7f080437;
        public static final int ll_default_scan = 0x7f080438;
        public static final int ll_not_wifi_list_root = 0x7f08043a;
        public static final int ll_tab_root = 0x7f08043d;
        public static final int ll_web_root = 0x7f08043f;
        public static final int ll_wifi_list = 0x7f080441;
        public static final int progress_bar = 0x7f0804d9;
        public static final int progress_count = 0x7f0804dc;
        public static final int rl_banner_root = 0x7f080505;
        public static final int rl_default_not_list = 0x7f080506;
        public static final int rl_header_after = 0x7f080507;
        public static final int rl_header_root = 0x7f080508;
        public static final int rl_item_root = 0x7f080509;
        public static final int rl_progress_root = 0x7f08050a;
        public static final int rl_result_type = 0x7f08050b;
        public static final int rl_scan_after = 0x7f08050d;
        public static final int rl_scan_before = 0x7f08050e;
        public static final int rl_scan_layout = 0x7f08050f;
        public static final int rl_setting_root = 0x7f080510;
        public static final int rl_tab_guide = 0x7f080511;
        public static final int rl_tab_guide1 = 0x7f080512;
        public static final int rl_tab_guide2 = 0x7f080513;
        public static final int rl_title_bar = 0x7f080514;
        public static final int rl_wifi_item_root = 0x7f080515;
        public static final int rl_wifi_list = 0x7f080516;
        public static final int rl_wifi_table_root = 0x7f080517;
        public static final int rlv_free_list = 0x7f08051a;
        public static final int rlv_info = 0x7f08051b;
        public static final int rlv_list = 0x7f08051c;
        public static final int rlv_progress_list = 0x7f08051d;
        public static final int rlv_tab_list = 0x7f08051e;
        public static final int rlv_user_list = 0x7f08051f;
        public static final int rlv_wifi_connect = 0x7f080521;
        public static final int rlv_wifi_list = 0x7f080522;
        public static final int switch_compat = 0x7f080584;
        public static final int title_bar = 0x7f0805ad;
        public static final int title_bar_after = 0x7f0805ae;
        public static final int tl_layout = 0x7f0805b1;
        public static final int tv_ads_view = 0x7f0805e2;
        public static final int tv_after_wifi_title = 0x7f0805e3;
        public static final int tv_banner_title_1 = 0x7f0805eb;
        public static final int tv_banner_title_2 = 0x7f0805ec;
        public static final int tv_card_network_node_strengthening = 0x7f0805ee;
        public static final int tv_card_subtitle = 0x7f0805ef;
        public static final int tv_card_title = 0x7f0805f0;
        public static final int tv_card_traffic_consumption_value = 0x7f0805f1;
        public static final int tv_child_hot = 0x7f0805f4;
        public static final int tv_child_name = 0x7f0805f5;
        public static final int tv_child_status = 0x7f0805f6;
        public static final int tv_child_tag = 0x7f0805f7;
        public static final int tv_child_text = 0x7f0805f8;
        public static final int tv_connect_hint = 0x7f0805fa;
        public static final int tv_connect_title = 0x7f0805fb;
        public static final int tv_content = 0x7f0805fc;
        public static final int tv_download_size = 0x7f080602;
        public static final int tv_free_header_title = 0x7f080606;
        public static final int tv_guide_title = 0x7f080608;
        public static final int tv_head_name = 0x7f080609;
        public static final int tv_head_name2 = 0x7f08060a;
        public static final int tv_home_tab_tag = 0x7f08060b;
        public static final int tv_item_index = 0x7f08060e;
        public static final int tv_item_key = 0x7f08060f;
        public static final int tv_item_splash_content = 0x7f080610;
        public static final int tv_item_splash_title = 0x7f080611;
        public static final int tv_item_time = 0x7f080612;
        public static final int tv_item_value = 0x7f080613;
        public static final int tv_progress = 0x7f08061c;
        public static final int tv_progress_state_text = 0x7f08061d;
        public static final int tv_progress_tag = 0x7f08061e;
        public static final int tv_setting_desc = 0x7f080625;
        public static final int tv_setting_title = 0x7f080626;
        public static final int tv_speed_latency = 0x7f080628;
        public static final int tv_splash_bar1 = 0x7f080629;
        public static final int tv_splash_bar2 = 0x7f08062a;
        public static final int tv_splash_bar3 = 0x7f08062b;
        public static final int tv_splash_bar4 = 0x7f08062c;
        public static final int tv_splash_bar5 = 0x7f08062d;
        public static final int tv_splash_wifi_scan = 0x7f08062e;
        public static final int tv_splash_wifi_title = 0x7f08062f;
        public static final int tv_state_str = 0x7f080630;
        public static final int tv_test_speed_unit = 0x7f080633;
        public static final int tv_test_speed_value = 0x7f080634;
        public static final int tv_tip_subtitle = 0x7f080636;
        public static final int tv_tip_text = 0x7f080637;
        public static final int tv_tip_title = 0x7f080638;
        public static final int tv_update_size = 0x7f08063b;
        public static final int tv_wifi_connect_fail = 0x7f080640;
        public static final int tv_wifi_result_subtitle = 0x7f080641;
        public static final int tv_wifi_result_title = 0x7f080642;
        public static final int visible = 0x7f080669;
        public static final int vp_view = 0x7f08066b;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_background_adactivity = 0x7f0b002d;
        public static final int activity_battery_info = 0x7f0b002f;
        public static final int activity_common_web = 0x7f0b0031;
        public static final int activity_device_info = 0x7f0b0032;
        public static final int activity_main = 0x7f0b0034;
        public static final int activity_my_wifi_list = 0x7f0b0036;
        public static final int activity_network_boost = 0x7f0b0037;
        public static final int activity_network_node = 0x7f0b0038;
        public static final int activity_pass_list = 0x7f0b0039;
        public static final int activity_scan_free_list = 0x7f0b003c;
        public static final int activity_screen = 0x7f0b003d;
        public static final int activity_setting_ads = 0x7f0b003e;
        public static final int activity_signal_enhancement = 0x7f0b003f;
        public static final int activity_splash = 0x7f0b0040;
        public static final int activity_splash_guide = 0x7f0b0041;
        public static final int activity_splash_wifi = 0x7f0b0042;
        public static final int activity_traffic_consumption = 0x7f0b0043;
        public static final int activity_wallet_security = 0x7f0b0044;
        public static final int activity_wifi_manager = 0x7f0b0046;
        public static final int activity_wifi_result = 0x7f0b0047;
        public static final int activity_wifi_security = 0x7f0b0048;
        public static final int activity_wifi_snoop_detection = 0x7f0b0049;
        public static final int dialog_home_tip = 0x7f0b0063;
        public static final int dialog_layout_splash = 0x7f0b0064;
        public static final int dialog_layout_splash_again = 0x7f0b0065;
        public static final int dialog_scan_wifi_enabled = 0x7f0b0069;
        public static final int fragment_tab_four = 0x7f0b006a;
        public static final int fragment_tab_one = 0x7f0b006b;
        public static final int fragment_tab_three = 0x7f0b006c;
        public static final int fragment_tab_two = 0x7f0b006d;
        public static final int layout_child_free_list = 0x7f0b0120;
        public static final int layout_child_scan_list = 0x7f0b0121;
        public static final int layout_child_wifi_connect = 0x7f0b0122;
        public static final int layout_dialog_add_pass_list = 0x7f0b0124;
        public static final int layout_dialog_permission = 0x7f0b0125;
        public static final int layout_dialog_wifi_connect = 0x7f0b0126;
        public static final int layout_dialog_wifi_connect_fail = 0x7f0b0127;
        public static final int layout_item_pass_list = 0x7f0b012a;
        public static final int layout_item_progress_list = 0x7f0b012b;
        public static final int layout_item_screen = 0x7f0b012c;
        public static final int layout_item_splash_guide = 0x7f0b012d;
        public static final int layout_item_user_setting = 0x7f0b012e;
        public static final int layout_item_wifi_more = 0x7f0b012f;
        public static final int layout_title_bar = 0x7f0b0138;
        public static final int layout_wifi_home_banner = 0x7f0b0139;
        public static final int layout_wifi_home_tab = 0x7f0b013a;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int dialog_home_tip_bg = 0x7f0d0002;
        public static final int ic_app_exit1 = 0x7f0d0003;
        public static final int ic_app_exit2 = 0x7f0d0004;
        public static final int ic_app_exit3 = 0x7f0d0005;
        public static final int ic_app_exit4 = 0x7f0d0006;
        public static final int ic_app_exit5 = 0x7f0d0007;
        public static final int ic_app_exit6 = 0x7f0d0008;
        public static final int ic_black_back = 0x7f0d000a;
        public static final int ic_btn_banner_after_bg = 0x7f0d000b;
        public static final int ic_btn_banner_before_bg = 0x7f0d000c;
        public static final int ic_card_subtitle_up = 0x7f0d000d;
        public static final int ic_dialog_home_tip_close = 0x7f0d000f;
        public static final int ic_dialog_home_tip_type_icon = 0x7f0d0010;
        public static final int ic_four_head_title_icon = 0x7f0d0011;
        public static final int ic_home_tab_network_boost_icon = 0x7f0d0012;
        public static final int ic_home_tab_speed_test_icon = 0x7f0d0013;
        public static final int ic_home_tab_wallet_security_icon = 0x7f0d0014;
        public static final int ic_home_tab_wifi_manager_icon = 0x7f0d0015;
        public static final int ic_home_tab_wifi_secure_icon = 0x7f0d0016;
        public static final int ic_home_tab_wifi_snoop_detection_icon = 0x7f0d0017;
        public static final int ic_launcher = 0x7f0d0018;
        public static final int ic_menu_four_selected = 0x7f0d0019;
        public static final int ic_menu_four_unselected = 0x7f0d001a;
        public static final int ic_menu_one_selected = 0x7f0d001b;
        public static final int ic_menu_one_unselected = 0x7f0d001c;
        public static final int ic_menu_three_selected = 0x7f0d001d;
        public static final int ic_menu_three_unselected = 0x7f0d001e;
        public static final int ic_menu_two_selected = 0x7f0d001f;
        public static final int ic_menu_two_unselected = 0x7f0d0020;
        public static final int ic_my_wifi_connected = 0x7f0d0021;
        public static final int ic_my_wifi_more_wifi = 0x7f0d0022;
        public static final int ic_pass_a = 0x7f0d0023;
        public static final int ic_pass_b = 0x7f0d0024;
        public static final int ic_pass_c = 0x7f0d0025;
        public static final int ic_pass_icon = 0x7f0d0026;
        public static final int ic_scan_back = 0x7f0d0027;
        public static final int ic_scan_free_icon = 0x7f0d0028;
        public static final int ic_scan_free_item0 = 0x7f0d0029;
        public static final int ic_scan_free_item1 = 0x7f0d002a;
        public static final int ic_scan_free_item2 = 0x7f0d002b;
        public static final int ic_scan_free_not_more = 0x7f0d002c;
        public static final int ic_scan_wifi_child_1 = 0x7f0d002d;
        public static final int ic_scan_wifi_child_2 = 0x7f0d002e;
        public static final int ic_scan_wifi_child_3 = 0x7f0d002f;
        public static final int ic_scan_wifi_enabled_close = 0x7f0d0030;
        public static final int ic_splash_bar1 = 0x7f0d0031;
        public static final int ic_splash_bar2 = 0x7f0d0032;
        public static final int ic_splash_bar3 = 0x7f0d0033;
        public static final int ic_splash_bg = 0x7f0d0034;
        public static final int ic_splash_guide_bar_bg = 0x7f0d0035;
        public static final int ic_splash_guide_bar_default_bg = 0x7f0d0036;
        public static final int ic_splash_guide_header_bg = 0x7f0d0037;
        public static final int ic_splash_guide_tip = 0x7f0d0038;
        public static final int ic_splash_item_btn_finished = 0x7f0d0039;
        public static final int ic_splash_item_btn_unfinished = 0x7f0d003a;
        public static final int ic_splash_logo = 0x7f0d003b;
        public static final int ic_splash_title = 0x7f0d003c;
        public static final int ic_splash_xpopup_again_bg = 0x7f0d003d;
        public static final int ic_splash_xpopup_bg = 0x7f0d003e;
        public static final int ic_tab_guide1_close = 0x7f0d0040;
        public static final int ic_three_tab_bg = 0x7f0d0041;
        public static final int ic_user_setting_about = 0x7f0d0042;
        public static final int ic_user_setting_feedback = 0x7f0d0043;
        public static final int ic_user_setting_private = 0x7f0d0044;
        public static final int ic_user_setting_version = 0x7f0d0045;
        public static final int ic_white_back = 0x7f0d0046;
        public static final int ic_wifi_home_card_network_node_strengthening = 0x7f0d0048;
        public static final int ic_wifi_home_card_traffic_consumption_bg = 0x7f0d0049;
        public static final int ic_wifi_home_empty = 0x7f0d004a;
        public static final int ic_wifi_home_like = 0x7f0d004b;
        public static final int ic_wifi_home_like_app = 0x7f0d004c;
        public static final int ic_wifi_home_list_right_arrow = 0x7f0d004d;
        public static final int ic_wifi_home_test_speed = 0x7f0d004e;
        public static final int ic_wifi_item_progress_loading = 0x7f0d004f;
        public static final int ic_wifi_item_progress_more = 0x7f0d0050;
        public static final int ic_wifi_item_progress_success = 0x7f0d0051;
        public static final int ic_wifi_level1 = 0x7f0d0052;
        public static final int ic_wifi_level2 = 0x7f0d0053;
        public static final int ic_wifi_level3 = 0x7f0d0054;
        public static final int ic_wifi_level4 = 0x7f0d0055;
        public static final int ic_wifi_manage_success = 0x7f0d0056;
        public static final int ic_wifi_manage_up = 0x7f0d0057;
        public static final int ic_wifi_netword_node_success = 0x7f0d0058;
        public static final int ic_wifi_netword_node_up = 0x7f0d0059;
        public static final int ic_wifi_netword_speed_success = 0x7f0d005a;
        public static final int ic_wifi_netword_speed_up = 0x7f0d005b;
        public static final int ic_wifi_result_head_icon = 0x7f0d005c;
        public static final int ic_wifi_result_type1 = 0x7f0d005d;
        public static final int ic_wifi_result_type2 = 0x7f0d005e;
        public static final int ic_wifi_result_type3 = 0x7f0d005f;
        public static final int ic_wifi_result_type4 = 0x7f0d0060;
        public static final int ic_wifi_result_type5 = 0x7f0d0061;
        public static final int ic_wifi_result_type6 = 0x7f0d0062;
        public static final int ic_wifi_result_type7 = 0x7f0d0063;
        public static final int ic_wifi_result_type8 = 0x7f0d0064;
        public static final int ic_wifi_result_type9 = 0x7f0d0065;
        public static final int ic_wifi_scan_after_btn_bg = 0x7f0d0066;
        public static final int ic_wifi_security_success = 0x7f0d0067;
        public static final int ic_wifi_security_up = 0x7f0d0068;
        public static final int ic_wifi_signal_enhancement_success = 0x7f0d0069;
        public static final int ic_wifi_signal_enhancement_up = 0x7f0d006a;
        public static final int ic_wifi_snoop_detection_success = 0x7f0d006b;
        public static final int ic_wifi_snoop_detection_up = 0x7f0d006c;
        public static final int ic_wifi_speed_test_bg = 0x7f0d006d;
        public static final int ic_wifi_traffic_consumption_success = 0x7f0d006e;
        public static final int ic_wifi_traffic_consumption_up = 0x7f0d006f;
        public static final int ic_wifi_wallet_security_success = 0x7f0d0070;
        public static final int ic_wifi_wallet_security_up = 0x7f0d0071;
        public static final int ig_connect_fail_close = 0x7f0d0072;
        public static final int ig_wifi_connect_fail = 0x7f0d0073;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f100037;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Theme_Dgwifi = 0x7f110061;

        public static final int NumberProgressBar_Default = 0x7f110150;
        public static final int Theme_Dgwifi = 0x7f11022e;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f130000;
        public static final int bd_file_paths = 0x7f130001;
        public static final int data_extraction_rules = 0x7f130002;
        public static final int gdt_file_path = 0x7f130003;
        public static final int network_security_config = 0x7f130005;
        public static final int pangle_file_paths = 0x7f130006;

        private xml() {
        }
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] NumberProgressBar = {
                0x7f030539, 0x7f03053a, 0x7f03053b, 0x7f03053c,
                0x7f03053d, 0x7f03053e, 0x7f03053f, 0x7f030540,
                0x7f030541, 0x7f030542
        };
        /**
         * <p>This symbol is the offset where the {@link cn.solvevo.wifi.R.attr#progress_current}
         * attribute's value can be found in the {@link #NumberProgressBar} array.
         *
         * @attr name cn.solvevo.wifi:progress_current
         */
        public static final int NumberProgressBar_progress_current = 0;
        /**
         * <p>This symbol is the offset where the {@link cn.solvevo.wifi.R.attr#progress_max}
         * attribute's value can be found in the {@link #NumberProgressBar} array.
         *
         * @attr name cn.solvevo.wifi:progress_max
         */
        public static final int NumberProgressBar_progress_max = 1;
        /**
         * <p>This symbol is the offset where the {@link cn.solvevo.wifi.R.attr#progress_reached_bar_height}
         * attribute's value can be found in the {@link #NumberProgressBar} array.
         *
         * @attr name cn.solvevo.wifi:progress_reached_bar_height
         */
        public static final int NumberProgressBar_progress_reached_bar_height = 2;
        /**
         * <p>This symbol is the offset where the {@link cn.solvevo.wifi.R.attr#progress_reached_color}
         * attribute's value can be found in the {@link #NumberProgressBar} array.
         *
         * @attr name cn.solvevo.wifi:progress_reached_color
         */
        public static final int NumberProgressBar_progress_reached_color = 3;
        /**
         * <p>This symbol is the offset where the {@link cn.solvevo.wifi.R.attr#progress_text_color}
         * attribute's value can be found in the {@link #NumberProgressBar} array.
         *
         * @attr name cn.solvevo.wifi:progress_text_color
         */
        public static final int NumberProgressBar_progress_text_color = 4;
        /**
         * <p>This symbol is the offset where the {@link cn.solvevo.wifi.R.attr#progress_text_offset}
         * attribute's value can be found in the {@link #NumberProgressBar} array.
         *
         * @attr name cn.solvevo.wifi:progress_text_offset
         */
        public static final int NumberProgressBar_progress_text_offset = 5;
        /**
         * <p>This symbol is the offset where the {@link cn.solvevo.wifi.R.attr#progress_text_size}
         * attribute's value can be found in the {@link #NumberProgressBar} array.
         *
         * @attr name cn.solvevo.wifi:progress_text_size
         */
        public static final int NumberProgressBar_progress_text_size = 6;
        /**
         * <p>This symbol is the offset where the {@link cn.solvevo.wifi.R.attr#progress_text_visibility}
         * attribute's value can be found in the {@link #NumberProgressBar} array.
         *
         * @attr name cn.solvevo.wifi:progress_text_visibility
         */
        public static final int NumberProgressBar_progress_text_visibility = 7;
        /**
         * <p>This symbol is the offset where the {@link cn.solvevo.wifi.R.attr#progress_unreached_bar_height}
         * attribute's value can be found in the {@link #NumberProgressBar} array.
         *
         * @attr name cn.solvevo.wifi:progress_unreached_bar_height
         */
        public static final int NumberProgressBar_progress_unreached_bar_height = 8;
        /**
         * <p>This symbol is the offset where the {@link cn.solvevo.wifi.R.attr#progress_unreached_color}
         * attribute's value can be found in the {@link #NumberProgressBar} array.
         *
         * @attr name cn.solvevo.wifi:progress_unreached_color
         */
        public static final int NumberProgressBar_progress_unreached_color = 9;
        public static final int[] Themes = {
                0x7f030502
        };
        /**
         * <p>This symbol is the offset where the {@link cn.solvevo.wifi.R.attr#numberProgressBarStyle}
         * attribute's value can be found in the {@link #Themes} array.
         *
         * @attr name cn.solvevo.wifi:numberProgressBarStyle
         */
        public static final int Themes_numberProgressBarStyle = 0;
    }
}
