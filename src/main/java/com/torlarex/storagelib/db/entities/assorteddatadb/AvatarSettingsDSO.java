/*
 * Mutable holder for a settings record made of an enabled flag, a label, a timestamp, an integer
 * id and a NotificationState, each read and written through plain accessors with no checks.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

import com.torlarex.storagelib.db.enums.NotificationState;

public class AvatarSettingsDSO {
    /**
     * The boxed enabled and timestamp values read null until set, while id starts at 0.
     */
    private Boolean enabled;
    private String label;
    private Long timestamp;
    private int id;
    private NotificationState type;
    // getters/setters
    public Boolean getEnabled() {return enabled;}
    public String getLabel() {return label;}
    public Long getTimestamp() {return timestamp;}
    public int getId() { return id; }
    public NotificationState getType() { return type; }
    public void setEnabled(Boolean isEnabled) { this.enabled = isEnabled; }
    public void setLabel(String label) {this.label = label; }
    public void setTimestamp(Long timestamp) {this.timestamp = timestamp; }
    public void setId(int id) {this.id = id; }
    public void setType(NotificationState notificationState) { this.type= notificationState; }
}
