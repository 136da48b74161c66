/*
 * Runs a tipping screen where the user picks a preset amount or types a custom one, then pays by
 * WeChat or Alipay. initView registers with EventBus and requests the product list through
 * PayHelper, and the list comes back in VipBus, which builds the three-column grid and preselects
 * the first product. The fields currentBean, isOtherPay and otherPrice record the user's choice,
 * and payVip reads them to build a ProductVO plus a JSON nickname/remark payload for
 * PayHelper.pay. The payment result comes back as a PayEvent. The EventBus subscription must be in
 * place before the request is sent, and it is removed in onDestroy.
 */
package com.dalterio.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.haobodaohang.ditu.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.common.dto.DashangDto;
import com.viewstreetvr.net.net.common.vo.ProductVO;
import com.viewstreetvr.net.net.constants.PayTypeEnum;
import com.viewstreetvr.net.net.constants.SysConfigEnum;
import com.viewstreetvr.net.net.event.PayEvent;
import com.dalterio.adapter.DashangAdapter2;
import com.dalterio.config.PayHelper;
import com.dalterio.base.BaseActivity;
import com.dalterio.config.AppPaths;
import com.dalterio.databinding.ActivityDashangBinding;
import com.dalterio.event.EmptyBean;
import com.dalterio.pay.PayManager;
import com.dalterio.config.AppUtils;
import com.dalterio.location.FileUtils;
import com.dalterio.location.JsonUtils;
import com.dalterio.location.KeyboardUtils;
import com.dalterio.location.NumberFormatUtils;
import com.dalterio.location.PreferenceHelper;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打赏界面
 */
