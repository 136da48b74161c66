// Stand-in for the network library's server setting keys.
package com.viewstreetvr.net.net.constants;

public enum SysConfigEnum {
    DISABLE_ALIPAY("disable_alipay");

    private final String keyName;

    SysConfigEnum(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}
