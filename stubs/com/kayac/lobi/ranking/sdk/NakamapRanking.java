// Stand-in for the ranking service's SDK entry: the local stand-in ranking is ready unless ready is set
// false, as for a player whose ranking account is not set up yet.
package com.kayac.lobi.ranking.sdk;

public class NakamapRanking {
    public static boolean ready = true;

    public static boolean isReady() {
        return ready;
    }
}
