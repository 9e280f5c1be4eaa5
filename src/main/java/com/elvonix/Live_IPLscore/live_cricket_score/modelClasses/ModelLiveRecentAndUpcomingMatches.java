/*
 * Gson target for the schedule feed that SeriesDetails parses: schedule holds a list of Matches,
 * each a flat set of String fields. Field names double as JSON keys, and an absent key leaves its
 * field null.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.modelClasses;

import java.util.List;

/**
 * The schedule feed (live, recent, upcoming, or one series' matches).
 */
public class ModelLiveRecentAndUpcomingMatches {

    private Schedule schedule;

    public Schedule getSchedule() {
        return schedule;
    }

    public static class Schedule {

        private List<Matches> matches;

        public List<Matches> getMatches() {
            return matches;
        }
    }

    /**
     * Declared beside Schedule rather than inside it. Gson still resolves it from the element type
     * of Schedule's list.
     */
    public static class Matches {

        private String id;
        private String tournamentName;
        private String team1;
        private String team2;
        private String teamId1;
        private String teamId2;
        private String description;
        private String location;
        private String date;
        /**
         * The key must be spelled "GMTTime" exactly, because Gson's default naming keeps the field
         * name as written, capitals included.
         */
        private String GMTTime;
        private String result;

        public String getId() {
            return id;
        }

        public String getTournamentName() {
            return tournamentName;
        }

        public String getTeam1() {
            return team1;
        }

        public String getTeam2() {
            return team2;
        }

        public String getTeamId1() {
            return teamId1;
        }

        public String getTeamId2() {
            return teamId2;
        }

        public String getDescription() {
            return description;
        }

        public String getLocation() {
            return location;
        }

        public String getDate() {
            return date;
        }

        public String getGMTTime() {
            return GMTTime;
        }

        public String getResult() {
            return result;
        }
    }
}
