/*
 * Sets up the WeChat API with the app id from the cached login config, and hides the Alipay button
 * when the config's disable flag is set. It then asks PayHelper for the products and shows
 * progress until they arrive. Products and payment results come back to the @Subscribe methods on
 * the main thread. The products fill a three-column grid, and the product a user taps (or the
 * first one on arrival) becomes the one to pay for. A pay button hands this activity and the API
 * to the shared PayManager and starts PayHelper.pay with WeChat or Alipay, chosen by button id.
 */
package com.dalterio.activity;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.haobodaohang.ditu.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.common.vo.ProductVO;
import com.viewstreetvr.net.net.constants.PayTypeEnum;
import com.viewstreetvr.net.net.constants.SysConfigEnum;
import com.viewstreetvr.net.net.event.PayEvent;
import com.dalterio.adapter.DashangAdapter2;
import com.dalterio.base.BaseActivity;
import com.dalterio.config.PayHelper;
import com.dalterio.databinding.ActivityPayBinding;
import com.dalterio.location.KeyboardUtils;
import com.dalterio.pay.PayManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP purchase. The products come from PayHelper as a List<ProductVO> (its last one, the
 * custom-amount placeholder, is hidden by the adapter); the answer of a payment is a PayEvent.
 */
public class PayActivity extends BaseActivity<ActivityPayBinding> implements View.OnClickListener {
    /**
     * Created and registered in initView, given to PayManager before each payment and unregistered
     * in onDestroy.
     */
    private IWXAPI api;
    private List<ProductVO> list;
    private DashangAdapter2 adapter;
    /**
     * Set only by selectProduct; stays null while no product list has arrived.
     */
    private ProductVO currentBean;

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    protected void initView() {
        setCenterTitle("开通VIP");
        String wxappId = CacheUtils.getLoginData().getConfig("wxappId", "");
        api = WXAPIFactory.createWXAPI(this, wxappId, true);
        api.registerApp(wxappId);
        viewBinding.btWechatPay.setOnClickListener(this);
        viewBinding.btAliyPay.setOnClickListener(this);
        viewBinding.btAliyPay.setVisibility(CacheUtils.getLoginData()
                .getConfigBoolean(SysConfigEnum.DISABLE_ALIPAY.getKeyName(), false) ? View.GONE : View.VISIBLE);
        viewBinding.rvProducts.setLayoutManager(new GridLayoutManager(this, 3));
        showProgress();
        PayHelper.requestProductList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productList(List<ProductVO> products) {
        hideProgress();
        // An empty list shows the failure text and builds no grid, so currentBean stays null and
        // the pay buttons do nothing.
        if (products.isEmpty()) {
            viewBinding.tvResult.setText("初始化数据失败，请重试！");
            return;
        }
        list = products;
        adapter = new DashangAdapter2(this, list);
        adapter.setProductListener(this::selectProduct);
        viewBinding.rvProducts.setAdapter(adapter);
        // The first product is preselected, so there is always something to pay for.
        selectProduct(list.get(0));
    }

    /**
     * Checks exactly one product by reference (==), not equals, so only the passed object is
     * marked even if another compares equal. Then the whole grid is redrawn and the choice is
     * shown, e.g. "已选：<name>  <price>元".
     */
    private void selectProduct(ProductVO product) {
        for (ProductVO vo : list) {
            vo.setChecked(vo == product);
        }
        currentBean = product;
        adapter.notifyDataSetChanged();
        viewBinding.tvResult.setText("已选：" + product.getName() + "  " + product.getPrice() + "元");
    }

    @Override
    public void onClick(View v) {
        if (!KeyboardUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing can be paid before the product list has loaded.
        if (currentBean == null) {
            return;
        }
        // PayManager is one shared instance, so the current activity and API are set right before
        // every payment; onDestroy clears the activity again.
        PayManager.getInstance().setActivity(this);
        PayManager.getInstance().setApi(api);
        // Any button other than the WeChat one pays by Alipay; the two empty strings go to
        // PayHelper unchanged.
        PayHelper.pay(this, currentBean, v.getId() == R.id.btWechatPay ? PayTypeEnum.WXPAY_APP : PayTypeEnum.ALIPAY_APP, "", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        viewBinding.tvResult.setText(event.isSucceed() ? "支付成功，您已是VIP会员" : "支付未完成，请重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears this screen from the shared PayManager so it no longer holds the destroyed
        // activity.
        PayManager.getInstance().setActivity(null);
        api.unregisterApp();
    }
}
