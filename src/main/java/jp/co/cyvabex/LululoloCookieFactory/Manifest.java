/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package jp.co.cyvabex.LululoloCookieFactory;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="jp.co.cyvabex.LululoloCookieFactory.permission.C2D_MESSAGE";
    }
}
