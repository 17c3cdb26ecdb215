package com.torsatro.kioskcbt;

public final class R {

    private R() {}

    public static final class drawable {
        public static int ic_launcher_background = 0x7f040007;
        public static int ic_launcher_foreground  = 0x7f040008;
        public static int logo_yayasan             = 0x7f04000a;
        public static int landing_page             = 0x7f040009;
        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher       = 0x7f080000;
        public static int ic_launcher_round = 0x7f080001;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name             = 0x7f090002;
        public static int app_full_name        = 0x7f090001;
        public static int enter_password       = 0x7f09004c;
        public static int unlock_button        = 0x7f090075;
        public static int locked_out           = 0x7f090052;
        public static int attempts_remaining   = 0x7f090003;
        public static int cancel               = 0x7f090010;
        public static int back                 = 0x7f090004;
        public static int ok                   = 0x7f090057;
        public static int error                = 0x7f09004d;
        public static int setup_title          = 0x7f09005d;
        public static int fetching             = 0x7f09004f;
        public static int splash_caption       = 0x7f09005f;
        public static int splash_footer        = 0x7f090060;
        public static int dashboard_title         = 0x7f090026;
        public static int dashboard_subtitle      = 0x7f090025;
        public static int start_exam              = 0x7f090061;
        public static int unlock_subtitle         = 0x7f090077;
        public static int unlock_placeholder      = 0x7f090076;
        public static int dashboard_status_title      = 0x7f090023;
        public static int dashboard_status_checking   = 0x7f09001c;
        public static int dashboard_status_ready      = 0x7f090022;
        public static int dashboard_status_not_ready  = 0x7f09001f;
        public static int dashboard_status_valid      = 0x7f090024;
        public static int dashboard_status_invalid    = 0x7f09001e;
        public static int dashboard_status_expired    = 0x7f09001d;
        public static int dashboard_status_offline    = 0x7f090020;
        public static int dashboard_status_api_password = 0x7f09001a;
        public static int dashboard_status_online     = 0x7f090021;
        public static int dashboard_status_cbt_server = 0x7f09001b;
        public static int dashboard_header_label      = 0x7f090017;
        public static int dashboard_header_lock       = 0x7f090018;
        public static int dashboard_badge_locked      = 0x7f090014;
        public static int dashboard_btn_start         = 0x7f090016;
        public static int dashboard_btn_enter         = 0x7f090015;
        public static int dashboard_info_hint         = 0x7f090019;
        public static int device_admin_label        = 0x7f090049;
        public static int device_admin_desc         = 0x7f090048;
        private string() {}
    }

    public static final class color {
        public static int white             = 0x7f02000d;
        public static int black             = 0x7f020002;
        public static int seed_primary      = 0x7f020008;
        public static int splash_background = 0x7f020009;
        public static int window_background = 0x7f02000e;
        public static int navigation_bar    = 0x7f020005;
        public static int status_bar        = 0x7f02000a;
        private color() {}
    }

    public static final class style {
        public static int Theme_KioskCBT = 0x7f0a0008;
        private style() {}
    }

    public static final class xml {
        public static int device_admin          = 0x7f0c0001;
        public static int data_extraction_rules = 0x7f0c0000;
        private xml() {}
    }
}
