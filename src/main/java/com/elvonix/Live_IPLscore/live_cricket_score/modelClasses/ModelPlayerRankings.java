/*
 * Groups the rankings types. Categories and Rankings declare no fields, so only Players holds
 * data: four Strings that Gson fills from keys of the same names. Callers must use the full nested
 * name ModelPlayerRankings.Categories.Rankings.Players.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.modelClasses;

/**
 * Player rankings: each category's rankings list their players.
 */
public class ModelPlayerRankings {

    public static class Categories {

        public static class Rankings {

            public static class Players {

                private String rank;
                private String name;
                private String points;
                private String teamId;

                public String getRank() {
                    return rank;
                }

                public String getName() {
                    return name;
                }

                public String getPoints() {
                    return points;
                }

                public String getTeamId() {
                    return teamId;
                }
            }
        }
    }
}
