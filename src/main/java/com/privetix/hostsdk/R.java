package com.privetix.hostsdk;

/** Host APP R文件 */
public final class R {

    public static final class style {
        public static final int AppBaseTheme = 0x7f0a000c;
        public static final int AppTheme = 0x7f0a009d;
    }
    public static final class string {
        public static final int app_name = 0x7f060062;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f0200d8;
    }
}
