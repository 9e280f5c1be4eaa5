package com.elvonix.Live_IPLscore.live_cricket_score.start;

/**
 * One app of the trending list: its name, its store link and its icon's url.
 */
public class TrendingApp {

    private String name;
    private String link;
    private String iconUrl;

    public TrendingApp(String name, String link, String iconUrl) {
        this.name = name;
        this.link = link;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
