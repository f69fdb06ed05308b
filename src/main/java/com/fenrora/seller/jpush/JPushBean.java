/*
 * Fields of a push's JSON with getters only, so they are set only when JSON is parsed into it,
 * e.g. type OTO_ORDER_DETAIL, value 42.
 */
package com.fenrora.seller.jpush;

/** The JSON of a push, in the extra "cn.jpush.android.EXTRA". */
public class JPushBean {
    private String type;
    private String value;
    private String orderSoundFlag;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getOrderSoundFlag() {
        return orderSoundFlag;
    }
}
