package jp.co.lorvonia.surupassplugin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
