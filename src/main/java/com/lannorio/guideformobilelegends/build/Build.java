package com.lannorio.guideformobilelegends.build;

/**
 * One saved build: the hero, the title given to it and its six item names. MainActivity keeps
 * the list of them in SharedPreferences as JSON.
 */
public class Build {

    public String hero;
    public String title;
    public String[] items;

    public Build(String hero, String title, String item1, String item2, String item3,
                 String item4, String item5, String item6) {
        this.hero = hero;
        this.title = title;
        this.items = new String[]{item1, item2, item3, item4, item5, item6};
    }
}
