package uts.sdk.modules.uxNotification;

public final class R {

    private R() {
    }

    public static final class style {
        public static int DCNotificationProgressTranslucentTheme = 0x7f1100e7;

        private style() {
        }
    }
}
