/*
 * Gson target for the full scorecard JSON: a scorecard object holds the match result and a list of
 * innings entries. Each entry has batting and bowling lists, fall of wickets, a score line and
 * extras. Fields are private with getters only, so Gson fills them by reflection and each field
 * name must match its JSON key. A key absent from the response leaves the field null. Every figure
 * is kept as a String for display, so nothing here parses numbers or does arithmetic.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.modelClasses;

import java.util.List;

/**
 * The full ("big") scorecard: the match result and one entry per innings.
 */
public class ModelBigScoreCard {

    /**
     * JSON key "scorecard". It is null if the response lacks that key, so code reaching match or
     * teams through it must allow for null.
     */
    private Scorecard scorecard;

    public Scorecard getScorecard() {
        return scorecard;
    }

    public static class Scorecard {

        private Match match;
        /**
         * One entry per innings, in the order the feed sends them.
         */
        private List<Teams> teams;

        public Match getMatch() {
            return match;
        }

        public List<Teams> getTeams() {
            return teams;
        }

        public static class Match {

            /**
             * The result text as the feed words it.
             */
            private String result;

            public String getResult() {
                return result;
            }
        }

        public static class Teams {

            /**
             * Each element is a ModelFallOfWickets wrapping its own list of strings, not a plain
             * string.
             */
            private List<ModelFallOfWickets> fallOfWickets;
            private List<Batsman> batsmen;
            /**
             * The JSON key is "bowler" in the singular even though it holds a whole list. Renaming
             * the field to a plural would stop Gson filling it.
             */
            private List<Bowler> bowler;
            private String name;
            private String smallName;
            private String score;
            private String wickets;
            private String overs;
            private String runRate;
            /**
             * The leg-byes key is "lByes", so the getter is getlByes with a lower-case l.
             */
            private String lByes;
            private String wides;
            private String noballs;
            private String byes;

            public String getName() {
                return name;
            }

            public String getSmallName() {
                return smallName;
            }

            public String getScore() {
                return score;
            }

            public String getWickets() {
                return wickets;
            }

            public String getOvers() {
                return overs;
            }

            public String getRunRate() {
                return runRate;
            }

            public String getlByes() {
                return lByes;
            }

            public String getWides() {
                return wides;
            }

            public String getNoballs() {
                return noballs;
            }

            public String getByes() {
                return byes;
            }

            public List<ModelFallOfWickets> getFallOfWickets() {
                return fallOfWickets;
            }

            public List<Batsman> getBatsmen() {
                return batsmen;
            }

            public List<Bowler> getBowler() {
                return bowler;
            }

            /**
             * One batting row. outInfo is the dismissal text that BigScorecardAdapter shows only
             * in batting mode.
             */
            public static class Batsman {

                private String name;
                private String runs;
                private String balls;
                private String fours;
                private String sixes;
                private String strikeRate;
                private String outInfo;

                public String getName() {
                    return name;
                }

                public String getRuns() {
                    return runs;
                }

                public String getBalls() {
                    return balls;
                }

                public String getFours() {
                    return fours;
                }

                public String getSixes() {
                    return sixes;
                }

                public String getStrikeRate() {
                    return strikeRate;
                }

                public String getOutInfo() {
                    return outInfo;
                }
            }

            /**
             * One bowling row. overs, maiden, runs, wickets and economy feed BigScorecardAdapter's
             * five figure columns in that order.
             */
            public static class Bowler {

                private String name;
                private String teamName;
                private String overs;
                private String maiden;
                private String runs;
                private String wickets;
                private String economy;

                public String getName() {
                    return name;
                }

                public String getTeamName() {
                    return teamName;
                }

                public String getOvers() {
                    return overs;
                }

                public String getMaiden() {
                    return maiden;
                }

                public String getRuns() {
                    return runs;
                }

                public String getWickets() {
                    return wickets;
                }

                public String getEconomy() {
                    return economy;
                }
            }
        }
    }
}
