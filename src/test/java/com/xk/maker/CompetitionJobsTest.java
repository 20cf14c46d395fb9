/*
 * Robolectric tests that walk the competition screens: the home list, a competition's detail tabs,
 * its entries, and its comments, including posting and replying. Each test reaches a competition
 * through competitionList and open, which start a fresh HomeActivity, so tests share no screen
 * state. Server data is set up or broken through the inherited api object before the screen that
 * reads it loads, and api.count later checks what the screens wrote. Views are read by id and
 * compared either as single texts or as the "|"-joined visible texts from texts, and every
 * asynchronous change is awaited with waitFor or waitForToast.
 */
package com.xk.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import apistub.ApiStandIn;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.JsonArray;
import com.xk.maker.ui.view.competition.CompetitionAddCommentActivity;
import com.xk.maker.ui.view.competition.CompetitionCommentListActivity;
import com.xk.maker.ui.view.competition.CompetitionCommentsFragment;
import com.xk.maker.ui.view.competition.CompetitionDetailActivity;
import com.xk.maker.ui.view.competition.CompetitionDetailFragment;
import com.xk.maker.ui.view.competition.CompetitionDynamicDetailActivity;
import com.xk.maker.ui.view.competition.CompetitionDynamicFragment;
import com.xk.maker.ui.view.competition.CompetitionFragment;
import com.xk.maker.ui.view.competition.CompetitionWorksDetailActivity;
import com.xk.maker.ui.view.competition.CompetitionWorksFragment;
import com.xk.maker.ui.view.login.LoginActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Competition jobs 20-24: browse, open a competition, its entries, its comments, post a comment. */
public class CompetitionJobsTest extends AppTest {
    /**
     * Set by each competitionList call and by aFailedListAnswerIsReported; open needs it
     * afterwards to fetch the activity that the clicked row started.
     */
    private HomeActivity home;

