package com.meltelor.platform.dbluetooth;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int check_bluetooth_state = 2131951769;
        public static final int bluetooth_scan_failed = 2131951737;
        public static final int bluetooth_connect_fail = 2131951728;
        public static final int bluetooth_is_connecting = 2131951730;
        public static final int bluetooth_is_scanning = 2131951731;
        public static final int bluetooth_not_scanning = 2131951733;

        private string() {
        }
    }
}