public class DaShangActivity extends BaseActivity<ActivityDashangBinding> implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * Holds the products from the latest non-empty VipBus delivery, and stays null until one
     * arrives.
     */
    private List<ProductVO> list;
    private DashangAdapter2 dashangAdapter;
    private IWXAPI api;
    /**
     * Points at the selected preset product and is set to the first product once the adapter
     * exists; payVip does nothing while it is null, even when a custom amount is in use.
     */
    private ProductVO currentBean;
    /**
     * Comes from the "isStartNavigation" extra; when true, onDestroy posts an EmptyBean.
     */
    private boolean isStartNavigation;

    /**
     * Holds the parsed custom amount, or null until the custom field changes or gains focus; text
     * that fails to parse leaves the previous value in place.
     */
    private BigDecimal otherPrice;

    /**
     * Set by focus or a click on the custom-amount field and cleared by selectProduct; payVip uses
     * it to choose both the SKU and the price.
     */
    private boolean isOtherPay = false;//标记是否选择了其他金额

    @Override
    protected int layoutId() {
        return R.layout.activity_dashang;
    }


    @Override
    protected void initView() {
        setTitle("");
        setCenterTitle("打赏");
        viewBinding.etNickname.setHint("默认:" + AppUtils.getDefaultNickName());
        viewBinding.btWechatPay.setOnClickListener(this);
        viewBinding.btAliyPay.setOnClickListener(this);
        String kefuQQ = NumberFormatUtils.getMetaData("KEFU_QQ");
        // The server config text wins; the built-in fallback appends the KEFU_QQ value read from
        // app metadata.
        String jiyu = CacheUtils.getLoginData().getConfig("dashang_jiyu", "也许您平时愿意花几百元吃顿饭，" +
                "但是如此优秀的软件，您就不能打赏几十块吗？\n客服QQ：" + kefuQQ);
        viewBinding.tvJiyu.setText(jiyu);
        // Gives the launch intent to the WeChat API here, and onNewIntent does the same for later
        // intents.
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""), true);
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
        // Registration must come before getVipList below, or the product-list event could be
        // posted with no subscriber.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            isStartNavigation = getIntent().getBooleanExtra("isStartNavigation", false);
        }
        // Hides the WeChat button only when the app id is empty and WeChat is also not installed;
        // either condition alone leaves it visible.
        viewBinding.btWechatPay.setVisibility(TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", "")) && !isWxInstall() ? View.GONE : View.VISIBLE);
        viewBinding.btAliyPay.setVisibility(CacheUtils.getLoginData().getConfigBoolean(SysConfigEnum.DISABLE_ALIPAY.getKeyName(), false) ? View.GONE : View.VISIBLE);
        viewBinding.etOtherPrice.setOnFocusChangeListener((view, hasFocus) -> onOtherPriceFocusChanged(view, hasFocus));
        viewBinding.etOtherPrice.setOnClickListener(view -> onOtherPriceClicked(view));

        viewBinding.etOtherPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input counts as zero, so clearing the field sets otherPrice to 0 and
                // payVip then rejects it.
                String amount = s.toString().trim();
                if (TextUtils.isEmpty(amount))
                    amount = "0";
                try {
                    otherPrice = new BigDecimal(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 最多保留两位小数
                int index = amount.indexOf(".");
                if (index < 0)
                    return;
                int len = amount.length();
                if (len - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });
        getVipList();
    }

    /**
     * Builds a second API instance just to check whether WeChat is installed, using the same
     * configured app id.
     */
    public boolean isWxInstall() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        return api.isWXAppInstalled();
    }


    /**
     * The flag is stored in the intent so that closing this screen can post an EmptyBean.
     */
    public static void startIntent(Context mContext, boolean isStartNavigation) {
        Intent intent = new Intent(mContext, DaShangActivity.class);
        intent.putExtra("isStartNavigation", isStartNavigation);
        mContext.startActivity(intent);
    }

    /**
     * 从 EventBus 接收的产品列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(List<ProductVO> list) {
        // A null or empty list disables both pay buttons and shows a retry dialog; a non-empty
        // list enables them and rebuilds the grid.
        if (list == null || list.size() <= 0) {
            showGetDataFail();
        } else {
            viewBinding.btWechatPay.setClickable(true);
            viewBinding.btAliyPay.setClickable(true);
            this.list = list;
            initAdapter();
        }
        // Runs in both branches, closing the progress shown by getVipList.
        hideProgress();
    }

    /**
     * Builds a new adapter on each delivery and checks the first product, since setChecked returns
     * the product itself.
     */
    private void initAdapter() {
        dashangAdapter = new DashangAdapter2(this, list);
        viewBinding.rvProducts.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.rvProducts.setAdapter(dashangAdapter);

        if (list != null && list.size() > 0) {
            this.currentBean = list.get(0).setChecked(true);
        }

        dashangAdapter.setProductListener(vo -> selectProduct(vo));
        dashangAdapter.setAmountListener(amount -> {});
    }

    /**
     * 选择产品
     * @param currentBean 当前选择的产品
     */
    private void selectProduct(ProductVO currentBean) {
        // Compares by reference, so exactly the tapped instance ends up checked and the
        // custom-amount mode is dropped.
        for (ProductVO vo : list) {
            vo.setChecked(vo == currentBean);
        }
        this.currentBean = currentBean;
        isOtherPay = false;
        dashangAdapter.notifyDataSetChanged();
    }

    private void onOtherPriceFocusChanged(View view, boolean hasFocus) {
        // Reparses the field on focus so that returning to a previously typed amount, without
        // editing it, still sets otherPrice.
        if (hasFocus) {
            isOtherPay = true;
            String amount = ((ActivityDashangBinding)viewBinding).etOtherPrice.getText().toString().trim();
            if (TextUtils.isEmpty(amount))
                amount = "0";
            try {
                otherPrice = new BigDecimal(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onOtherPriceClicked(View view) {
        isOtherPay = true;
        //手工输入金额
    }


    private void getVipList() {
        showProgress();
        PayHelper.requestProductList();
    }

    /**
     * The pay buttons stay unclickable until a retry gets a non-empty list.
     */
    private void showGetDataFail() {
        viewBinding.btWechatPay.setClickable(false);
        viewBinding.btAliyPay.setClickable(false);
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("初始化数据失败，请重试！")
                .setCancelable(true)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getVipList();
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btWechatPay:
                payVip(PayTypeEnum.WXPAY_APP);
                break;
            case R.id.btAliyPay:
                payVip(PayTypeEnum.ALIPAY_APP);
                break;
        }
    }

    /**
     * Checks run in order: network, adapter, selection, positive price. Any failure returns before
     * a payment starts.
     */
    private void payVip(final PayTypeEnum payType) {
        if (!KeyboardUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dashangAdapter == null) {
            return;
        }
        if (currentBean == null) {
            return;
        }
        // In custom mode the SKU comes from the adapter's last product, while the price is
        // otherPrice; e.g. typing 8.5 pays 8.5 under that last SKU.
        ProductVO bean = isOtherPay ? dashangAdapter.getProducts().get(dashangAdapter.getProducts().size() - 1)
                : currentBean;
        String sku = bean.getSku();
        BigDecimal price = isOtherPay ? otherPrice : currentBean.getPrice();
        if (price == null)
            price = new BigDecimal(0);
        // Zero or negative amounts, including a null otherPrice mapped to 0, stop here with a
        // prompt.
        if (price.compareTo(BigDecimal.ZERO) <= 0) {
            Toast.makeText(this, "亲，您还没输入赏钱呢！", Toast.LENGTH_SHORT).show();
            return;
        }
        String nickName = ((ActivityDashangBinding)viewBinding).etNickname.getText().toString().trim();
        // A typed nickname is saved to nickname.txt for later visits; an empty field falls back to
        // the saved one.
        if (!TextUtils.isEmpty(nickName)) {
            FileUtils.createDir(AppPaths.DIR);
            FileUtils.writeText(new File(AppPaths.DIR, "nickname.txt"), nickName);
        } else {
            nickName = FileUtils.readText(new File(AppPaths.DIR, "nickname.txt"));
        }

        if (TextUtils.isEmpty(nickName)) {
            // With no typed or saved nickname, a yyyyMMddHHmmss timestamp is used instead.
            nickName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        }
        String remark = ((ActivityDashangBinding)viewBinding).etRemark.getText().toString().trim();
		// 支付入口参数
        PayManager payManager = PayManager.getInstance();
        // The PayManager singleton keeps this activity and API until onDestroy clears the
        // activity.
        payManager.setActivity(this);
        payManager.setApi(api);
        // Sends a fresh product holding only the SKU and final price, so a custom amount never
        // changes the adapter's own products.
        ProductVO productVO = new ProductVO();
        productVO.setSku(sku);
        productVO.setPrice(price);
        // Sends the nickname and remark as a JSON-serialized DashangDto in the last argument.
        PayHelper.pay(this, productVO, payType, "",
                JsonUtils.toJson(new DashangDto().setNickName(nickName).setRemark(remark)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent paySucceedBus) {
        // Success marks the user as a tipper and shows a thank-you dialog; failure only shows a
        // toast.
        if (paySucceedBus.isSucceed()) {
            showPaySuccessDialog();
        } else {
            Toast.makeText(this, "请重试", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
    }

    @Override
    protected void onDestroy() {
        // The EmptyBean is posted before this screen unregisters from EventBus.
        if (isStartNavigation) {
            EventBus.getDefault().post(new EmptyBean());
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PayManager.getInstance().setActivity(null);
        if (api != null)
            api.unregisterApp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void showPaySuccessDialog() {
        // Stores the "dashang" preference flag before showing the dialog, and the non-cancelable
        // dialog finishes the activity when dismissed.
        new PreferenceHelper(this).putBoolean("dashang", true);
        new AlertDialog.Builder(this)
                .setTitle("感谢")
                .setMessage("打赏成功，谢谢您！")
                .setCancelable(false)
                .setPositiveButton("确定", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
