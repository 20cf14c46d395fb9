package com.xk.maker;

import static apistub.ApiStandIn.obj;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import apistub.ApiStandIn;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.JsonArray;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.player.AliPlayerTest2Activity;
import com.xk.maker.ui.view.login.LoginActivity;
import com.xk.maker.ui.view.work.WorkAddCommentActivity;
import com.xk.maker.ui.view.work.WorkCommentActivity;
import com.xk.maker.ui.view.work.WorksDetailActivity;
import com.xk.maker.ui.view.work.WorksFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Works jobs: browse, open, praise/collect, follow, comment, all comments, video. */
public class WorksJobsTest extends AppTest {

    /**
     * Row 0 of the grid is a header holding the tag filters and the empty view, and row 1 is the
     * first work; after the second page the count grows from 12 to 14 and the last row shows the
     * end-of-list text.
     */
    @Test
    public void browseWorksWithBannerTagsRefreshPagingAndEmptyState() {
        View tab = worksTab(start(HomeActivity.class));
        final RecyclerView grid = tab.findViewById(R.id.recycler_view);
        // The count includes every adapter item, header and footer too, not only work rows.
        waitFor(() -> count(grid) == 12);
        final ViewPager banner = tab.findViewById(R.id.vp_home_banner);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // One indicator dot per banner page, so two pages give two dots.
        assertEquals(2, ((ViewGroup) tab.findViewById(R.id.layout_home_banner_point)).getChildCount());
        View first = row(grid, 1);
        assertEquals(asList("智能浇花机器人", "李明", "南山实验小学"), asList(text(first, R.id.tv_course_name),
                text(first, R.id.tv_user_name), text(first, R.id.tv_user_school)));

        // Scrolling to the end is what makes the grid ask for the next page.
        scrollDown(grid);
        waitFor(() -> count(grid) == 14);
        assertEquals("校园宣传片", texts(grid, R.id.tv_course_name).get(11));
        scrollDown(grid);
        assertTrue(shows(row(grid, 13), "没有更多了"));

        // Clicking a tag in the header filters the grid to exactly three works and gives that tag
        // the theme colour.
        click(row(grid, 0).findViewById(R.id.tv_computer_design));
        waitFor(() -> texts(grid, R.id.tv_course_name).equals(asList("校园三维模型", "创意书签设计", "3D 打印笔筒")));
        assertEquals(color(R.color.color_theam), ((TextView) row(grid, 0).findViewById(R.id.tv_computer_design)).getCurrentTextColor());

        api.remove("works", "workTypeParent", "118");
        click(row(grid, 0).findViewById(R.id.tv_move));
        waitForToast("暂无数据");
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.view_empty).getVisibility());
        assertEquals(0, texts(grid, R.id.tv_course_name).size());

        // A work added now is only seen after a refresh; it must come first, the empty view must
        // hide and the tag colour must return to the default.
        api.add("works", obj("workName", "新的作品", "workType", "11701", "workTypeParent", "117", "createId", "1102",
                "auditStatus", "1", "source", "1", "workResource", new JsonArray()));
        pullDown(tab.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> count(grid) == 12 && "新的作品".equals(text(row(grid, 1), R.id.tv_course_name)));
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.view_empty).getVisibility());
        assertEquals(color(R.color.color_666666), ((TextView) row(grid, 0).findViewById(R.id.tv_move)).getCurrentTextColor());
    }

    @Test
    public void openWorkShowsPicturesInfoTagsAuthorAndFirstComments() {
        Activity detail = openWork("智能浇花机器人");
        waitFor(() -> "智能浇花机器人".equals(text(detail, R.id.tv_works_name)));
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.vp_home_banner)).getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pic_video_switch_layout).getVisibility());
        assertEquals("李明", text(detail, R.id.tv_user_name));
        assertEquals("2019-06-20 10:00", text(detail, R.id.tv_create_time));
        assertTrue(text(detail, R.id.tv_works_detail).startsWith("用 Arduino 和湿度传感器"));
        ViewGroup tags = detail.findViewById(R.id.ll_tag_container);
        assertEquals(2, tags.getChildCount());
        assertTrue(shows(tags.getChildAt(0), "创客") && shows(tags.getChildAt(1), "机器人"));

        // Row 0 of the preview list is the header; rows 1 to 3 hold comments and row 4 the footer,
        // whose number is the total of five, not the three previewed.
        final ListView list = detail.findViewById(R.id.list_view);
        waitFor(() -> texts(list, R.id.tv_comment_text).size() == 3);
        assertEquals(asList("已收藏，回去试试。", "可以考虑加一个水位报警。", "结构设计很巧妙，继续加油。"), texts(list, R.id.tv_comment_text));
        assertTrue(shows(row(list, 2), "好主意，下一版加上！"));
        assertEquals("打开全部评论（5）", text(row(list, 4), R.id.tv_list_footer_text));
        // The counters are filled after the name, so the wait is on one of them before the other
        // two are read.
        waitFor(() -> "2".equals(text(detail, R.id.tv_share_num)));
        assertEquals(asList("2", "1"), asList(text(detail, R.id.tv_praise_num), text(detail, R.id.tv_collect_num)));
    }

    /**
     * The loop runs praise, undo, collect, undo: at i = 2 it clicks tv_collect_num, expects text
     * "1", the ico_shoucang_1 icon and one collections row for busId 2003 and user 1101.
     */
    @Test
    public void praiseAndCollectAWorkThenUndoEach() {
        loginAs("student");
        Activity detail = openWork("垃圾分类识别器");
        final TextView praise = detail.findViewById(R.id.tv_praise_num);
        // A left icon on the praise counter shows that the praise and collect state has loaded;
        // clicking earlier could act on an unknown state.
        waitFor(() -> praise.getCompoundDrawables()[0] != null);
        String[] toasts = {"点赞成功", "取消点赞成功", "收藏成功", "取消收藏"};
        int[] icons = {R.mipmap.ico_dianzan_1, R.mipmap.ico_dianzan, R.mipmap.ico_shoucang_1, R.mipmap.ico_shoucang};
        for (int i = 0; i < toasts.length; i++) {
            final TextView button = detail.findViewById(i < 2 ? R.id.tv_praise_num : R.id.tv_collect_num);
            final String count = i % 2 == 0 ? "1" : "0";
            final int icon = icons[i];
            click(button);
            waitForToast(toasts[i]);
            waitFor(() -> count.equals(button.getText().toString())
                    && shadowOf(button.getCompoundDrawables()[0]).getCreatedFromResId() == icon);
            assertEquals(count, "" + api.count(i < 2 ? "praises" : "collections", "busId", "2003", "userId", "1101"));
        }
    }

    @Test
    public void followAndUnfollowTheAuthor() {
        loginAs("student");
        Activity detail = openWork("环保主题微电影");
        waitFor(() -> "取消关注".equals(text(detail, R.id.btn_watch_out)));
        click(detail, R.id.btn_watch_out);
        waitForToast("取消关注成功");
        waitFor(() -> "关注".equals(text(detail, R.id.btn_watch_out)));
        assertEquals(0, api.count("follows", "userId", "1101", "followedUserId", "1001"));
        click(detail, R.id.btn_watch_out);
        waitForToast("关注成功");
        waitFor(() -> "取消关注".equals(text(detail, R.id.btn_watch_out)));
        assertEquals(1, api.count("follows", "userId", "1101", "followedUserId", "1001"));
    }

    /**
     * Each comment is written on WorkAddCommentActivity, whose result is handed back by
     * backWithResult so the detail screen reloads its list.
     */
    @Test
    public void commentOnAWorkAndReplyToAComment() {
        loginAs("student");
        Activity detail = openWork("校园三维模型");
        final ListView list = detail.findViewById(R.id.list_view);
        waitFor(() -> texts(list, R.id.tv_comment_text).size() == 1);

        click(detail, R.id.tv_course_submit_btn);
        Activity add = nextForResult(detail);
        assertEquals(asList("发表评论", "发表"), asList(text(add, R.id.tv_abstract_title), text(add, R.id.btn_submit)));
        type(add, R.id.et_content, "做得真好");
        click(add, R.id.btn_submit);
        backWithResult(detail, add);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is listed first, above the one comment the work had.
        waitFor(() -> texts(list, R.id.tv_comment_text).equals(asList("做得真好", "和我们学校好像！")));

        // Row 2 now holds the older comment; the reply to it is stored with pid 4008, that
        // comment's id.
        click(row(list, 2).findViewById(R.id.tv_work_add_comment));
        add = nextForResult(detail);
        assertEquals(asList("回复", "回复"), asList(text(add, R.id.tv_abstract_title), text(add, R.id.btn_submit)));
        type(add, R.id.et_content, "谢谢");
        click(add, R.id.btn_submit);
        backWithResult(detail, add);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shows(row(list, 2), "谢谢"));
        assertEquals(1, api.count("workComments", "pid", "4008", "content", "谢谢"));
    }

    @Test
    public void readAllCommentsPagedAndPraiseAComment() {
        // Eight new top-level comments (pid -1) on work 2001 raise its total from 5 to 13, as the
        // footer check below shows.
        for (int i = 1; i <= 8; i++) {
            api.add("workComments", obj("workId", "2001", "pid", "-1", "replyCommentId", "", "createId", "1103",
                    "content", "评论" + i, "status", "1"));
        }
        loginAs("teacher");
        Activity detail = openWork("智能浇花机器人");
        final ListView preview = detail.findViewById(R.id.list_view);
        // The footer is the preview's last row, hence index count - 1.
        waitFor(() -> "打开全部评论（13）".equals(text(row(preview, count(preview) - 1), R.id.tv_list_footer_text)));
        click(row(preview, count(preview) - 1).findViewById(R.id.tv_list_footer_text));
        Activity all = next(detail);
        assertEquals(WorkCommentActivity.class, all.getClass());
        final RecyclerView list = all.findViewById(R.id.recycler_view);
        // The all-comments list shows 11 rows at first and 14 after the next page, the last one
        // holding the end-of-list text.
        waitFor(() -> count(list) == 11);
        View row = row(list, 8);
        assertEquals(asList("已收藏，回去试试。", "0"), asList(text(row, R.id.tv_comment_text), text(row, R.id.tv_comment_praise)));

        click(row.findViewById(R.id.tv_comment_praise));
        waitFor(() -> "1".equals(text(row(list, 8), R.id.tv_comment_praise)));
        // The teacher is stored as user 1001; a second click removes the praise row again.
        assertEquals(1, api.count("workCommentPraises", "commentId", "4007", "userId", "1001"));
        click(row(list, 8).findViewById(R.id.tv_comment_praise));
        waitFor(() -> "0".equals(text(row(list, 8), R.id.tv_comment_praise)));
        assertEquals(0, api.count("workCommentPraises", "commentId", "4007"));

        scrollDown(list);
        waitFor(() -> count(list) == 14);
        assertEquals("太厉害了，想学！", texts(list, R.id.tv_comment_text).get(12));
        scrollDown(list);
        assertTrue(shows(row(list, 13), "没有更多了"));
    }

    @Test
    public void playAWorksVideoAfterTheWifiOnlyDialog() {
        // With the Wi-Fi-only setting on, switching to video first shows the confirm dialog.
        CommonManager.getInstance().setIsAllowVideoOnlyWifiPlay(true);
        Activity detail = openWork("智能浇花机器人");
        waitFor(() -> detail.findViewById(R.id.ll_pic_video_switch_layout).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_switch_video);
        DialogFragment dialog = dialog(detail);
        assertTrue(shows(dialog.getView(), "网络提醒") && shows(dialog.getView(), "继续观看视频会消耗"));
        click(dialog.getView().findViewById(R.id.tv_confirm));
        AliyunVodPlayerView player = detail.findViewById(R.id.video_view);
        waitFor(() -> player.getSource() != null);
        assertEquals(api.baseUrl() + "vod/vseed2001", player.getSource().getSource());
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.fl_home_banner_layout).getVisibility());
        // Confirming the dialog also turns the Wi-Fi-only setting off.
        assertTrue(!CommonManager.getInstance().getIsAllowVideoOnlyWifiPlay());

        click(detail, R.id.tv_switch_image);
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_home_banner_layout).getVisibility());

        // the player test screen hands its own URL to the same player
        Activity screen = start(AliPlayerTest2Activity.class);
        // AliPlayerTest2Activity sets its own fixed source, checked after the prepare toast.
        click(screen, R.id.btn_start);
        waitForToast("准备成功");
        assertEquals("http://vod.example/sample/sample-video-ld.mp4",
                ((AliyunVodPlayerView) screen.findViewById(R.id.video_view)).getSource().getSource());
    }

    @Test
    public void aWorkOpenedInLandscapeGivesItsPlayerTheWholeScreen() {
        // The qualifier applies to activities created after it, so the detail screen opened next
        // uses the landscape layout.
        RuntimeEnvironment.setQualifiers("+land");
        Activity detail = openWork("智能浇花机器人");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, detail.findViewById(R.id.video_view).getLayoutParams().height);
    }

    // ------------------------------------------------------------ rules the jobs rest on

    @Test
    public void workActionsNeedALogin() {
        Activity detail = openWork("智能浇花机器人");
        final ListView list = detail.findViewById(R.id.list_view);
        waitFor(() -> texts(list, R.id.tv_comment_text).size() == 3);
        // The follow button in the header row stays hidden while nobody is logged in.
        assertTrue(!row(list, 0).findViewById(R.id.btn_watch_out).isShown());
        View[] gated = {detail.findViewById(R.id.tv_praise_num), detail.findViewById(R.id.tv_collect_num),
                detail.findViewById(R.id.tv_course_submit_btn),
                row(list, 1).findViewById(R.id.tv_comment_praise), row(list, 1).findViewById(R.id.tv_work_add_comment)};
        for (View view : gated) {
            click(view);
            waitForToast("您还未登录，请先登录");
            assertEquals(LoginActivity.class, next(detail).getClass());
        }
        assertEquals(2, api.count("praises", "busId", "2001"));
        assertEquals(0, api.count("workCommentPraises", "commentId", "4007"));
    }

    @Test
    public void answersOtherThan200AreShown() {
        loginAs("student");
        Activity own = openWork("智能浇花机器人");
        waitFor(() -> ((TextView) own.findViewById(R.id.tv_praise_num)).getCompoundDrawables()[0] != null
                && own.findViewById(R.id.btn_watch_out).isShown());
        click(own, R.id.btn_watch_out);
        waitForToast("不能关注自己");
        api.add("praises", obj("userId", "1101", "busId", "2001"));
        click(own, R.id.tv_praise_num);
        waitForToast("您已点过赞");

        Activity unknown = Robolectric.buildActivity(WorksDetailActivity.class,
                new Intent().putExtra("WORK_ID", "9999")).setup().get();
        waitForToast("数据获取异常 code：404");
        assertEquals("", text(unknown, R.id.tv_works_name));

        // route replaces the answer of that endpoint with a 500 for the rest of this test.
        api.route("maker/workComment/selectPager", req -> ApiStandIn.fail(500, "服务器错误"));
        Robolectric.buildActivity(WorkCommentActivity.class, new Intent().putExtra("WORK_ID", "2001")).setup();
        waitForToast("数据获取异常 code:500");
        // Clearing earlier toasts keeps the 500 toast just shown from counting for the works
        // list's failure below.
        ShadowToast.reset();
        api.route("maker/work/selectReceptionWorksPager", req -> ApiStandIn.fail(500, "服务器错误"));
        View tab = worksTab(start(HomeActivity.class));
        waitForToast("数据获取异常 code:500");
        assertEquals(0, texts(tab.findViewById(R.id.recycler_view), R.id.tv_course_name).size());
    }

    /**
     * Blank or spaces-only input is refused on the screen; a failed submit must leave the screen
     * open and store nothing.
     */
    @Test
    public void commentInputIsCheckedAndAFailedCommentKeepsTheScreen() {
        loginAs("student");
        Activity detail = openWork("校园三维模型");
        final ListView list = detail.findViewById(R.id.list_view);
        waitFor(() -> texts(list, R.id.tv_comment_text).size() == 1);
        click(row(list, 1).findViewById(R.id.tv_work_add_comment));
        Activity add = nextForResult(detail);
        for (String blank : new String[]{"", "   "}) {
            type(add, R.id.et_content, blank);
            click(add, R.id.btn_submit);
            waitForToast("请输入内容");
        }
        StringBuilder longText = new StringBuilder();
        // 13 × 10 gives 130 characters, 30 more than the field keeps; it holds 100 and the counter
        // shows 100/100.
        for (int i = 0; i < 13; i++) {
            longText.append("0123456789");
        }
        type(add, R.id.et_content, longText.toString());
        assertEquals(100, text(add, R.id.et_content).length());
        assertEquals("100/100", text(add, R.id.et_discussion_content));

        api.remove("workComments", "id", "4008");
        click(add, R.id.btn_submit);
        waitForToast("评论失败 206回复的评论不存在");
        assertTrue(!add.isFinishing());
        assertEquals(0, api.count("workComments", "workId", "2002"));
    }

    /**
     * The player reacts to three states: no network gives a toast and stays hidden, mobile data
     * with Wi-Fi-only asks first and cancel keeps the setting, Wi-Fi plays at once.
     */
    @Test
    public void videoFollowsTheNetworkAndTheWifiOnlySetting() {
        Activity detail = openWork("智能浇花机器人");
        waitFor(() -> detail.findViewById(R.id.ll_pic_video_switch_layout).getVisibility() == View.VISIBLE);
        AliyunVodPlayerView player = detail.findViewById(R.id.video_view);

        network(null);
        click(detail, R.id.tv_switch_video);
        waitForToast("请检查网络链接");
        assertEquals(View.GONE, player.getVisibility());

        network(ConnectivityManager.TYPE_MOBILE);
        CommonManager.getInstance().setIsAllowVideoOnlyWifiPlay(true);
        click(detail, R.id.tv_switch_video);
        click(dialog(detail).getView().findViewById(R.id.tv_cancel));
        assertNull(player.getSource());
        assertTrue(CommonManager.getInstance().getIsAllowVideoOnlyWifiPlay());

        network(ConnectivityManager.TYPE_WIFI);
        click(detail, R.id.tv_switch_video);
        waitFor(() -> player.getSource() != null);
        assertEquals(api.baseUrl() + "vod/vseed2001", player.getSource().getSource());
    }

    // ------------------------------------------------------------ helpers

    private Activity openWork(String name) {
        // Starts a fresh home screen each time, so each call builds a new HomeActivity.
        HomeActivity home = start(HomeActivity.class);
        final RecyclerView grid = worksTab(home).findViewById(R.id.recycler_view);
        waitFor(() -> count(grid) > 2);
        // texts skips the header, so the name's index i sits on row i + 1; a name not found gives
        // -1 and clicks row 0.
        click(row(grid, texts(grid, R.id.tv_course_name).indexOf(name) + 1));
        Activity detail = next(home);
        assertEquals(WorksDetailActivity.class, detail.getClass());
        return detail;
    }

    /**
     * Returns the view of the first WorksFragment the home screen's manager holds, and fails the
     * test if there is none.
     */
    private static View worksTab(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorksFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no works tab");
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen are counted too.
     */
    private static int count(View list) {
        return list instanceof ListView ? ((ListView) list).getAdapter().getCount()
                : ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** The row the list shows at a position, scrolled into view (without a user's scroll). */
    private static View row(View list, int position) {
        // For a ListView the child index is relative to the first visible position, so after
        // setSelection the row is found at position minus that.
        if (list instanceof ListView) {
            ListView listView = (ListView) list;
            listView.setSelection(position);
            layout(list);
            return listView.getChildAt(position - listView.getFirstVisiblePosition());
        }
        RecyclerView recycler = (RecyclerView) list;
        recycler.scrollToPosition(position);
        layout(list);
        // findViewHolderForAdapterPosition finds the holder only once the layout above has bound
        // the row.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the view id in the rows that have it, in list order. */
    private static List<String> texts(View list, int id) {
        // Rows without the id, such as header and footer, are skipped, so an index here can differ
        // from a row position.
        List<String> out = new ArrayList<>();
        for (int p = 0; p < count(list); p++) {
            View view = row(list, p).findViewById(id);
            if (view != null) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    private static void layout(View view) {
        // Idling first runs posted work, then measuring and laying out at the current bounds
        // applies the scroll without changing the list's size.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Scrolls the list as a finger would, from its top to its end. */
    private static void scrollDown(View list) {
        // Going back to row 0 first makes the 100000 px scroll run from the top to the end; the
        // cast means only a RecyclerView can be scrolled this way.
        row(list, 0);
        ((RecyclerView) list).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down from its top as a finger would. */
    private static void pullDown(View swipe) {
        // Five events 20 ms apart at the horizontal middle: down at y 10, moves to 60, 200 and
        // 500, up at 500, a pull of 490 px.
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 200, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], swipe.getWidth() / 2f, ys[i], 0);
            swipe.dispatchTouchEvent(event);
            event.recycle();
        }
        // The spinner's animation, whose end starts the refresh, is never drawn here: end it.
        try {
            // onAnimationEnd is not public, so reflection calls it on each child that still has an
            // animation.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < ((ViewGroup) swipe).getChildCount(); i++) {
                if (((ViewGroup) swipe).getChildAt(i).getAnimation() != null) {
                    end.invoke(((ViewGroup) swipe).getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** True if a shown view below root has a text containing this one. */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return true;
            }
        }
        return false;
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static DialogFragment dialog(Activity activity) {
        // Idling lets the dialog fragment's commit run so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("CommonTipMessageDialog");
        assertTrue(dialog != null && dialog.getDialog().isShowing());
        return dialog;
    }

    /**
     * null clears the active network to act as no connection; otherwise a connected network of the
     * given type becomes active.
     */
    private static void network(Integer type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The intent from nextForResult is kept here so backWithResult can hand the result back
     * against the same request.
     */
    private Intent forResult;

    /** Opens the comment screen the activity started for a result. */
    private Activity nextForResult(Activity from) {
        // getNextStartedActivityForResult takes the record off the queue, so each screen started
        // for a result is read once.
        forResult = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(WorkAddCommentActivity.class.getName(), forResult.getComponent().getClassName());
        return Robolectric.buildActivity(WorkAddCommentActivity.class, forResult).setup().get();
    }

    /** Hands the finished screen's result back to the screen that opened it. */
    private void backWithResult(Activity to, Activity finished) {
        waitFor(finished::isFinishing);
        ShadowActivity done = shadowOf(finished);
        // receiveResult delivers the finished screen's result code and data to the opener as its
        // result for forResult.
        shadowOf(to).receiveResult(forResult, done.getResultCode(), done.getResultIntent());
    }
}
