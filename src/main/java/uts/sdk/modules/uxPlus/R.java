package uts.sdk.modules.uxPlus;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int ic_close = 0x7f070082;
        public static int ic_close_dark = 0x7f070083;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_close = 0x7f080069;
        public static int title = 0x7f080224;
        public static int webview = 0x7f080268;

        private id() {
        }
    }

    public static final class layout {
        public static int popup_webview = 0x7f0b005f;

        private layout() {
        }
    }
}
