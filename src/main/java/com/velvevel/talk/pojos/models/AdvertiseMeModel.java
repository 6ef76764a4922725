package com.velvevel.talk.pojos.models;

import com.velvevel.talk.pojos.interfaces.Bindable;

/**
 * State of the advertise-me screen: the AdMe status ("ON", "OFF", or "GLOBAL_OFF" when the
 * feature is switched off for everyone). The attached view redraws when the status is set with
 * notify.
 */
public class AdvertiseMeModel {

    private String status = "OFF";
    private Bindable<AdvertiseMeModel> view;

    public AdvertiseMeModel() {
    }

    public void attachView(Bindable<AdvertiseMeModel> view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status, boolean notify) {
        this.status = status;
        if (notify && view != null) {
            view.refresh();
        }
    }
}
