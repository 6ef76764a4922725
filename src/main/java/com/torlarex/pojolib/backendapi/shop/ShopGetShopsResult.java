package com.torlarex.pojolib.backendapi.shop;

import java.util.List;

/**
 * One page of shops.
 */
public class ShopGetShopsResult {

    private List<ShopNO> shopNOs;

    public List<ShopNO> getShopNOs() {
        return shopNOs;
    }
}
