/*
 * Tests the scanner's gallery path: picture() draws a QR code with ZXing on a white 300x300 image
 * and saves it as a PNG in the app's cache directory. scanPicture() opens ScanActivity, presses
 * its title-bar button, checks that a content-pick intent was started, and answers that intent
 * with the picture's file URI. Each test then reads what the scanner started, what it toasted and
 * whether it finished. A code carrying the app's own query opens goods detail. A foreign link
 * gives one failure toast and closes the scanner, while a picture with no code gives a retry toast
 * and keeps it open.
 */
package com.misaza.yiding.account;

import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.open;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.ui.activity.ScanActivity;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J17: scanning a QR code from a gallery picture (the stand-in camera sees nothing). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    @Before
    public void setUp() {
        // Runs before each test so the shared test server is in place before any screen is opened.
        TestServer.get();
    }

    /** A picture of a QR code of this text (or a blank one for null). */
    private static Uri picture(String content) throws Exception {
        // A new TYPE_INT_RGB image starts with every pixel 0, which is black, so it is painted
        // white first; otherwise a blank picture would be solid black.
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                img.setRGB(x, y, 0xFFFFFF);
            }
        }
        // With null content no modules are drawn, leaving a plain white picture that has no code
        // to find.
        if (content != null) {
            // The matrix is asked for the same 300x300 size as the image, so every get(x, y) below
            // stays in range.
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    if (m.get(x, y)) {
                        // Dark modules become black (0) on the white ground.
                        img.setRGB(x, y, 0);
                    }
                }
            }
        }
        // createTempFile gives each call its own name, so several pictures in one test never
        // overwrite each other.
        File f = File.createTempFile("scan", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(img, "png", f);
        // A file URI is the data the pick result carries, as a gallery would return it.
        return Uri.fromFile(f);
    }

    /** The scanner as Home's scan button opens it, fed a gallery picture. */
    private ScanActivity scanPicture(String content) throws Exception {
        ScanActivity scan = open(ScanActivity.class);
        // The title confirms this is the scanner screen before its buttons are used.
        assertEquals("扫描二维码", text(scan, R.id.tv_title));
        click(scan, R.id.rl_right_2);
        // getNextStartedActivity removes the pick intent from the queue, so the next call in a
        // test sees what the scan itself started.
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result goes to the activity's onActivityResult as if the picker had returned this
        // picture.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(content)));
        // Lets the decoding and any work it posts finish before the caller inspects the activity.
        Ui.idle();
        return scan;
    }

    @Test
    public void j17_scanAGoodsCodeFromTheGallery() throws Exception {
        // The URL carries app=yiding, inapp=true and goods=42, and the goods id 42 should be
        // passed on as intent_product.
        ScanActivity scan = scanPicture("https://yiding.example/qr?app=yiding&inapp=true&goods=42");
        Intent it = shadowOf(scan).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("42", it.getStringExtra("intent_product"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void onlyTheAppsOwnCodesAreFollowed() throws Exception {
        // A link without the app's own parameters is decoded but not followed.
        ScanActivity other = scanPicture("https://elsewhere.example/");
        assertEquals("一定二维码识别失败", toast());
        assertTrue(other.isFinishing());

        // A picture with no code decodes to nothing, so the scanner stays open for another try.
        ScanActivity blank = scanPicture(null);
        assertEquals("二维码识别失败，请重新尝试", toast());
        assertFalse(blank.isFinishing());
    }
}
