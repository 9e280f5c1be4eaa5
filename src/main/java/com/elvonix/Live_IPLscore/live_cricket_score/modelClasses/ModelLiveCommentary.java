/*
 * Gson target for the commentary feed. It is reached as scorecard, then commentary, then
 * liveCommentary, each a private field that Gson fills by its JSON key name. Any missing level
 * comes back null, so readers must check each step of the chain.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.modelClasses;

import java.util.List;

/**
 * The latest commentary lines of a match (scorecard format b2blatest5overs).
 */
public class ModelLiveCommentary {

    private ScorecardCommentary scorecard;

    public ScorecardCommentary getScorecard() {
        return scorecard;
    }

    public static class ScorecardCommentary {

        private Commentary commentary;

        public Commentary getCommentary() {
            return commentary;
        }

        public static class Commentary {

            private List<LiveCommentary> liveCommentary;

            public List<LiveCommentary> getLiveCommentary() {
                return liveCommentary;
            }

            public static class LiveCommentary {

                private String comment;

                public String getComment() {
                    return comment;
                }
            }
        }
    }
}
