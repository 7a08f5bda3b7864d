/*
 * Mutable record for an entry holding an id, a name and an icon string plus a selection flag.
 * Instances start with every field null and are filled by the setters or by setSocialMediaModel in
 * one call.
 */
package com.garverel.sonypaltips.Models;

public class ShowHideSocialMediaModel {
    public String id;
    public String category_name;
    public String category_icon;
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing a null value, for
     * example in an if test, throws NullPointerException.
     */
    public Boolean selected;

    public String getCategory_icon() {
        return category_icon;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getId() {
        return id;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets all four fields at once, with the arguments in declaration order, replacing whatever
     * was there.
     */
    public void setSocialMediaModel(String id, String category_name, String category_icon, Boolean selected) {
        this.id = id;
        this.category_name = category_name;
        this.category_icon = category_icon;
        this.selected = selected;
    }
}
