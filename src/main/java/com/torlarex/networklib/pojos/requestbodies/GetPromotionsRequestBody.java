package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

/**
 * Asks for the promotions created after {@link #created} for a platform, language and app version.
 */
public class GetPromotionsRequestBody extends BaseRequestBody {

    private String platform;
    private String language;
    private long created;
    private String applicationVersion;

    public GetPromotionsRequestBody() {}


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    // SETTERS

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

}
