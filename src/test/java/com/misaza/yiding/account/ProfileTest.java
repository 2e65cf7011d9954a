/*
 * Tests the profile editing screen: changing the name, picking a gender from a wheel and taking an
 * avatar from the gallery, then saving to the stub server. setUp makes a logged-in user and loads
 * its profile into ConfigCache, so the form opens filled with that user's name. The save's effects
 * are read back from the server's User object and its stored files, and a refused save must leave
 * them unchanged.
 */
package com.misaza.yiding.account;

import static com.misaza.yiding.Ui.awaitToast;
import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.open;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.toast;
import static com.misaza.yiding.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.stubserver.User;
import com.misaza.yiding.ui.activity.EditBaseInfoActivity;
import com.misaza.yiding.ui.widget.wheel.WheelView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: editing the profile: name, gender picker, avatar from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    StubServer server;
    User u;

    @Before
    public void setUp() {
        server = TestServer.get();
        u = Accounts.newUser();
        // Without this the form would have no profile to fill in its fields from.
        Accounts.profileLoaded(u);
    }

    @Test
    public void j11_editNameGenderAndAvatar() throws Exception {
        EditBaseInfoActivity edit = open(EditBaseInfoActivity.class);
        assertEquals("编辑个人信息", text(edit, R.id.tv_title));
        assertEquals("新用户", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "张三");

        click(edit, R.id.rl_gendar);
        Dialog picker = Ui.dialog();
        WheelView genders = picker.findViewById(R.id.wv_single);
        assertEquals(Arrays.asList("男", "女"), Ui.shown(genders));
        // Index 1 picks 女, which the server stores as gender 2.
        Ui.spin(genders, 1);
        click(picker.findViewById(R.id.tv_confirm));
        assertEquals("女", text(edit, R.id.tv_gendar));

        // The gallery hands back a picture.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        // A real 64x64 PNG on disk gives the screen a file it can read from the returned Uri and
        // upload.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        click(edit, R.id.civ_head);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // This hands the gallery's answer straight to the screen, as if a picture had been chosen.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        click(edit, R.id.tv_save);
        awaitToast("操作成功");
        assertTrue(edit.isFinishing());
        assertEquals("张三", u.firstname);
        assertEquals(2, u.gender);
        // The avatar URL names this user's id under the stub server's /files path.
        assertTrue(u.avatar.startsWith(server.host() + "/files/avatar_" + u.id + "_"));
        // The file is stored under the URL's last path segment, and it must hold the uploaded
        // bytes.
        assertTrue(server.state().files.get(u.avatar.substring(u.avatar.lastIndexOf('/') + 1)).length > 0);
    }

    @Test
    public void aProfileNeedsAName() {
        EditBaseInfoActivity edit = open(EditBaseInfoActivity.class);
        type(edit, R.id.et_name, "");
        click(edit, R.id.tv_save);
        // An empty name is refused before the request, so the screen stays open and the server
        // keeps the old name.
        assertEquals("姓名不能为空", toast());
        assertFalse(edit.isFinishing());
        assertEquals("新用户", u.firstname);
    }
}
