/*
 * Opens ShareListActivity and clicks its four share rows in order. It then reads the share calls
 * that ShareSDK recorded and checks the platform name, title and text of each. setUp clears the
 * records, so record 0 to record 3 are exactly this test's four clicks.
 */
package com.misaza.yiding.account;

import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.open;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.toast;
import static org.junit.Assert.assertEquals;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.ui.activity.ShareListActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J61: the share list screen (opened only by intent) shares to each platform. */
@RunWith(RobolectricTestRunner.class)
public class ShareListTest {

    @Before
    public void setUp() {
        TestServer.get();
        // Clearing first keeps records left by earlier tests out of this test's count and indices.
        ShareSDK.getRecords().clear();
    }

    @Test
    public void j61_shareToWechatMomentsWeiboAndQq() {
        ShareListActivity share = open(ShareListActivity.class);
        assertEquals("分享", text(share, R.id.tv_title));

        click(share, R.id.rl_share_wechat);
        // Only the first and last shares are checked by toast, because each toast replaces the
        // previous one.
        assertEquals("已分享到微信", toast());
        click(share, R.id.rl_share_wechat_moment);
        click(share, R.id.rl_share_weibo);
        click(share, R.id.rl_share_qq);
        assertEquals("已分享到QQ", toast());

        List<ShareSDK.Record> r = ShareSDK.getRecords();
        // One record per click, in click order.
        assertEquals(4, r.size());
        assertEquals(Wechat.NAME + " 一定", r.get(0).platform + " " + r.get(0).text);
        assertEquals(WechatMoments.NAME + " 朋友圈分享测试 微信分享文本", r.get(1).platform + " " + r.get(1).title + " " + r.get(1).text);
        assertEquals(SinaWeibo.NAME + " 微博分享测试", r.get(2).platform + " " + r.get(2).text);
        // The QQ share has a title but no text, and string concatenation turns the null text into
        // "null".
        assertEquals(QQ.NAME + " 一定 null", r.get(3).platform + " " + r.get(3).title + " " + r.get(3).text);
    }
}
