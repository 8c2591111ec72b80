package uts.sdk.modules.ysdEmt;

public final class R {

    private R() {
    }
}
