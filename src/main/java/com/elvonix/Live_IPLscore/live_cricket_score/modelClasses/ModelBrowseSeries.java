/*
 * Gson target for the tournament list. Each element's id is what BrowseSeriesAdapter passes on a
 * tap, and its name is what the row shows. Field names must match the JSON keys.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.modelClasses;

import java.util.List;

/**
 * The tournament list feed: one entry per series.
 */
public class ModelBrowseSeries {

    private List<Series> tournaments;

    public List<Series> getTournaments() {
        return tournaments;
    }

    public static class Series {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
