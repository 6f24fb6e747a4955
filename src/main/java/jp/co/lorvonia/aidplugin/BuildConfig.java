package jp.co.lorvonia.aidplugin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
