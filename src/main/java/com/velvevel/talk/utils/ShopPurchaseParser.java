package com.velvevel.talk.utils;

/**
 * "shoppurchaseaccepted" notifications: what was bought (title, subtitle) and its price.
 */
public class ShopPurchaseParser {

    private final String title;
    private final String subtitle;
    private final String price;

    public ShopPurchaseParser(String xml) {
        XmlFields fields = new XmlFields(xml);
        this.title = fields.first("title", "name", "productName");
        this.subtitle = fields.first("subtitle", "description");
        this.price = fields.first("price", "amount");
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrice() {
        return price;
    }
}
