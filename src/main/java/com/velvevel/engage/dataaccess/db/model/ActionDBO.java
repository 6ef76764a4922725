/*
 * Holds one tappable action: id, target, title and an auth flag that can be serialized with its
 * owner. The flag is an Integer that NetworkToDaoMapper sets to 1 or 0 and DaoToDomainMapper reads
 * as true only when it equals 1.
 */
package com.velvevel.engage.dataaccess.db.model;

import java.io.Serializable;

public class ActionDBO implements Serializable{

    private String id;

    private String target;

    private String title;

    private Integer isAuthRequiredForUrl;

    public String getId() {
        return id;
    }

    public Integer getIsAuthRequiredForUrl() {
        return isAuthRequiredForUrl;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAuthRequiredForUrl(Integer isAuthRequiredForUrl) {
        this.isAuthRequiredForUrl = isAuthRequiredForUrl;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
