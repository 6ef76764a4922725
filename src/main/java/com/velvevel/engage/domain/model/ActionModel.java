/*
 * Holds one action: an id, a title, a target string and a flag saying whether the target URL needs
 * authentication. EngageItemMapper copies each field into an ActionModelUI.
 */
package com.velvevel.engage.domain.model;

public class ActionModel {

    private String id;
    private String title;
    private String target;
    /**
     * Defaults to false until the setter runs.
     */
    private boolean authRequiredForTargetUrl;

    public String getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAuthRequiredForTargetUrl() {
        return authRequiredForTargetUrl;
    }

    public void setAuthRequiredForTargetUrl(boolean authRequiredForTargetUrl) {
        this.authRequiredForTargetUrl = authRequiredForTargetUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
