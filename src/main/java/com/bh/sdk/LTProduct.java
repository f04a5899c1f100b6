/*
 * Plain holder that the game fills before LTBaseSDKPay; every field is a String, and each getter
 * feeds one key of the createOrder request, for example getGamedDeliverUrl becomes gameDeliverUrl.
 */
package com.bh.sdk;

/**
 * One purchase as the game describes it; Extension carries the game's own order id.
 */
public class LTProduct {
    private String ProductId;
    /**
     * Price and buy count are strings, so they are sent exactly as the game formats them, with no
     * numeric check here.
     */
    private String Price;
    private String CurrencyType;
    private String ProductName;
    private String BuyNum;
    private String ProductDesc;
    private String GamedDeliverUrl;
    /**
     * After createOrder, on success and on failure, this value is also written into the charge
     * info as the order id.
     */
    private String Extension;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getCurrencyType() {
        return CurrencyType;
    }

    public void setCurrencyType(String currencyType) {
        CurrencyType = currencyType;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getBuyNum() {
        return BuyNum;
    }

    public void setBuyNum(String buyNum) {
        BuyNum = buyNum;
    }

    public String getProductDesc() {
        return ProductDesc;
    }

    public void setProductDesc(String productDesc) {
        ProductDesc = productDesc;
    }

    public String getGamedDeliverUrl() {
        return GamedDeliverUrl;
    }

    public void setGamedDeliverUrl(String gamedDeliverUrl) {
        GamedDeliverUrl = gamedDeliverUrl;
    }

    public String getExtension() {
        return Extension;
    }

    public void setExtension(String extension) {
        Extension = extension;
    }
}
