/*
 * Stored form of one in-app page: body, id, image URL, title, an optional action and the id of the
 * engage item it belongs to. NetworkToDaoMapper fills it, putting an empty string for a missing
 * id, and DaoToDomainMapper turns it back into a domain InAppModel.
 */
package com.velvevel.engage.dataaccess.db.model;

public class InAppModelDBO {

    private ActionDBO action;

    private String body;

    private String id;

    private String imageURL;

    /**
     * Id of the owning engage item; DaoToDomainMapper does not copy it to the domain model.
     */
    private String parentNotifId;

    private String title;

    public ActionDBO getAction() {
        return action;
    }

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getParentNotifId() {
        return parentNotifId;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(ActionDBO action) {
        this.action = action;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setParentNotifId(String parentNotifId) {
        this.parentNotifId = parentNotifId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
