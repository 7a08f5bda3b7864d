/*
 * Plain data holder tying a category name and link to its own id and to the id of a parent
 * category, all kept as strings. The fields are public and also reachable through the getters and
 * setters, so either path reads and writes the same state.
 */
package com.garverel.sonypaltips.Models;

public class CategoryDataLinkModel {
    public String id;
    public String main_category_id;
    public String category_name;
    public String category_link;

    /**
     * Leaves all four fields null until they are set through the setters or by direct field
     * access.
     */
    public CategoryDataLinkModel() {
    }

    /**
     * Copies the four arguments as given, in declaration order, with no null or format checks.
     */
    public CategoryDataLinkModel(String id, String main_category_id, String category_name, String category_link) {
        this.id = id;
        this.main_category_id = main_category_id;
        this.category_name = category_name;
        this.category_link = category_link;
    }

    public String getCategory_link() {
        return category_link;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getId() {
        return id;
    }

    public String getMain_category_id() {
        return main_category_id;
    }

    public void setCategory_link(String category_link) {
        this.category_link = category_link;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMain_category_id(String main_category_id) {
        this.main_category_id = main_category_id;
    }
}
