// Stand-in for the network library's product (a VIP plan or donation amount), read from products.json.
package com.viewstreetvr.net.net.common.vo;

import java.math.BigDecimal;

public class ProductVO {
    private String sku;
    private String name;
    private BigDecimal price;
    private boolean checked;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public boolean isChecked() {
        return checked;
    }

    public ProductVO setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
}
