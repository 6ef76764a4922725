/*
 * Describes one in-app page: id, title, body, image URL and an optional action. After mapping,
 * EngageSwipeAdapter shows each page with its image, title, body and action button.
 */
package com.velvevel.engage.domain.model;

public class InAppModel {

    private String id;
    private String title;
    private String body;
    private String imageUrl;
    /**
     * May be null; the mapped UI action then stays null and the adapter hides the button.
     */
    private ActionModel action;

    public ActionModel getAction() {
        return action;
    }

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(ActionModel action) {
        this.action = action;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
