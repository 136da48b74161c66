package com.dalterio.config;

import android.app.Activity;

import com.viewstreetvr.net.net.InterfaceManager.PayInterface;
import com.viewstreetvr.net.net.common.vo.ProductVO;
import com.viewstreetvr.net.net.constants.PayTypeEnum;

/**
 * Products and payment through the server. Both answer later on EventBus: the products as a
 * List<ProductVO> (empty on failure; the last one is the custom-amount placeholder), a payment as
 * a PayEvent.
 */
public class PayHelper {

    public static void requestProductList() {
        PayInterface.getProductList();
    }

    /**
     * Pays product (its sku at its price) through payType. The screen sets PayManager's activity
     * and WeChat api before calling.
     */
    public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String description, String extra) {
        PayInterface.pay(product, payType);
    }
}
