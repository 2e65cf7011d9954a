/*
 * Tests posts as a logged-in user against the stub server. The tests cover publishing with photos,
 * tags and a chosen master, the publish screen's photo limit and validation, a post's detail page
 * with like, comment and review praise, and the user's own post list with open and delete. Each
 * test acts through the screens and then reads the server's in-memory goods data (tags, posts,
 * reviews, stored files) to confirm what reached it. Tests first put the shared server data they
 * depend on into a known state, since they change it.
 */
package com.misaza.yiding.goods;

import static com.misaza.yiding.Ui.awaitRows;
import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.count;
import static com.misaza.yiding.Ui.fragment;
import static com.misaza.yiding.Ui.layout;
import static com.misaza.yiding.Ui.mainTab;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.open;
import static com.misaza.yiding.Ui.pick;
import static com.misaza.yiding.Ui.picture;
import static com.misaza.yiding.Ui.popup;
import static com.misaza.yiding.Ui.row;
import static com.misaza.yiding.Ui.screen;
import static com.misaza.yiding.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.luck.picture.lib.entity.LocalMedia;
import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.stubserver.GoodsRoutes;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.ui.activity.MainTabActivity;
import com.misaza.yiding.ui.activity.goods.MyGoodsActivity;
import com.misaza.yiding.ui.activity.goods.PublishGoodsActivity;
import com.misaza.yiding.ui.activity.goods.PublishGoodsDetailsActivity;
import com.misaza.yiding.ui.activity.master.MasterAllAcitivty;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;
import com.misaza.yiding.ui.fragment.GoodsFragment;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J28 publish a post, J29 post detail, J30 my posts. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    /**
     * Stub server shared with the other tests. Its goods routes hold the tags, posts and keywords
     * that the assertions read directly.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.loginAs("13800000000");
        // Removing this tag makes the later add-a-tag step create it as new, whatever an earlier
        // test left in the server's tag list.
        server.goods.hwTags.remove("老物件");
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /**
     * Builds the intent the publish screen reads: one LocalMedia per requested photo, with path
     * and compressed path pointing at the same generated picture, passed as a list extra. With
     * zero photos the list is empty, which the validation test needs.
     */
    private PublishGoodsActivity openPublish(int photos) throws Exception {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            LocalMedia m = new LocalMedia();
            m.setPath(picture("given" + i + ".png").getPath());
            m.setCompressPath(m.getPath());
            list.add(m);
        }
        Intent it = new Intent(RuntimeEnvironment.getApplication(), PublishGoodsActivity.class);
        it.putExtra("intent_pubulish_photos", list);
        return (PublishGoodsActivity) open(it);
    }

    /** The tag cloud, once the server's tags are in. */
    private ViewGroup tags(PublishGoodsActivity p) throws Exception {
        // The decor view gets a layout pass before the wait, so the tag cloud's children are laid
        // out views that can be clicked.
        layout(p.getWindow().getDecorView());
        ViewGroup tags = p.findViewById(R.id.tfl_pubulish_goods);
        // The cloud shows one view per server tag plus the trailing add cell, so with N server
        // tags the wait is for N + 1 children.
        TestServer.idleUntil(() -> tags.getChildCount() == server.goods.hwTags.size() + 1);
        return tags;
    }

    @Test
    public void j28_publishFromTheFeedWithTagsAndTheWorksMaster() throws Exception {
        // Tab 1 holds the goods feed fragment. The layout pass comes before reaching into that
        // fragment's view for the publish button.
        MainTabActivity a = mainTab(1);
        layout(a.getWindow().getDecorView());
        click(fragment(a, GoodsFragment.class).getView().findViewById(R.id.iv_right2));
        pick(a, 2);
        Intent it = next(a);
        assertEquals(PublishGoodsActivity.class.getName(), screen(it));
        PublishGoodsActivity p = (PublishGoodsActivity) open(it);
        ViewGroup tags = tags(p);
        // After two pictures are chosen, the publish grid counts three items: the two pictures and
        // one more cell.
        assertEquals(3, count(p.findViewById(R.id.rv_publish_goods)));

        // 木雕, then a new tag: "＋", its name, 保存. The new tag comes back chosen, 木雕 too.
        click(tags.getChildAt(server.goods.hwTags.indexOf("木雕")));
        // The last child is the add cell. Its popup's content view holds the name field and the
        // save button used next.
        click(tags.getChildAt(tags.getChildCount() - 1));
        View add = popup().getContentView();
        ((EditText) add.findViewById(R.id.et_add_tag)).setText("老物件");
        click(add.findViewById(R.id.tv_save));
        // After saving, the cloud is built again from the server's list. So the child count is
        // once more server tags plus one, and the new tag must now be on the server.
        TestServer.idleUntil(() -> tags.getChildCount() == server.goods.hwTags.size() + 1 && server.goods.hwTags.contains("老物件"));

        click(p.findViewById(R.id.rl_choose_author));
        Intent choose = next(p);
        assertEquals(MasterAllAcitivty.class.getName(), screen(choose));
        MasterAllAcitivty m = (MasterAllAcitivty) open(choose);
        ListView masters = m.findViewById(R.id.lv_master);
        // The chooser must list two masters. Clicking the first must finish the chooser and put
        // that master's name into the publish screen's label.
        TestServer.idleUntil(() -> masters.getAdapter().getCount() == 2);
        layout(m.getWindow().getDecorView());
        masters.performItemClick(masters.getChildAt(0), 0, 0);
        Ui.idle();
        assertTrue(m.isFinishing());
        assertEquals("已选择作品的作者-王大师", text(p.findViewById(R.id.tv_choose_ds_name)));

        ((EditText) p.findViewById(R.id.et_goods_content)).setText("收来的老壶");
        // The post count is read just before publishing, so the check below proves exactly one
        // post was added.
        int before = server.goods.posts.size();
        click(p.findViewById(R.id.tv_publish));
        TestServer.idleUntil(p::isFinishing);
        assertEquals(before + 1, server.goods.posts.size());
        // The assertions expect the new post at index 0, the front of the server's post list.
        GoodsRoutes.Post post = server.goods.posts.get(0);
        assertEquals(1, post.user_id);
        assertEquals("收来的老壶", post.content);
        // The tags arrive in the order they were chosen: the existing tag first, then the one
        // added through the popup.
        assertEquals("[木雕, 老物件]", post.tags.toString());
        // User id 1 is the logged-in account. The master id arrives as the string "2", the first
        // master in the chooser.
        assertEquals("2", post.ds_id);
        assertEquals(2, post.images.size());
        // The first image name must map to a non-empty stored file, which shows the picture's
        // bytes were uploaded and not only its name.
        assertTrue(server.state().files.get(post.images.get(0)).length > 0);
    }

    @Test
    public void j28_publishTakesNineAtMostAndNeedsATagAndAPicture() throws Exception {
        // With two pictures the "+" cell lets seven more in.
        PublishGoodsActivity q = openPublish(2);
        RecyclerView grid = q.findViewById(R.id.rv_publish_goods);
        click(row(grid, 1).findViewById(R.id.iv_photo));
        pick(q, 9);
        // Nine pictures were picked but the count is 10: nine pictures (2 given + 7 accepted) plus
        // one more cell.
        assertEquals(10, count(grid));
        click(row(grid, 1).findViewById(R.id.iv_photo));
        // With nine pictures held, tapping the same cell again must start no activity for a
        // result.
        assertNull(shadowOf(q).getNextStartedActivityForResult());

        // A fresh screen with no pictures shows the validation order. Publishing first gets the
        // missing-tag toast, and only after a tag is chosen does the missing-picture toast appear.
        PublishGoodsActivity p = openPublish(0);
        ViewGroup tags = tags(p);
        click(p.findViewById(R.id.tv_publish));
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        click(tags.getChildAt(0));
        click(p.findViewById(R.id.tv_publish));
        assertEquals("请添加至少一张图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j29_postDetailLikeCommentAndPraise() throws Exception {
        // User 1's earlier like, reviews and praise are cleared so that each later step starts
        // from a not-yet-done state.
        GoodsRoutes.Post post = server.goods.post("1");
        post.liked_by.remove(1);
        post.reviews.removeIf(c -> c.user_id == 1);
        post.reviews.get(0).praised_by.remove(1);
        PublishGoodsDetailsActivity a = open(PublishGoodsDetailsActivity.class, "intent_goods_id", "1");
        RecyclerView reviews = a.findViewById(R.id.rv_review);
        TestServer.idleUntil(() -> text(a.findViewById(R.id.tv_content)).equals(post.content));
        // The detail tag group must hold two views for this post.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.tgl_details)).getChildCount());
        assertEquals(post.reviews.size(), count(reviews));

        click(a.findViewById(R.id.iv_collect));
        // The like is checked on both sides: the shown count equals the server's liked_by size,
        // and user 1 is in that collection.
        TestServer.idleUntil(() -> text(a.findViewById(R.id.tv_agree_num)).equals(String.valueOf(post.liked_by.size()))
                && post.liked_by.contains(1));

        click(a.findViewById(R.id.tv_review));
        // An empty comment is refused with a toast. The review count is read after this, so the
        // refused attempt does not shift the baseline.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        int comments = post.reviews.size();
        ((EditText) a.findViewById(R.id.et_review)).setText("很喜欢这把壶");
        click(a.findViewById(R.id.tv_review));
        awaitRows(reviews, comments + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is the last entry in the server's review list.
        assertEquals("很喜欢这把壶", post.reviews.get(post.reviews.size() - 1).detail);

        // The praise count is read before the tap. After it, the row's shown number must be
        // exactly one higher and user 1 must be recorded on the first review.
        int praises = post.reviews.get(0).praised_by.size();
        click(row(reviews, 0).findViewById(R.id.ll_agree));
        TestServer.idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post.reviews.get(0).praised_by.contains(1));
        assertEquals(String.valueOf(praises + 1), text(row(reviews, 0).findViewById(R.id.tv_agree)));

        click(a.findViewById(R.id.rl_ds));
        Intent master = next(a);
        assertEquals(MasterDetailActivity.class.getName(), screen(master));
        // The master strip opens master 2's page, with the id passed under MasterId.
        assertEquals("2", master.getStringExtra("MasterId"));
    }

    @Test
    public void j30_myPostsListOpenAndDelete() throws Exception {
        // A post owned by user 1 is inserted at the front so that it becomes the first row of the
        // my-posts list.
        GoodsRoutes.Post old = new GoodsRoutes.Post();
        old.hw_id = "90";
        old.user_id = 1;
        old.time = "2024-06-01 08:00:00";
        old.content = "我的旧壶";
        old.tags.add("收藏");
        old.images.add("hw3_1.png");
        server.goods.posts.add(0, old);
        // This counts every server post owned by user 1, the inserted one included, which is the
        // number of rows the list must reach.
        int mine = 0;
        for (GoodsRoutes.Post p : server.goods.posts) {
            mine += p.user_id == 1 ? 1 : 0;
        }
        MyGoodsActivity a = open(MyGoodsActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_my_goods);
        awaitRows(rv, mine);
        assertEquals("我的旧壶", text(row(rv, 0).findViewById(R.id.tv_content)));

        click(row(rv, 0));
        // Tapping a row passes the post id under intent_goods_id.
        assertEquals("90", next(a).getStringExtra("intent_goods_id"));

        // Delete must shrink the list by one row and remove the post from the server, so that
        // post("90") returns null.
        click(row(rv, 0).findViewById(R.id.tv_delete));
        awaitRows(rv, mine - 1);
        assertNull(server.goods.post("90"));
    }
}
