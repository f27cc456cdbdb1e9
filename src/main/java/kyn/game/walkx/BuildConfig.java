package kyn.game.walkx;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
