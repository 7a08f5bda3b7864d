/*
 * Mutable record with an id, name, image, logo URL and link, all strings; it has the same fields
 * as InterAdsModel minus the description. With no declared constructor, the fields start null and
 * are set one at a time or together through setSocialMediaModel.
 */
package com.garverel.sonypaltips.Models;

public class SocialMediaModel {
    public String id;
    public String app_name;
    public String app_img;
    public String img_logo_url;
    public String app_link;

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
     * Replaces all five fields in one call, with the arguments in the same order as the field
     * declarations; null arguments are stored as given.
     */
    public void setSocialMediaModel(String id, String app_name, String app_img, String img_logo_url, String app_link) {
        this.id = id;
        this.app_name = app_name;
        this.app_img = app_img;
        this.img_logo_url = img_logo_url;
        this.app_link = app_link;
    }
}