    @Test
    public void browseCompetitions() throws Exception {
        RecyclerView list = competitionList();
        // Climbs two parents from the list to reach the tab's root view, which holds the banner
        // dots and the swipe layout, so this depends on the layout's nesting.
        View tab = (View) list.getParent().getParent();
        // Adapter position 0 is the header row (it carries view_empty below), so the first
        // competition sits at position 1.
        View first = row(list, 1);
        assertEquals("2026青少年科技创新大赛（线下）", text(first, R.id.tv_competition_title));
        assertEquals("进行中", text(first, R.id.tv_status));
        assertEquals("举办方    深圳市科学技术协会", text(first, R.id.tv_school));
        assertEquals(2, ((ViewGroup) tab.findViewById(R.id.layout_home_banner_point)).getChildCount());

        // scrolling to the end loads page 2 (12 competitions), then there is no more
        scrollDown(list);
        // The first page gives 12 items: header, ten competitions at positions 1-10 and a footer.
        // After page 2 there are 14, so the twelve competitions fill positions 1-12 and the footer
        // moves to 13.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("Scratch动画创作赛", text(row(list, 12), R.id.tv_competition_title));
        // A second scroll reaches the footer again, which now reports that nothing more can load.
        scrollDown(list);
        assertEquals("没有更多了", texts(row(list, 13)));

        // a pull reloads the first page
        api.add("matches", ApiStandIn.obj("title", "新的大赛", "matchType", 1, "createName", "南山区管理员",
                "matchStartDate", "2024-01-01T00:00:00.000", "matchEndDate", "2099-01-01T00:00:00.000"));
        // The match is added before the pull, so the reloaded first page has to include it at
        // position 1.
        pull(tab.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> "新的大赛".equals(text(row(list, 1), R.id.tv_competition_title)));

        // With every match removed, the reload comes back empty, which brings up the toast and
        // shows the empty view in the header row.
        api.remove("matches");
        pull(tab.findViewById(R.id.swipe_refresh_layout));
        waitForToast("暂无数据");
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.view_empty).getVisibility());
    }

    @Test
    public void openCompetitionWithDetailsStatisticsAndNews() {
        CompetitionDetailActivity detail = open("2026青少年创客大赛");
        waitFor(() -> "2026青少年创客大赛".equals(text(detail, R.id.tv_competition_title)));
        assertEquals("进行中", text(detail, R.id.tv_status));
        assertEquals("举办方  深圳市南山区教育局", text(detail, R.id.tv_school));
        assertEquals("报名时间  2024.09.01-2099.06.30", text(detail, R.id.tv_competition_apply_time));
        assertEquals("开始时间  2024.10.01-2099.12.31", text(detail, R.id.tv_competition_start_time));
        // texts joins each visible TextView in the container, giving a number and a name for each
        // of the four phases.
        assertEquals("1|报名|2|初赛|3|复赛|4|决赛", texts(detail.findViewById(R.id.ll_progress_container)));

        // details tab: the HTML and the sign-ups / works per school
        ListView table = page(detail, CompetitionDetailFragment.class).findViewById(R.id.lv_competition_match_list);
        // Position 0 is the HTML head and positions 1 and 2 are per-school rows, whose texts read
        // name|sign-ups|works.
        waitFor(() -> table.getAdapter().getCount() == 4);
        // getView with a null convertView builds a fresh row rather than reusing one, so every
        // call inflates and binds anew.
        assertTrue(text(table.getAdapter().getView(0, null, table), R.id.tv_competition_detail).contains("创意编程"));
        assertEquals("南山实验小学|1|0", texts(table.getAdapter().getView(1, null, table)));
        assertEquals("福田第一中学|2|2", texts(table.getAdapter().getView(2, null, table)));
        // the label under the text opens it whole and closes it again
        View head = table.getAdapter().getView(0, null, table);
        TextView more = head.findViewById(R.id.tv_explane_all);
        TextView html = head.findViewById(R.id.tv_competition_detail);
        assertEquals(2, html.getMaxLines());
        click(more);
        assertEquals("收起|999", more.getText() + "|" + html.getMaxLines());
        click(more);
        assertEquals("展开全部|2", more.getText() + "|" + html.getMaxLines());

        // news tab, newest first; a news item opens its page
        click(detail, R.id.tv_competition_dynamic);
        ListView news = page(detail, CompetitionDynamicFragment.class).findViewById(R.id.lv_course_note_list);
        // getChildCount counts the rows laid out in the ListView, not the adapter's items; with
        // three news items they are all on screen.
        waitFor(() -> news.getChildCount() == 3);
        assertEquals("复赛作品提交须知", text(news.getChildAt(0), R.id.tv_note));
        // With newest first, child 2 is the oldest item, whose detail page is checked below.
        click(news.getChildAt(2));
        Activity item = next(detail);
        assertEquals(CompetitionDynamicDetailActivity.class, item.getClass());
        assertEquals("报名通道已开启", text(item, R.id.tv_title));
        assertEquals("深圳市南山区教育局管理员    2024-09-01 09:00", text(item, R.id.tv_time));
        assertEquals("即日起开放报名，请在报名截止前完成报名。", text(item, R.id.tv_content).trim());
    }

    @Test
    public void browseEntriesOpenOneAndPraiseIt() {
        // Logging in before open lets the entry screen load this user's praise state along with
        // the entry.
        loginAs("student");
        CompetitionDetailActivity detail = open("2026青少年创客大赛");
        RecyclerView grid = entries(detail, 3);
        assertEquals("3D打印多功能笔筒|陈小红", texts(row(grid, 0)));
        // The click goes to ll_course_item inside the row, not to the row itself.
        click(row(grid, 2).findViewById(R.id.ll_course_item));
        Activity entry = next(detail);
        assertEquals(CompetitionWorksDetailActivity.class, entry.getClass());
        TextView praise = entry.findViewById(R.id.tv_praise_num);
        // the praise button shows this user's state once it is known
        waitFor(() -> "垃圾分类小游戏".equals(text(entry, R.id.tv_work_title)) && praise.getCompoundDrawables()[0] != null);
        assertTrue(text(entry, R.id.tv_works_detail).startsWith("用 Scratch 制作"));
        assertEquals("创意编程|初中组", texts(entry.findViewById(R.id.ll_tag_container)));
        // no empty 指导老师 / 参赛队员 headings on an online entry
        assertEquals("", texts(entry.findViewById(R.id.ll_member_introduce)));

        click(praise);
        waitForToast("点赞成功");
        waitFor(() -> "1".equals(praise.getText().toString()));
        // The praise is stored under the entry id 83001 and user id 1101, the id the logged-in
        // student's praises carry here.
        assertEquals(1, api.count("praises", "busId", "83001", "userId", "1101"));
        click(praise);
        waitForToast("取消点赞成功");
        waitFor(() -> "0".equals(praise.getText().toString()));
        // The count drops the userId filter, so no praise at all may remain on the entry.
        assertEquals(0, api.count("praises", "busId", "83001"));
    }

    @Test
    public void offlineEntryOfEachTemplateShowsItsOwnDetail() {
        CompetitionDetailActivity detail = open("2026青少年科技创新大赛（线下）");
        RecyclerView grid = entries(detail, 8);
        // newest first: 118 down to 111; what each template's detail shows of its people
        String[] people = {"单位负责人|张丽|福田第一中学", "指导老师|张丽|福田第一中学", "学校代表队申报|中学组",
            "指导老师|吴磊|天河科技中学|参赛队员|刘洋", api.baseUrl() + "vod/vmatch85004", "指导老师|吴磊|参赛队员|刘洋",
            "", "指导老师|张丽|福田第一中学|参赛队员|陈小红|福田第一中学|郭佳|福田第一中学"};
        for (int i = 0; i < 8; i++) {
            // The grid is newest first, so i=0 gives id 85008 and i=7 gives 85001, and people[i]
            // holds the expected text for that id.
            String id = "8500" + (8 - i);
            click(row(grid, i).findViewById(R.id.ll_course_item));
            Activity entry = next(detail);
            AliyunVodPlayerView player = entry.findViewById(R.id.video_view);
            // For 85004 the wait also covers the player's source, since that entry's expected
            // value is a video address and not text.
            waitFor(() -> !text(entry, R.id.tv_work_title).isEmpty() && (!id.equals("85004") || player.getSource() != null));
            // The expected title is read from the nested opus object of the api's matchOfflineOpus
            // record, so the test follows the data instead of repeating it.
            assertEquals(ApiStandIn.str(api.find("matchOfflineOpus", id).getAsJsonObject("opus"), "name"), text(entry, R.id.tv_work_title));
            // 85004 is compared by its player source, or "" when the player is hidden. 85006 is
            // compared by its tag container (学校代表队申报|中学组). Every other id is compared by its
            // member introduction.
            String shown = id.equals("85004") ? (player.getVisibility() == View.VISIBLE ? player.getSource().getSource() : "")
                    : texts(entry.findViewById(id.equals("85006") ? R.id.ll_tag_container : R.id.ll_member_introduce));
            // The id is the assertion message, so a failure names the entry.
            assertEquals(id, people[i], shown);
        }
    }

    @Test
    public void readCommentsAndPraiseOne() {
        loginAs("student");
        // Six extra top-level comments (empty parentId) by user 1102, numbered 补充评论0 to 补充评论5,
        // each with a later day than the last. They push the total into a second page of the full
        // list.
        for (int i = 0; i < 6; i++) {
            api.add("matchComments", ApiStandIn.obj("matchId", "81001", "parentId", "", "createId", "1102",
                    "content", "补充评论" + i, "createDate", "2024-08-0" + (i + 1) + "T10:00:00.000"));
        }
        CompetitionDetailActivity detail = open("2026青少年创客大赛");
        click(detail, R.id.tv_competition_discussion);
        ListView comments = page(detail, CompetitionCommentsFragment.class).findViewById(R.id.list_view);
        // Four children: three comments and the footer at child 3, whose count of 12 includes the
        // six added above.
        waitFor(() -> comments.getChildCount() == 4);
        assertEquals("智能硬件项目能用树莓派吗？", text(comments.getChildAt(0), R.id.tv_comment_text));
        TextView footer = comments.getChildAt(3).findViewById(R.id.tv_list_footer_text);
        assertEquals("打开全部评论（12）", footer.getText().toString());

        // Child 0 is comment 86009, whose praise count is checked below.
        click(comments.getChildAt(0).findViewById(R.id.tv_comment_praise));
        waitForToast("点赞成功");
        assertEquals(1, api.count("matchCommentPraises", "commentId", "86009", "userId", "1101"));
        waitFor(() -> "1".equals(text(comments.getChildAt(0), R.id.tv_comment_praise)));

        click(footer);
        Activity all = next(detail);
        assertEquals(CompetitionCommentListActivity.class, all.getClass());
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // The full list first holds 11 items. Scrolling loads more up to 13, and the earliest
        // added comment, 补充评论0, lands at position 11.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        scrollDown(list);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("补充评论0", text(row(list, 11), R.id.tv_comment_text));
        // 86001 was praised by this student before: un-praise it
        View seeded = row(list, 5);
        // the first reply line, one colon after the name
        assertEquals("今年的项目好丰富，已经报名了！|2|李明| 回复 |陈小红：|我也报了创意编程，一起加油！", text(seeded, R.id.tv_comment_text) + "|"
                + text(seeded, R.id.tv_comment_praise) + "|" + texts(((ViewGroup) seeded.findViewById(R.id.ll_comment_child_container)).getChildAt(0)));
        click(seeded.findViewById(R.id.tv_comment_praise));
        // the reload's 加载中... follows the answer's toast
        waitFor(() -> ShadowToast.showedToast("取消点赞"));
        assertEquals(0, api.count("matchCommentPraises", "commentId", "86001", "userId", "1101"));
        // The seeded comment had two praises; removing this student's praise leaves 1.
        waitFor(() -> "1".equals(text(row(list, 5), R.id.tv_comment_praise)));
    }

    @Test
    public void postACommentAndReplyToOne() {
        loginAs("student");
        CompetitionDetailActivity detail = open("2026青少年创客大赛");
        click(detail, R.id.tv_competition_discussion);
        ListView comments = page(detail, CompetitionCommentsFragment.class).findViewById(R.id.list_view);
        waitFor(() -> comments.getChildCount() == 4);

        click(detail, R.id.cb_talck);
        Activity add = next(detail);
        assertEquals(CompetitionAddCommentActivity.class, add.getClass());
        assertEquals("发表", text(add, R.id.btn_submit));
        click(add, R.id.btn_submit);
        waitForToast("请输入内容");
        // The typed text has a space at each end. The counter counts all 10 characters (8 plus 2
        // spaces), while the stored content below is trimmed.
        type(add, R.id.et_content, " 决赛在哪里举行？ ");
        assertEquals("10/100", text(add, R.id.et_discussion_content));
        click(add, R.id.btn_submit);
        waitForToast("评论成功");
        // A successful post finishes the add screen. The failure test checks that a failed one
        // does not.
        assertTrue(add.isFinishing());
        assertEquals(1, api.count("matchComments", "matchId", "81001", "content", "决赛在哪里举行？", "createId", "1101", "parentId", ""));
        // The result has to be handed back by hand for the discussion tab to reload and show the
        // new comment at child 0.
        returnResult(detail, add);
        waitFor(() -> "决赛在哪里举行？".equals(text(comments.getChildAt(0), R.id.tv_comment_text)));

        // reply to the second comment shown
        click(comments.getChildAt(1).findViewById(R.id.tv_work_add_comment));
        // After the new comment went to the top, child 1 is comment 86009, so the reply is stored
        // with parentId 86009.
        Activity reply = next(detail);
        assertEquals("回复", text(reply, R.id.btn_submit));
        type(reply, R.id.et_content, "下周出结果");
        click(reply, R.id.btn_submit);
        waitForToast("回复成功");
        assertEquals(1, api.count("matchComments", "parentId", "86009", "content", "下周出结果"));
        returnResult(detail, reply);
        waitFor(() -> texts(comments.getChildAt(1)).contains("下周出结果"));
        // On a comment row, tv_work_add_comment shows the reply count, now 1.
        assertEquals("1", text(comments.getChildAt(1), R.id.tv_work_add_comment));
    }

    @Test
    public void aCompetitionRebuiltByTheSystemKeepsItsTabs() {
        // as after a rotation or a process restore: the tabs come back through their empty constructors
        Activity shown = open("2026青少年创客大赛");
        // The activity is built from the same intent, then set up and recreated, so all three tabs
        // are rebuilt by the system before they are checked.
        CompetitionDetailActivity detail = Robolectric.buildActivity(CompetitionDetailActivity.class, shown.getIntent()).setup().recreate().get();
        ListView table = page(detail, CompetitionDetailFragment.class).findViewById(R.id.lv_competition_match_list);
        waitFor(() -> table.getAdapter().getCount() == 4);
        ListView comments = page(detail, CompetitionCommentsFragment.class).findViewById(R.id.list_view);
        waitFor(() -> comments.getChildCount() == 4);
        assertEquals("3D打印多功能笔筒|陈小红", texts(row(entries(detail, 3), 0)));
    }

    @Test
    public void offlineAndNotStartedCompetitionsShowTheirOwnDetail() {
        CompetitionDetailActivity offline = open("2026青少年科技创新大赛（线下）");
        ListView table = page(offline, CompetitionDetailFragment.class).findViewById(R.id.lv_competition_match_list);
        // The offline competition's detail table has 9 items, and row 1 reads project name|count.
        waitFor(() -> table.getAdapter().getCount() == 9);
        assertEquals("青少年创新项目申报|1", texts(table.getAdapter().getView(1, null, table)));
        assertEquals("1|报名|2|初赛|3|复赛|4|决赛", texts(offline.findViewById(R.id.ll_progress_container)));

        // not started, no phases given, no entries yet
        api.find("matches", "81004").add("phaseList", new JsonArray());
        CompetitionDetailActivity later = open("未来城市设计大赛");
        waitForToast("暂无动态");
        assertEquals("未开始", text(later, R.id.tv_status));
        assertEquals(View.GONE, later.findViewById(R.id.hs_progress_layout).getVisibility());
        click(later, R.id.tv_competition_works);
        // The entries tab shows tv_abstract_empty once its empty answer is in.
        View empty = page(later, CompetitionWorksFragment.class).findViewById(R.id.tv_abstract_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void actionsOnACompetitionAskForLoginFirst() {
        // No loginAs here, so every action below should send the user to the login screen.
        CompetitionDetailActivity detail = open("2026青少年创客大赛");
        click(detail, R.id.cb_talck);
        assertLoginAsked(detail);

        click(detail, R.id.tv_competition_discussion);
        ListView comments = page(detail, CompetitionCommentsFragment.class).findViewById(R.id.list_view);
        waitFor(() -> comments.getChildCount() == 4);
        click(comments.getChildAt(0).findViewById(R.id.tv_comment_praise));
        assertLoginAsked(detail);
        click(comments.getChildAt(0).findViewById(R.id.tv_work_add_comment));
        assertLoginAsked(detail);

        click(row(entries(detail, 3), 0).findViewById(R.id.ll_course_item));
        Activity entry = next(detail);
        waitFor(() -> "0".equals(text(entry, R.id.tv_praise_num)));
        click(entry, R.id.tv_praise_num);
        assertLoginAsked(entry);
        // Both counts are summed, so a praise stored on either the entry or the comment fails the
        // test.
        assertEquals(0, api.count("praises", "busId", "83003") + api.count("matchCommentPraises", "commentId", "86009"));
    }

    @Test
    public void failedCommentsAreReportedAndTheScreenStays() {
        loginAs("student");
        CompetitionDetailActivity detail = open("2026青少年创客大赛");
        click(detail, R.id.tv_competition_discussion);
        ListView comments = page(detail, CompetitionCommentsFragment.class).findViewById(R.id.list_view);
        waitFor(() -> comments.getChildCount() == 4);
        click(comments.getChildAt(0).findViewById(R.id.tv_work_add_comment));
        Activity reply = next(detail);
        // The parent comment is deleted after the reply screen is open, so the submit is refused
        // with code 206.
        api.remove("matchComments", "id", "86009");
        type(reply, R.id.et_content, "好问题");
        click(reply, R.id.btn_submit);
        waitForToast("回复失败 206回复的评论不存在");
        assertTrue(!reply.isFinishing());

        click(detail, R.id.cb_talck);
        Activity add = next(detail);
        // Input of only spaces is rejected like empty input.
        type(add, R.id.et_content, "   ");
        click(add, R.id.btn_submit);
        waitForToast("请输入内容");
        // 120 characters are typed, but the counter stops at 100/100, so the field keeps at most
        // 100.
        type(add, R.id.et_content, new String(new char[120]).replace('\0', '好'));
        assertEquals("100/100", text(add, R.id.et_discussion_content));
        // Deleting match 81001 makes the post fail with code 404.
        api.remove("matches", "id", "81001");
        click(add, R.id.btn_submit);
        waitForToast("评论失败 404竞赛不存在");
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aFailedListAnswerIsReported() {
        // Every list request on this path answers with a 500 failure, which the competition tab
        // reports with the code in its toast.
        api.route("maker/match/selectPager", req -> ApiStandIn.fail(500, "服务器错误"));
        home = start(HomeActivity.class);
        click(home, R.id.ll_tab_competition);
        waitForToast("数据获取异常 code:500");
    }

    /**
     * Waits for the login toast and checks that LoginActivity was started. It then resets the
     * toasts, so a later check cannot match this toast again.
     */
    private static void assertLoginAsked(Activity from) {
        waitForToast("您还未登录，请先登录");
        assertEquals(LoginActivity.class, next(from).getClass());
        ShadowToast.reset();
    }

    // ------------------------------------------------------------------ helpers

    /** Home › 竞赛: the competition list once its first page is in. */
    private RecyclerView competitionList() {
        // Starts a new HomeActivity on each call and overwrites home. If no CompetitionFragment is
        // attached, tab stays null and getView below throws.
        home = start(HomeActivity.class);
        click(home, R.id.ll_tab_competition);
        Fragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompetitionFragment) {
                tab = f;
            }
        }
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // 12 items means the first page is in: header, ten competitions and the footer.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        return list;
    }

    /** Opens the competition of that title from the competition tab. */
    private CompetitionDetailActivity open(String title) {
        RecyclerView list = competitionList();
        // Only positions 1-10, the first page's competitions, are searched.
        for (int i = 1; i <= 10; i++) {
            View row = row(list, i);
            if (title.equals(text(row, R.id.tv_competition_title))) {
                click(row);
                // The stand-in answers once the screen is laid out, as after a real round trip.
                synchronized (api) {
                    return (CompetitionDetailActivity) next(home);
                }
            }
        }
        // Reached only when no first-page row has that title.
        throw new AssertionError(title + " not listed");
    }

    /** The entries tab's grid once it holds count entries. */
    private static RecyclerView entries(CompetitionDetailActivity detail, int count) {
        // Switches to the entries tab first, so its fragment and grid exist before they are looked
        // up.
        click(detail, R.id.tv_competition_works);
        RecyclerView grid = page(detail, CompetitionWorksFragment.class).findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == count);
        return grid;
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type. The view can be null if the
        // fragment has not built it yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** The laid-out row at the adapter position (scrolled into view). */
    private static View row(RecyclerView list, int position) {
        // Scrolls the position into view, then runs the main looper for 20 ms so the holder is
        // laid out. A missing holder fails with the position in the message.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " not laid out", holder != null);
        return holder.itemView;
    }

    /** A scroll down to the end of the list, as a finger does. */
    private static void scrollDown(RecyclerView list) {
        // A scroll of 100000 px reaches the end of any list used here. Idling the looper then runs
        // whatever the scroll set off, such as loading the next page.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull on the list: the refresh the layout starts when released. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing(true) shows the spinner but does not call the refresh listener, so the
        // listener is read from SwipeRefreshLayout's private mListener field and called directly.
        // This depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void returnResult(Activity to, Activity finished) {
        // The finished activity's own intent serves as the request intent, together with the
        // result code and data it set.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static String text(View parent, int id) {
        // The view must exist and be a TextView (EditText and Button count), or this throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window's decor view, so any view id in the activity can be read.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the visible text views in the view, joined with "|". */
    private static String texts(View view) {
        // An invisible or gone view contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView gives its own text, even when empty. Empty results are skipped by the
        // parent's loop.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) {
                    // The separator goes only between non-empty parts. Children "1", "", "报名" give
                    // "1|报名".
                    out.append(out.length() > 0 ? "|" : "").append(t);
                }
            }
        }
        return out.toString();
    }
}
