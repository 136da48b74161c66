/*
 * Robolectric tests that drive the account page of MineActivity through its login, register,
 * sign-out and delete dialogs, then the VIP pay screen, the donation screen, the donation reminder
 * and the WeChat pay callback. Activities are opened through start, which records each controller
 * in started so that close can dismiss shown dialogs and tear every activity down after the test.
 * The dialog helpers act on whichever dialog is latest and then idle the main looper, so that
 * posted UI work has run before a test asserts. A test that needs an account first creates it with
 * register, and several tests sign out again so that login is checked against the stored account.
 */
package com.dalterio.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterio.activity.DaShangActivity;
import com.dalterio.activity.MineActivity;
import com.dalterio.activity.PayActivity;
import com.dalterio.dialog.ConfirmDialog;
import com.dalterio.dialog.LoginDialog;
import com.dalterio.dialog.LogoutDialog;
import com.dalterio.dialog.RegisterLoginDialog;
import com.dalterio.dialog.VipDialog;
import com.dalterio.donate.DonateReminder;
import com.dalterio.location.PreferenceHelper;
import com.haobodaohang.ditu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.haobodaohang.ditu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account page and its dialogs, buying VIP, and donating, on the local sign-in and the unpaid billing. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Holds each controller built by start, in start order; close tears them all down, and
     * buyingVipListsProductsAndEndsUnpaid treats index 0 as the account page because openMine runs
     * first there.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set by openMine; text, register, signOut, next and assertLoggedOut all read from it, so
     * openMine must run before any of them.
     */
    private Activity mine;

    @After
    public void close() {
        // Shown dialogs are dismissed before the activities that own them are destroyed on the
        // next line.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        // Walks each controller back from the resumed state that setup leaves it in, in lifecycle
        // order.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    <T extends Activity> T start(Class<T> type, android.content.Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the activity returned here
        // is resumed and its views are attached.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        // Runs work the activity posted while starting, so callers see its settled screen.
        idle();
        return c.get();
    }

    static void idle() {
        // Runs every task already due on the main looper; without it, work posted by a click would
        // not have happened when the next assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latest() {
        // This is the most recently shown dialog even if it has since been dismissed, which
        // donateReminderOpensDonationOrKeepsSilentForThisVersion relies on.
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    static void click(Dialog d, int id) {
        // Throws a NullPointerException if the id is not in the dialog's view tree; the idle after
        // the click lets the handler's posted work finish.
        d.findViewById(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    void openMine() {
        mine = start(MineActivity.class, null);
    }

    /** Registers from the account header: login dialog, then its register dialog. */
    Dialog register(String name, String pwd, String confirm) {
        // Tapping the header while logged out opens the login dialog, and its register link opens
        // RegisterLoginDialog on top of it.
        mine.findViewById(R.id.llUserInfoContainer).performClick();
        click(latest(), R.id.tvRegisterAndLogin);
        Dialog reg = latest();
        assertTrue(reg instanceof RegisterLoginDialog);
        // The field ids differ from their contents here: etPhone takes the user name, etName the
        // password and etName2 the repeated password.
        type(reg, R.id.etPhone, name);
        type(reg, R.id.etName, pwd);
        type(reg, R.id.etName2, confirm);
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        // The register dialog is returned even after it closes, so callers can check isShowing or
        // type into it again.
        click(reg, R.id.tvRegisterAndLogin);
        return reg;
    }

    /** Types into the login dialog on top, ticks the agreement and submits it. */
    static Dialog login(String name, String pwd) {
        // Assumes the login dialog is the one on top; it fails fast if a different dialog was
        // shown last.
        Dialog login = latest();
        assertTrue(login instanceof LoginDialog);
        type(login, R.id.etPhone, name);
        type(login, R.id.etName, pwd);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.tvLogin);
        return login;
    }

    void signOut() {
        // The exit link opens a confirmation dialog, and tvConfirm accepts it.
        mine.findViewById(R.id.tvExit).performClick();
        click(latest(), R.id.tvConfirm);
    }

    String next() {
        // This consumes the next started intent, so a second call returns the activity started
        // after it.
        return shadowOf(mine).getNextStartedActivity().getComponent().getClassName();
    }

    void assertLoggedOut() {
        // The logged-out header: the exit link is GONE and the delete link INVISIBLE, so it keeps
        // its space in the layout.
        assertEquals("你还未登录", text(R.id.tvUserName));
        assertEquals("去登录", text(R.id.tvUserType));
        assertEquals(View.GONE, mine.findViewById(R.id.tvExit).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tvLogout).getVisibility());
    }

    @Test
    public void registerLogsInAndTheAccountPageShowsTheName() {
        openMine();
        assertLoggedOut();
        // A successful registration also signs the user in and closes the dialog.
        Dialog reg = register("alice", "pw1", "pw1");
        assertEquals("注册并登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isShowing());
        assertEquals("alice", text(R.id.tvUserName));
        assertEquals("普通用户", text(R.id.tvUserType));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvExit).getVisibility());
    }

    @Test
    public void registerRefusesATakenNameAndUnequalPasswords() {
        openMine();
        register("bob", "pw1", "pw1");
        signOut();
        // Registering a name that is already taken is refused, and the dialog stays open so the
        // entry can be corrected.
        Dialog reg = register("bob", "other", "other");
        assertEquals("用户已存在或注册失败", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.isShowing());
        // Only the repeat field changes, so the password and repeat now differ ("other" against
        // "pw2") and the mismatch message replaces the earlier one.
        type(reg, R.id.etName2, "pw2");
        click(reg, R.id.tvRegisterAndLogin);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertLoggedOut();
    }

    @Test
    public void loginChecksNamePasswordAgreementAndTheAccount() {
        openMine();
        register("carol", "secret", "secret");
        signOut();
        mine.findViewById(R.id.llUserInfoContainer).performClick();
        // An empty name is reported first, even though the agreement box is ticked.
        Dialog login = login("", "secret");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPhone, "carol");
        type(login, R.id.etName, "");
        click(login, R.id.tvLogin);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etName, "wrong");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(false);
        click(login, R.id.tvLogin);
        assertTrue(latest() instanceof ConfirmDialog);
        assertEquals("你还未同意并勾选用户协议 ！", ((TextView) latest().findViewById(R.id.tvMessage)).getText().toString());
        // Accepting the notice returns to the login dialog, which is still open underneath it.
        click(latest(), R.id.tvConfirm);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.tvLogin);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login keeps the dialog open and leaves the header logged out.
        assertTrue(login.isShowing());
        assertLoggedOut();
        type(login, R.id.etName, "secret");
        click(login, R.id.tvLogin);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("carol", text(R.id.tvUserName));
    }

    @Test
    public void signOutShowsTheLoggedOutHeader() {
        openMine();
        register("dave", "pw", "pw");
        signOut();
        assertLoggedOut();
    }

    @Test
    public void deletingTheAccountWithItsPasswordRemovesIt() {
        openMine();
        register("erin", "pw", "pw");
        // The delete link asks for confirmation first, then opens LogoutDialog for the password.
        mine.findViewById(R.id.tvLogout).performClick();
        click(latest(), R.id.tvConfirm);
        Dialog del = latest();
        assertTrue(del instanceof LogoutDialog);
        type(del, R.id.etName, "bad");
        click(del, R.id.tvLogin);
        // A wrong password keeps the account signed in, so the header still shows its name.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("erin", text(R.id.tvUserName));
        type(del, R.id.etName, "pw");
        click(del, R.id.tvLogin);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertLoggedOut();
        mine.findViewById(R.id.llUserInfoContainer).performClick();
        // After deletion, logging in with the old details fails with the same message as a wrong
        // password, which shows the account is gone.
        login("erin", "pw");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertLoggedOut();
    }

    @Test
    public void buyingVipListsProductsAndEndsUnpaid() {
        openMine();
        register("frank", "pw", "pw");
        mine.findViewById(R.id.tvBuyVip).performClick();
        // PayActivity is built from the intent the account page started, so it gets whatever
        // extras the buy link put there.
        Activity pay = start(PayActivity.class, shadowOf(mine).getNextStartedActivity());
        RecyclerView products = pay.findViewById(R.id.rvProducts);
        assertEquals(6, products.getAdapter().getItemCount());
        // The WeChat pay button ends on the retry text in tvResult instead of a paid state.
        pay.findViewById(R.id.btWechatPay).performClick();
        idle();
        assertEquals("支付未完成，请重试", ((TextView) pay.findViewById(R.id.tvResult)).getText().toString());
        // Pausing and resuming the account page refreshes its header; it still reads as an
        // ordinary user and the buy link stays visible, so no VIP was granted.
        started.get(0).pause().resume();
        assertEquals("普通用户", text(R.id.tvUserType));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvBuyVip).getVisibility());
    }

    @Test
    public void vipDialogLogsInFirstThenOpensPayment() {
        openMine();
        register("gina", "pw", "pw");
        signOut();
        // VipDialog is built directly on the account page; while logged out, its positive button
        // leads through the login dialog before PayActivity is started.
        VipDialog vip = new VipDialog(mine);
        vip.show();
        vip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        login("gina", "pw");
        assertEquals(PayActivity.class.getName(), next());
    }

    @Test
    public void donationEntryOfTheAccountPageLogsInFirst() {
        openMine();
        register("hank", "pw", "pw");
        signOut();
        // While logged out, the donation entry shows a toast and the login dialog; after login it
        // starts DaShangActivity and the header has updated too.
        mine.findViewById(R.id.tvDashang).performClick();
        assertEquals("当前未登录，请先登录", ShadowToast.getTextOfLatestToast());
        login("hank", "pw");
        assertEquals(DaShangActivity.class.getName(), next());
        assertEquals("hank", text(R.id.tvUserName));
    }

    @Test
    public void donationListsAmountsTakesACustomAmountAndEndsUnpaid() {
        // The donation screen is started on its own, without the account page.
        Activity ds = start(DaShangActivity.class, null);
        RecyclerView amounts = ds.findViewById(R.id.rvProducts);
        assertEquals(6, amounts.getAdapter().getItemCount());
        // getChildAt works because setup laid the list out; the first preset amount reads 6.
        assertEquals("6", ((TextView) amounts.getChildAt(0).findViewById(R.id.tvDashang)).getText().toString());
        EditText other = ds.findViewById(R.id.etOtherPrice);
        other.performClick();
        // The test expects a custom amount of 0 to be treated as if nothing were entered.
        other.setText("0");
        ds.findViewById(R.id.btAliyPay).performClick();
        assertEquals("亲，您还没输入赏钱呢！", ShadowToast.getTextOfLatestToast());
        // Choosing the second preset makes the next pay attempt go ahead, and it ends on the retry
        // toast.
        amounts.getChildAt(1).findViewById(R.id.itemView).performClick();
        ds.findViewById(R.id.btAliyPay).performClick();
        idle();
        assertEquals("请重试", ShadowToast.getTextOfLatestToast());
        other.performClick();
        other.setText("12.345");
        // The custom field keeps at most two decimals, and the extra digit is dropped, not
        // rounded: "12.345" becomes "12.34".
        assertEquals("12.34", other.getText().toString());
        ((TextView) ds.findViewById(R.id.etNickname)).setText("小明");
        // Reset so that the next assertion cannot pass on the earlier retry toast.
        ShadowToast.reset();
        ds.findViewById(R.id.btAliyPay).performClick();
        idle();
        assertEquals("请重试", ShadowToast.getTextOfLatestToast());
        Activity again = start(DaShangActivity.class, null);
        // A new donation screen shows the nickname entered before as its hint, so the nickname is
        // saved between screens.
        assertEquals("默认:小明", ((TextView) again.findViewById(R.id.etNickname)).getHint().toString());
    }

    @Test
    public void donateReminderOpensDonationOrKeepsSilentForThisVersion() {
        openMine();
        PreferenceHelper pref = new PreferenceHelper(mine);
        // The first-install value is written before the reminder is asked to show; the test
        // expects a dialog on this call.
        pref.putString("firstInstall", "0001010000");
        DonateReminder.showDonateReminder(mine);
        AlertDialog first = (AlertDialog) latest();
        // The positive button starts the donation screen.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(DaShangActivity.class.getName(), next());
        // dashangDate is cleared before the next call, and this time the test expects a new
        // dialog.
        pref.putString("dashangDate", "");
        DonateReminder.showDonateReminder(mine);
        AlertDialog second = (AlertDialog) latest();
        assertTrue(second != first && second.isShowing());
        // The neutral button is pressed; after it, the reminder is expected to stay silent for
        // this version.
        second.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        pref.putString("dashangDate", "");
        DonateReminder.showDonateReminder(mine);
        // latest() keeps returning dismissed dialogs, so finding the same closed dialog proves the
        // third call showed nothing.
        assertTrue(latest() == second && !second.isShowing());
    }

    @Test
    public void weChatPayAnswerReachesTheDonationScreen() {
        // The donation screen is started first so the pay answer has a screen to reach.
        start(DaShangActivity.class, null);
        WXPayEntryActivity wx = start(WXPayEntryActivity.class, null);
        // The pay entry screen finishes during setup, but onResp can still be called on it
        // directly.
        assertTrue(wx.isFinishing());
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled payment gives the retry toast.
        wx.onResp(resp);
        idle();
        assertEquals("请重试", ShadowToast.getTextOfLatestToast());
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        wx.onResp(resp);
        idle();
        // A successful payment shows a thank-you AlertDialog, whose text lives in the platform
        // message view.
        assertEquals("打赏成功，谢谢您！", ((TextView) latest().findViewById(android.R.id.message)).getText().toString());
    }
}
