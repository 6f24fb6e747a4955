package jp.co.lorvonia.UnityPlugin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
