package uts.sdk.modules.ysdSprite;

public final class R {

    private R() {
    }
}
