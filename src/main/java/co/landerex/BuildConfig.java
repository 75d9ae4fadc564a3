package co.landerex;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
