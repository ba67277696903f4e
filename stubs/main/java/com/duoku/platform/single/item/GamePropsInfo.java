// Stand-in for Baidu's single-player SDK: the item that the pay centre sells.
package com.duoku.platform.single.item;

public class GamePropsInfo {
    private final String propsId;
    private final String price;
    private final String userdata;

    public GamePropsInfo(String propsId, String price, String title, String userdata) {
        this.propsId = propsId;
        this.price = price;
        this.userdata = userdata;
    }

    public void setThirdPay(String thirdPay) {
        // the stand-in's pay centre has no third-party channel to hand it to
    }

    public String getPropsId() {
        return propsId;
    }

    public String getPrice() {
        return price;
    }

    public String getUserdata() {
        return userdata;
    }
}
