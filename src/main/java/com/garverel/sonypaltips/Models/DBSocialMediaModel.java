/*
 * Holds one record for a social media entry: an int id, an app id string, a display name and icon
 * string, two int counters and a long named datecounter. The fields are public and mirrored by
 * getters and setters with no validation, so callers may change any value directly. The class only
 * stores these values and computes nothing from them.
 */
package com.garverel.sonypaltips.Models;

public class DBSocialMediaModel {
    public int id;
    /**
     * Stored as a long, unlike the two int counters; this class does not interpret its value.
     */
    public long datecounter;
    public int counter;
    public int mostcounter;
    public String category_name;
    public String category_icon;
    public String appid;

    /**
     * Leaves the numeric fields at zero and the string fields null.
     */
    public DBSocialMediaModel() {
    }

    /**
     * The argument order differs from the field declaration order: appid comes second and
     * datecounter last, so positional calls must follow this signature and not the field list.
     */
    public DBSocialMediaModel(int id, String appid, String category_name, String category_icon, int counter, int mostcounter, long datecounter) {
        this.id = id;
        this.appid = appid;
        this.category_name = category_name;
        this.category_icon = category_icon;
        this.counter = counter;
        this.mostcounter = mostcounter;
        this.datecounter = datecounter;
    }

    public String getAppid() {
        return this.appid;
    }

    public String getCategory_icon() {
        return this.category_icon;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public int getCounter() {
        return this.counter;
    }

    public long getDatecounter() {
        return this.datecounter;
    }

    public int getId() {
        return this.id;
    }

    public int getMostcounter() {
        return this.mostcounter;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setDatecounter(long datecounter) {
        this.datecounter = datecounter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMostcounter(int mostcounter) {
        this.mostcounter = mostcounter;
    }
}
