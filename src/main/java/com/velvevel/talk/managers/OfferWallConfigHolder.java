/*
 * Holds the client configuration and derives a style for each offer wall offer type from its color
 * map: the color code plus a rounded rectangle drawable painted in that color. setClientConfig
 * must come before buildTypeStyles. Until then, or when any link of the config chain is null,
 * getTypeStyles returns null or the last map built. The new map is filled separately and only
 * swapped in under the lock, so a reader never sees a half-built map.
 */
package com.velvevel.talk.managers;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.ws.config.OfferWallConfig;
import com.torlarex.pojolib.backendapi.config.ClientConfig;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOfferType;

import java.util.HashMap;
import java.util.Map;

public class OfferWallConfigHolder {

    /**
     * Set through setClientConfig and read by buildTypeStyles; it is not guarded by lock.
     */
    private ClientConfig clientConfig;
    /**
     * Replaced as a whole by buildTypeStyles; null until the first successful build.
     */
    private Map<OfferWallOfferType, OfferWallConfig> typeStyles;
    private Object lock = new Object();

    //--------------------------------------------------------------------------------------------//
    //------------------------------------- PUBLIC METHODS ---------------------------------------//
    //--------------------------------------------------------------------------------------------//

    public void buildTypeStyles() {

        // Any null along the chain from config to color map returns early and keeps the previous
        // typeStyles.
        if (clientConfig == null || clientConfig.getOfferWallConfig() == null || clientConfig.getOfferWallConfig().getTypesConfig() == null || clientConfig.getOfferWallConfig().getTypesConfig().getTypesColorMap() == null)
            return;

        // Filled locally so readers keep using the old map until the swap below.
        Map<OfferWallOfferType, OfferWallConfig> tempTypeStyles = new HashMap<>();
        for (Map.Entry<OfferWallOfferType, Integer> entry : clientConfig.getOfferWallConfig().getTypesConfig().getTypesColorMap().entrySet()) {

            OfferWallOfferType key = entry.getKey();
            Integer value = entry.getValue();
            ShapeDrawable innerShape = new ShapeDrawable();
            // RoundRectShape takes eight values, an x and y radius for each of the four corners.
            // All eight use the same small margin dimension, so every corner has the same radius.
            float[] outerRadii = new float[]{WoowApplication.getAppContext().getResources().getDimension(R.dimen.generic_margin_small), WoowApplication.getAppContext().getResources().getDimension(R.dimen.generic_margin_small),
                    WoowApplication.getAppContext().getResources().getDimension(R.dimen.generic_margin_small), WoowApplication.getAppContext().getResources().getDimension(R.dimen.generic_margin_small),
                    WoowApplication.getAppContext().getResources().getDimension(R.dimen.generic_margin_small), WoowApplication.getAppContext().getResources().getDimension(R.dimen.generic_margin_small),
                    WoowApplication.getAppContext().getResources().getDimension(R.dimen.generic_margin_small), WoowApplication.getAppContext().getResources().getDimension(R.dimen.generic_margin_small)};
            // Null inset and inner radii give a solid rounded rectangle with no hole.
            innerShape.setShape(new RoundRectShape(outerRadii, null, null));
            innerShape.getPaint().setColor(value);

            OfferWallConfig config = new OfferWallConfig();
            // The same integer serves as both the code and the paint color.
            config.setCode(value);
            config.setShape(innerShape);

            tempTypeStyles.put(key, config);
        }

        // The swap is a single reference write under the lock that getTypeStyles also takes.
        synchronized (lock) {
            typeStyles = tempTypeStyles;
        }
    }

    //--------------------------------------------------------------------------------------------//
    //-------------------------------------- GETTERS/SETTERS -------------------------------------//
    //--------------------------------------------------------------------------------------------//

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    public Map<OfferWallOfferType, OfferWallConfig> getTypeStyles() {
        // Returns the stored map instance itself, so a caller holding it does not see later
        // rebuilds unless it calls again.
        synchronized (lock) {
            return typeStyles;
        }

    }

    public void setClientConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }
}
