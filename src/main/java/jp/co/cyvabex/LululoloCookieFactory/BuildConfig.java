package jp.co.cyvabex.LululoloCookieFactory;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
