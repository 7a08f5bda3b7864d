/*
 * Mutable record describing one entry with an id, name, image, logo URL, link and description, all
 * strings. There is no declared constructor, so a new instance starts with every field null. It is
 * filled either one field at a time or all at once through setInterAdsModel.
 */
package com.garverel.sonypaltips.Models;

public class InterAdsModel {
    public String id;
    public String app_name;
    public String app_img;
    public String img_logo_url;
    public String app_link;
    public String app_des;

    public String getApp_img() {
        return app_img;
    }

    public String getApp_link() {
        return app_link;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getId() {
        return id;
    }

    public String getImg_logo_url() {
        return img_logo_url;
    }

    /**
     * Returns app_des; the description's getter and setter are named Native_desc rather than after
     * the field.
     */
    public String getNative_desc() {
        return app_des;
    }

    public void setApp_img(String app_img) {
        this.app_img = app_img;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_logo_url(String img_logo_url) {
        this.img_logo_url = img_logo_url;
    }

    /**
     * Overwrites all six fields in one call, in the order id, name, image, logo URL, link,
     * description; a null argument clears that field.
     */
    public void setInterAdsModel(String id, String app_name, String app_img, String img_logo_url, String app_link, String app_des) {
        this.id = id;
        this.app_name = app_name;
        this.app_img = app_img;
        this.img_logo_url = img_logo_url;
        this.app_link = app_link;
        this.app_des = app_des;
    }

    /**
     * Writes app_des, the same field that setInterAdsModel sets last.
     */
    public void setNative_desc(String app_des) {
        this.app_des = app_des;
    }
}
