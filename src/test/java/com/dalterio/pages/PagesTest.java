/*
 * Robolectric tests for the plain information pages: the agreement and policy text page, the about
 * page, the feedback form and the share page. Each test builds an activity through its full
 * lifecycle with setup(), drives it with clicks, and reads the result back. It reads from view
 * bindings, the started-activity queue of a shadow, toasts, or a QR bitmap that is decoded again.
 * The privacyText helpers follow a started intent into the text page it opens, so the type-based
 * launcher and the about page's links are checked against the same page text.
 */
package com.dalterio.pages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterio.activity.AboutActivity;
import com.dalterio.activity.FeedbackActivity;
import com.dalterio.activity.PrivacyActivity;
import com.dalterio.activity.ShareActivity;
import com.dalterio.databinding.ActivityAboutBinding;
import com.dalterio.databinding.ActivityFeedbackBinding;
import com.dalterio.databinding.ActivityPrivacyBinding;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.haobodaohang.ditu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * The app name every page is expected to show. The assertions match whole strings and prefixes
     * against it, so a changed name breaks several tests at once.
     */
    private static final String APP = "好博导航地图";

    /**
     * Builds the text page from an intent and returns its body text. It reads tvContent through
     * the activity's viewBinding field, and the cast assumes that field holds an
     * ActivityPrivacyBinding.
     */
    private static String privacyText(Intent intent) {
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        return ((ActivityPrivacyBinding) page.viewBinding).tvContent.getText().toString();
    }

    /** The text of the page PrivacyActivity.startIntent opens for a type. */
    private static String privacyText(int type) {
        // startIntent is given the application context, so its intent is taken from the
        // application shadow's started-activity queue, not from an activity's queue.
        PrivacyActivity.startIntent(RuntimeEnvironment.getApplication(), type);
        return privacyText(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string. A
     * match that is not shown returns false from its own call, but the parent loop goes on to its
     * siblings, so a later visible match still gives true.
     */
    private static boolean shows(View view, String text) {
        // contentEquals compares against the CharSequence as it is, so styled or editable text
        // needs no toString first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void privacyShowsTheAgreementFor1And4AndThePolicyFor2And5() {
        // Types 1 and 2 give the two different texts. Types 4 and 5 must then give exactly the
        // same text as 1 and 2.
        String agreement = privacyText(1), policy = privacyText(2);
        assertTrue(agreement.startsWith("欢迎使用" + APP));
        assertTrue(policy.startsWith(APP + "隐私政策"));
        assertEquals(agreement, privacyText(4));
        assertEquals(policy, privacyText(5));
    }

    @Test
    public void aboutShowsNameVersionAndQqAndOpensBothTexts() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActivityAboutBinding b = (ActivityAboutBinding) about.viewBinding;
        assertEquals(APP, b.tvAppName.getText().toString());
        assertEquals("v8.0", b.tvVersion.getText().toString());
        assertEquals("客服QQ:800012345", b.tvServiceQq.getText().toString());
        // Each click queues an intent on the about activity's shadow. The first intent is taken
        // off the queue before the second click, so the two are never mixed up.
        b.tvUserAgreement.performClick();
        assertTrue(privacyText(shadowOf(about).getNextStartedActivity()).startsWith("欢迎使用"));
        b.tvPrivacyPolicy.performClick();
        assertTrue(privacyText(shadowOf(about).getNextStartedActivity()).startsWith(APP + "隐私政策"));
    }

    @Test
    public void feedbackAsksForTextThenConfirmsAndCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ActivityFeedbackBinding b = (ActivityFeedbackBinding) feedback.viewBinding;
        // Whitespace only is expected to count as empty. The prompt must be shown in the window
        // and the page must stay open.
        b.etFeedback.setText("  ");
        b.btCommit.performClick();
        // Idling the main looper runs posted UI work, such as showing the prompt, before the view
        // tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(feedback.getWindow().getDecorView(), "请输入反馈内容"));
        assertFalse(feedback.isFinishing());
        b.etFeedback.setText("路线不准");
        b.btCommit.performClick();
        // Advancing the paused clock by two seconds lets delayed work run. Only after that are the
        // success toast and finishing expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void shareShowsAQrCodeOfTheAppNameAndSendsTheShareText() throws Exception {
        Activity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The QR image is read back from the ImageView's BitmapDrawable. The cast throws if the
        // view holds any other drawable type.
        Bitmap qr = ((BitmapDrawable) ((android.widget.ImageView) share.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills the array row by row, with a stride equal to the width, which is the
        // ARGB layout RGBLuminanceSource takes.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing takes luminance from the ARGB pixels, binarizes it with HybridBinarizer and reads
        // it with QRCodeReader. The decoded text must equal the app name.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(APP, new QRCodeReader().decode(image).getText());

        share.findViewById(R.id.btShare).performClick();
        // The share button is expected to wrap an ACTION_SEND intent in a chooser. The inner
        // intent is read from EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(APP));
    }
}
