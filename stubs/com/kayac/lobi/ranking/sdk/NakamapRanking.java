// Stand-in for the ranking service's SDK entry: the local stand-in ranking is always ready.
package com.kayac.lobi.ranking.sdk;

public class NakamapRanking {
    public static boolean isReady() {
        return true;
    }
}
