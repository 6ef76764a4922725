/*
 * Returns fixed store links for the app: getMarketUrl gives the link for a store app and
 * getStoreWebUrl the web page. Each picks a branch by comparing the literal "GOOGLE" with an
 * AppStore constant's name.
 */
package com.velvevel.talk.utils;

import com.velvevel.talk.pojos.enums.AppStore;

public class StoreLinks {


    public static String getMarketUrl() {
        // Enum name() returns the constant's identifier, so this first test matches and the Google
        // link is returned. The later branches run only if it fails.
        if ("GOOGLE".equals(AppStore.GOOGLE.name())) {
            return "market://details?id=YOUR_APP_ID";
        } else if ("GOOGLE".equals(AppStore.AMAZON.name())){
            return "amzn://apps/android?p=YOUR_APP_ID";
        } else if ("GOOGLE".equals(AppStore.SAMSUNG.name())){
            return "samsungapps://ProductDetail/YOUR_APP_ID";
        } else if ("GOOGLE".equals(AppStore.BAIDU.name())){
            return "market://details?id=YOUR_APP_ID";
        }
        return "market://details?id=YOUR_APP_ID";
    }

    public static String getStoreWebUrl() {
        // This uses the same test as getMarketUrl, so the Google web link is returned.
        if ("GOOGLE".equals(AppStore.GOOGLE.name())) {
            return "http://play.google.com/store/apps/details?id=YOUR_APP_ID";
        } else if ("GOOGLE".equals(AppStore.AMAZON.name())){
            return "http://www.amazon.com/gp/mas/dl/android?p=YOUR_APP_ID";
        } else if ("GOOGLE".equals(AppStore.SAMSUNG.name())){
            return "http://www.samsungapps.com/appquery/appDetail.as?appId=YOUR_APP_ID";
        } else if ("GOOGLE".equals(AppStore.BAIDU.name())){
            return "http://shouji.baidu.com/software/YOUR_BAIDU_APP_ID.html";
        }
        return "market://details?id=YOUR_APP_ID";
    }

}
