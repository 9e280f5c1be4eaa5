/*
 * Gson target for the live scorecard: the match state, one LiveTeams entry per innings, the
 * batsmen and bowlers the feed lists, and the last ball. Every field is a String or a list of
 * nested objects, filled by reflection from the JSON key of the same name. A renamed field
 * therefore stays null without error. Getter names do not always follow the keys: getLiveMatch
 * reads the "match" key and getLiveLastBatsman reads "lastBatsman".
 */
package com.elvonix.Live_IPLscore.live_cricket_score.modelClasses;

import java.util.List;

/**
 * The live ("small") scorecard: the match, one entry per innings, the batsmen and bowlers in play.
 */
public class ModelLiveScorecard {

    /**
     * The key is "match". The getter is named getLiveMatch, but Gson follows the field name.
     */
    private LiveMatch match;
    private List<LiveTeams> teams;
    /**
     * The key is "batsman" in the singular although it holds a list. The same is true of "bowler"
     * below.
     */
    private List<LiveBatsmanInfo> batsman;
    private List<LiveBowlerInfo> bowler;
    /**
     * The last ball as a single text value, as sent.
     */
    private String lastBall;

    public LiveMatch getLiveMatch() {
        return match;
    }

    public List<LiveTeams> getTeams() {
        return teams;
    }

    public List<LiveBatsmanInfo> getBatsman() {
        return batsman;
    }

    public List<LiveBowlerInfo> getBowler() {
        return bowler;
    }

    public String getLastBall() {
        return lastBall;
    }

    /**
     * type, result and toss belong to the match as a whole, not to one innings.
     */
    public static class LiveMatch {

        private String type;
        private String result;
        private String toss;

        public String getType() {
            return type;
        }

        public String getResult() {
            return result;
        }

        public String getToss() {
            return toss;
        }
    }

    /**
     * requiredRuns, fromBalls and recentOvers are taken as sent. Nothing here derives them from
     * score or overs.
     */
    public static class LiveTeams {

        private LiveLastBatsman lastBatsman;
        private String teamId;
        private String teamName;
        private String score;
        private String wickets;
        private String overs;
        /**
         * maxOvers is kept as text beside overs, and nothing here compares the two.
         */
        private String maxOvers;
        private String runRate;
        private String requiredRuns;
        private String fromBalls;
        private String recentOvers;

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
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

        public String getMaxOvers() {
            return maxOvers;
        }

        public String getRunRate() {
            return runRate;
        }

        public String getRequiredRuns() {
            return requiredRuns;
        }

        public String getFromBalls() {
            return fromBalls;
        }

        public String getRecentOvers() {
            return recentOvers;
        }

        public LiveLastBatsman getLiveLastBatsman() {
            return lastBatsman;
        }

        /**
         * Name, runs and balls of the batsman the feed reports under "lastBatsman".
         */
        public static class LiveLastBatsman {

            private String name;
            private String runs;
            private String balls;

            public String getName() {
                return name;
            }

            public String getRuns() {
                return runs;
            }

            public String getBalls() {
                return balls;
            }
        }
    }

    /**
     * The same figures as the full scorecard's Batsman, plus onStrike and without outInfo.
     */
    public static class LiveBatsmanInfo {

        private String name;
        private String runs;
        private String balls;
        private String fours;
        private String sixes;
        private String strikeRate;
        /**
         * onStrike stays a String with whatever value the feed sends. Nothing here turns it into a
         * boolean.
         */
        private String onStrike;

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

        public String getOnStrike() {
            return onStrike;
        }
    }

    /**
     * Unlike LiveBatsmanInfo, each entry names its team by both id and name, and carries
     * onBowling.
     */
    public static class LiveBowlerInfo {

        private String name;
        private String overs;
        private String maiden;
        private String runs;
        private String wickets;
        private String economy;
        private String onBowling;
        private String teamId;
        private String teamName;

        public String getName() {
            return name;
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

        public String getOnBowling() {
            return onBowling;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }
    }
}
