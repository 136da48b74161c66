// Stand-in for the network library's payment channels.
package com.viewstreetvr.net.net.constants;

public enum PayTypeEnum {
    WXPAY_APP, ALIPAY_APP
}
