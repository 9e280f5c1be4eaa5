/*
 * Holds string constants that name a preference store and one field key inside it.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.utils;

public class DeclareVariables {

    public static final String MY_PREFERENCE = "myPreference";
    public static final String MY_PREF_FIELD = "detailsMatchData";
}
