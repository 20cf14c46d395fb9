/*
 * Drives the app's course screens under Robolectric and checks both what the screens show and the
 * rows that `api` holds afterwards. Most tests sign in with loginAs, reach a course through open
 * (home, then the course tab, then the card), act on the detail screen's tabs and bottom bar, and
 * call settle after each step that sends a request. Child forms such as login, new topic, reply
 * and note are reached with next. Their result goes back to the detail screen through returnTo, so
 * the parent refreshes the way it would on a real device. Lookups go by exact, visible text
 * through find and row.
 */
package com.xk.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import apistub.ApiStandIn;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.JsonObject;
import com.lanmerio.base.net.NetActionApi;
import com.xk.maker.ui.view.course.CourseCatalogueFragment;
import com.xk.maker.ui.view.course.CourseCommentFragment;
import com.xk.maker.ui.view.course.CourseDetailActivity;
import com.xk.maker.ui.view.course.CourseDiscussionFragment;
import com.xk.maker.ui.view.course.CourseListActivity;
import com.xk.maker.ui.view.course.CourseNoteFragment;
import com.xk.maker.ui.view.login.LoginActivity;
import com.xk.maker.ui.widget.RatingBar;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The course jobs: browse, detail, join, study, praise/collect, rate, discuss, notes. */
public class CourseJobsTest extends AppTest {
    /**
     * find compares the whole text of visible views, so these must equal the card titles exactly,
     * spaces and punctuation included.
     */
    private static final String ARDUINO = "Arduino 入门：点亮你的第一盏灯";
    private static final String SCRATCH = "Scratch 动画小剧场";

    @Test
    public void browseCoursesOnTheTabAndPageThroughTheFullList() {
        Activity home = courseTab();
        // The banner indicator holds two child views.
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.layout_home_banner_point)).getChildCount());
        RecyclerView hot = home.findViewById(R.id.recycle_list);
        assertEquals(8 + 2, hot.getAdapter().getItemCount());
        // The join count is not inside the title view, so the lookup climbs to the title's parent
        // card and searches there.
        assertEquals("4人在学", ((TextView) ((View) find(hot, ARDUINO).getParent()).findViewById(R.id.tv_course_join_num)).getText().toString());

        click(home, R.id.tv_more_course);
        Activity list = next(home);
        assertEquals(CourseListActivity.class, list.getClass());
        settle();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // After the first load the adapter holds 11 items. After one scroll to the end it holds
        // 13, so the second load added two.
        assertEquals(10 + 1, rv.getAdapter().getItemCount());
        // A huge offset simply reaches the bottom, which asks for the next page; settle lets that
        // request and its layout finish.
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(12 + 1, rv.getAdapter().getItemCount());
        // A further scroll at the end loads nothing new, and the list then shows its end text
        // alongside the last course.
        rv.scrollBy(0, 100000);
        settle();
        assertNotNull(find(rv, "人工智能启蒙"));
        assertNotNull(find(rv, "没有更多了"));
    }

    @Test
    public void courseListsShowTheirEmptyState() {
        // With that collection gone, every course request comes back empty, on the tab and on the
        // full list alike.
        api.remove("courses");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.ll_tab_course);
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.recycle_list).findViewById(R.id.view_empty).getVisibility());
        click(home, R.id.tv_more_course);
        next(home);
        settle();
        // The full list reports the empty result through a toast, not through an empty view.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewACourseWithItsCatalogueReviewsAndMyProgress() {
        // Progress and the submit label depend on being a signed-in member; a guest sees neither,
        // as the guest test shows.
        loginAs("student");
        CourseDetailActivity detail = open(ARDUINO);
        assertEquals(ARDUINO, text(detail, R.id.tv_course_name));
        assertEquals("4.7分", text(detail, R.id.tv_course_score));
        assertNotNull(find(detail.findViewById(R.id.ll_tag_container), "Arduino"));
        assertEquals("已学进度25.0%", text(detail, R.id.tv_progress));
        assertEquals("继续学习", text(detail, R.id.tv_course_submit_btn));
        assertTrue(text(detail, R.id.tv_target).contains("核心知识"));

        // Each tab header selects its page of the view pager, and page then looks that fragment up
        // by type.
        click(detail, R.id.tv_course_catalogue);
        View catalogue = page(detail, CourseCatalogueFragment.class).getView();
        assertNotNull(find(catalogue, "第二章 传感器"));
        assertNotNull(find(catalogue, "点亮 LED"));

        click(detail, R.id.tv_course_comment);
        View comments = page(detail, CourseCommentFragment.class).getView();
        assertNotNull(find(comments, "（3人评价）"));
        assertNotNull(find(comments, "适合小学生入门，推荐。"));
        // The bottom bar is hidden while the review page is the selected one.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_course_bottom_layout).getVisibility());
    }

    @Test
    public void aCourseRebuiltByTheSystemStillShowsItsTarget() {
        // as after a process restore: the detail tab comes back through its empty constructor
        CourseDetailActivity shown = open(ARDUINO);
        // recreate destroys and rebuilds the activity with the same intent, so the detail
        // fragments come back through the framework. waitFor polls until the target text has
        // loaded again.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, shown.getIntent()).setup().recreate().get();
        waitFor(() -> text(detail, R.id.tv_target).contains("核心知识"));
    }

    @Test
    public void guestSeesThePublicTabsAndIsSentToLoginForMemberActions() {
        CourseDetailActivity detail = open(ARDUINO);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_course_discussion).getVisibility());
        // A guest gets three pages; a member gets five once joined.
        assertEquals(3, pager(detail).getAdapter().getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_progress).getVisibility());
        assertEquals("立即学习", text(detail, R.id.tv_course_submit_btn));

        click(bottom(detail, R.id.tv_praise_num));
        assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, next(detail).getClass());
        // Clearing the toast makes the next check prove that the section tap raised its own toast,
        // not the praise one shown before.
        ShadowToast.reset();
        tapSection(detail, "点亮 LED");
        assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
        // A sum of zero shows that neither the praise nor the progress request reached api.
        assertEquals(0, api.count("praises", "busId", "3001") + api.count("courseSectionProgress", "sectionId", "3202"));
    }

    @Test
    public void joinACourseAfterLoggingIn() {
        CourseDetailActivity detail = open(SCRATCH);
        click(detail, R.id.tv_course_submit_btn);
        Activity login = next(detail);
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.et_login_account, "student");
        type(login, R.id.et_login_pass, "student123");
        click(login, R.id.btn_login);
        settle();
        // Delivering the login result makes the detail screen reload as a signed-in user. The
        // label stays unchanged because this user has not joined this course.
        returnTo(detail, login);
        settle();
        assertEquals("立即学习", text(detail, R.id.tv_course_submit_btn));

        click(detail, R.id.tv_course_submit_btn);
        settle();
        assertEquals("参加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("继续学习", text(detail, R.id.tv_course_submit_btn));
        assertTrue(detail.findViewById(R.id.tv_course_discussion).isShown() && detail.findViewById(R.id.tv_course_not).isShown());
        assertEquals(5, pager(detail).getAdapter().getCount());
        // Exactly one membership row exists, so one tap joined once.
        assertEquals(1, api.count("courseMembers", "courseId", "3002", "userId", "1101"));
    }

    @Test
    public void joiningAgainIsTurnedAwayByTheAppOrTheServer() {
        loginAs("student");
        CourseDetailActivity member = open(ARDUINO);
        click(member, R.id.tv_course_submit_btn);
        // A member's tap is answered by the app itself with a toast, without calling settle or
        // sending a join.
        assertEquals("请点击课程视频继续学习", ShadowToast.getTextOfLatestToast());

        CourseDetailActivity stale = open(SCRATCH);
        // The screen was built before this row existed, so it still offers to join; the server's
        // refusal is what the next lines check.
        api.add("courseMembers", ApiStandIn.obj("courseId", "3002", "userId", "1101"));
        click(stale, R.id.tv_course_submit_btn);
        settle();
        assertEquals("您已参加该课程", ShadowToast.getTextOfLatestToast());
        // The refused join leaves the pager at the guest's three pages.
        assertEquals(3, pager(stale).getAdapter().getCount());
    }

    @Test
    public void studyASectionRecordsProgressAndPlaysItsVideo() {
        loginAs("student");
        CourseDetailActivity detail = open(ARDUINO);
        tapSection(detail, "点亮 LED");
        settle();
        JsonObject row = api.first("courseSectionProgress", "courseId", "3001", "sectionId", "3202", "userId", "1101");
        // Tapping a section as a member stores a progress row for that user and section with
        // status "2".
        assertEquals("2", row.get("status").getAsString());
        AliyunVodPlayerView player = detail.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player source is api's base URL plus the section's video path.
        assertEquals(api.baseUrl() + "vod/vcourse3202", player.getSource().getSource());
        // The course image is hidden once the player takes its place.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_course_image).getVisibility());
    }

    @Test
    public void aSectionNeedsMembershipAndAVideo() {
        loginAs("student");
        CourseDetailActivity other = open(SCRATCH);
        tapSection(other, "添加角色");
        // A non-member is stopped before any request; settle then gives a stray one time to land,
        // and the null row proves none did.
        assertEquals("您尚未参加课程，请点击下方立即学习按钮报名该课程", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(api.first("courseSectionProgress", "sectionId", "3205"));

        CourseDetailActivity detail = open(ARDUINO);
        tapSection(detail, "课后拓展阅读");
        settle();
        // A section without a video gets a toast and leaves the player with no source.
        assertEquals("本课时没有上传视频", ShadowToast.getTextOfLatestToast());
        assertNull(((AliyunVodPlayerView) detail.findViewById(R.id.video_view)).getSource());
    }

    @Test
    public void praiseAndCollectACourseThenUndoEach() {
        loginAs("student");
        CourseDetailActivity detail = open(ARDUINO);
        TextView praise = bottom(detail, R.id.tv_praise_num);
        TextView collect = bottom(detail, R.id.tv_collect_num);
        assertEquals("0", praise.getText().toString());

        click(praise);
        settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", praise.getText().toString());
        assertNotNull(api.first("praises", "busId", "3001", "userId", "1101"));
        click(praise);
        settle();
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", praise.getText().toString());

        click(collect);
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A course collection is stored with collectType "3".
        assertEquals("3", api.first("collections", "busId", "3001", "userId", "1101").get("collectType").getAsString());
        assertEquals("1", collect.getText().toString());
        click(collect);
        settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        // After both undos no praise or collection row for the course is left.
        assertEquals(0, api.count("praises", "busId", "3001") + api.count("collections", "busId", "3001"));
    }

    @Test
    public void rateAndReviewACourse() {
        loginAs("student");
        CourseDetailActivity detail = open(SCRATCH);
        click(detail, R.id.tv_course_comment);
        View comments = page(detail, CourseCommentFragment.class).getView();
        // touchStar(…, 3) touches the middle of the third of five star slices, and the label
        // follows at once.
        touchStar(comments, 3);
        assertEquals("3分", text(comments, R.id.tv_course_comment_score));
        // The padding spaces are typed on purpose: the list then shows the text without them.
        type(detail, R.id.et_comment, "  节奏刚好，适合入门  ");
        click(comments.findViewById(R.id.tv_send_btn));
        settle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The review count rises and the new review is listed.
        assertNotNull(find(comments, "（2人评价）"));
        assertNotNull(find(comments, "节奏刚好，适合入门"));
        // The stored score is the three stars touched, while the form's label afterwards reads
        // "5分" again.
        assertEquals(3, api.first("courseEvaluates", "courseId", "3002", "userId", "1101").get("score").getAsInt());
        assertEquals("5分", text(comments, R.id.tv_course_comment_score));
    }

    @Test
    public void aReviewNeedsLoginStarsAndText() {
        CourseDetailActivity guest = open(SCRATCH);
        // As a guest the send button is reached through the activity; the login check fires before
        // stars or text are read.
        click(guest.findViewById(R.id.tv_send_btn));
        assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());

        loginAs("student");
        CourseDetailActivity detail = open(SCRATCH);
        View comments = page(detail, CourseCommentFragment.class).getView();
        type(detail, R.id.et_comment, "很好");
        ((RatingBar) comments.findViewById(R.id.ratting_bar)).setStar(0f);
        click(comments.findViewById(R.id.tv_send_btn));
        assertEquals("请打分", ShadowToast.getTextOfLatestToast());
        touchStar(comments, 4);
        // Text of spaces only counts as empty.
        type(detail, R.id.et_comment, "   ");
        click(comments.findViewById(R.id.tv_send_btn));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        settle();
        // settle first gives any request from the rejected tries time to arrive; the count stays
        // at the one review already there.
        assertEquals(1, api.count("courseEvaluates", "courseId", "3002"));
    }

    @Test
    public void browseAndFilterDiscussionsAndPraiseOne() {
        loginAs("student");
        CourseDetailActivity detail = open(ARDUINO);
        click(detail, R.id.tv_course_discussion);
        View list = page(detail, CourseDiscussionFragment.class).getView();
        // With no filter there are three topics; the two filters below split them one plus two.
        assertEquals(3, topics(list));

        click(list.findViewById(R.id.tv_type_teacher));
        settle();
        assertEquals(1, topics(list));
        assertNotNull(find(list, "课程答疑：舵机和电机不转怎么办？"));
        click(list.findViewById(R.id.tv_type_common));
        settle();
        assertEquals(2, topics(list));
        assertNull(find(list, "课程答疑：舵机和电机不转怎么办？"));
        click(list.findViewById(R.id.tv_type_all));
        settle();
        assertEquals(3, topics(list));

        // row climbs from the topic title to its list row, so the praise view found is that
        // topic's and not the bottom bar's.
        click(row(list, "第一次点亮 LED 啦").findViewById(R.id.tv_praise_num));
        settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(row(list, "第一次点亮 LED 啦"), R.id.tv_praise_num));
        assertNotNull(api.first("courseDiscussPraises", "discussId", "3402", "userId", "1101"));
    }

    @Test
    public void startATopicAndReplyToOne() {
        loginAs("student");
        CourseDetailActivity detail = open(ARDUINO);
        click(detail, R.id.tv_course_discussion);
        View list = page(detail, CourseDiscussionFragment.class).getView();
        click(list.findViewById(R.id.tv_type_teacher));
        settle();
        // With the discussion page selected, the submit button opens the new-topic form.
        assertEquals("发起讨论", text(detail, R.id.tv_course_submit_btn));
        click(detail, R.id.tv_course_submit_btn);
        Activity start = next(detail);
        type(start, R.id.et_discussion_title, "电机需要几伏电源？");
        type(start, R.id.et_discussion_content, "用 9V 电池可以吗？");
        click(start, R.id.btn_submit);
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        returnTo(detail, start);
        settle();
        // The new topic joins the teacher filter's list, now two, and is stored with discussType
        // "2".
        assertEquals(2, topics(list));
        assertNotNull(find(list, "电机需要几伏电源？"));
        assertEquals("2", api.first("courseDiscusses", "title", "电机需要几伏电源？").get("discussType").getAsString());

        click(list.findViewById(R.id.tv_type_all));
        settle();
        // The reply count of a topic row opens the reply form for that topic.
        click(row(list, "求推荐适合入门的传感器").findViewById(R.id.tv_reply_num));
        Activity reply = next(detail);
        type(reply, R.id.et_content, "可以试试光敏电阻。");
        click(reply, R.id.btn_submit);
        settle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        returnTo(detail, reply);
        settle();
        assertEquals("2", text(row(list, "求推荐适合入门的传感器"), R.id.tv_reply_num));
        // The reply is stored as a discussion row whose pId points at its parent topic.
        assertEquals("3403", api.first("courseDiscusses", "content", "可以试试光敏电阻。").get("pId").getAsString());
    }

    @Test
    public void takeANoteAndSeeItInTheNotesTab() {
        loginAs("student");
        CourseDetailActivity detail = open(ARDUINO);
        // Choosing a section first fixes which section the notes tab lists and files new notes
        // under.
        tapSection(detail, "按钮与数字输入");
        settle();
        click(detail, R.id.tv_course_not);
        settle();
        View notes = page(detail, CourseNoteFragment.class).getView();
        // the tab lists the notes of the chosen section only: the note on 点亮 LED is not there
        assertNull(find(notes, "LED 长脚是正极，要串一个 220 欧的电阻。"));
        assertEquals("添加笔记", text(detail, R.id.tv_course_submit_btn));

        click(detail, R.id.tv_course_submit_btn);
        Activity take = next(detail);
        type(take, R.id.et_content, "按钮要接下拉电阻。");
        click(take, R.id.btn_submit);
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        returnTo(detail, take);
        settle();
        assertNotNull(find(notes, "按钮要接下拉电阻。"));
        JsonObject note = api.first("courseNotes", "content", "按钮要接下拉电阻。");
        // Chapter and section ids are joined with a slash so that one assertion checks both.
        assertEquals("3102/3203", note.get("chapterId").getAsString() + "/" + note.get("sectionId").getAsString());
    }

    @Test
    public void topicReplyAndNoteFormsRejectEmptyInput() {
        loginAs("student");
        CourseDetailActivity detail = open(ARDUINO);
        click(detail, R.id.tv_course_discussion);
        // Tab clicks switch the page at once, so the submit button already opens the topic form
        // without settle.
        click(detail, R.id.tv_course_submit_btn);
        Activity start = next(detail);
        click(start, R.id.btn_submit);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(start, R.id.et_discussion_title, "标题");
        type(start, R.id.et_discussion_content, "  ");
        click(start, R.id.btn_submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Each form's empty check is verified from a cleared toast, so an earlier identical
        // message cannot pass for it.
        ShadowToast.reset();
        click(row(page(detail, CourseDiscussionFragment.class).getView(), "第一次点亮 LED 啦").findViewById(R.id.tv_reply_num));
        Activity reply = next(detail);
        click(reply, R.id.btn_submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        click(detail, R.id.tv_course_not);
        click(detail, R.id.tv_course_submit_btn);
        Activity take = next(detail);
        click(take, R.id.btn_submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Four discussion rows were there before, so none of the empty submissions was stored.
        assertEquals(4, api.count("courseDiscusses", "courseId", "3001"));

        // the server turns the note down once the student is no longer a member
        api.remove("courseMembers", "courseId", "3001", "userId", "1101");
        // The form is still open from the failed empty try, so it can be filled and sent again.
        type(take, R.id.et_content, "笔记");
        click(take, R.id.btn_submit);
        settle();
        // The failure toast joins the app's own text with the server's code and message.
        assertEquals("添加失败 206您尚未参加该课程", ShadowToast.getTextOfLatestToast());
        // On failure the form stays open and this user still has just one note.
        assertTrue(!take.isFinishing() && api.count("courseNotes", "userId", "1101") == 1);
    }

    // ------------------------------------------------------------------ helpers

    /** Home with its course tab open and the hot courses shown. */
    private HomeActivity courseTab() {
        // Starts home fresh on each call, so every open builds its own activity stack.
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.ll_tab_course);
        settle();
        return home;
    }

    /** Taps the course of that name on the course tab; the detail screen once all has loaded. */
    private CourseDetailActivity open(String name) {
        HomeActivity home = courseTab();
        RecyclerView hot = home.findViewById(R.id.recycle_list);
        TextView card;
        // find matches only shown views, so off-screen cards are not found. The loop scrolls half
        // a screen at a time until the title shows or the list can go no further.
        while ((card = find(hot, name)) == null && hot.canScrollVertically(1)) {
            hot.scrollBy(0, hot.getHeight() / 2);
        }
        // The course name is the failure message when the title never appeared.
        assertNotNull(name, card);
        // The click goes to the title's parent, the card that holds it.
        click((View) card.getParent());
        CourseDetailActivity detail = (CourseDetailActivity) next(home);
        settle();
        return detail;
    }

    /** Runs the main looper until no request is in flight and nothing is left to run or lay out. */
    private static void settle() {
        // The shared OkHttp dispatcher counts the requests still running or queued.
        final Dispatcher calls = NetActionApi.myOkHttp.getOkHttpClient().dispatcher();
        // An array lets the anonymous class change the counter between polls.
        final int[] quiet = {0};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Frames (which lay out new views) come due only as the clock moves on.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // The poll is quiet only when no call is in flight and the main looper has nothing
                // due.
                boolean idle = calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
                quiet[0] = idle ? quiet[0] + 1 : 0;
                // Two quiet polls in a row are needed because a response can post work that starts
                // the next request. For polls that are quiet, busy, quiet, quiet the counter reads
                // 1, 0, 1, 2, and waiting ends on the fourth.
                return quiet[0] == 2;
            }
        });
    }

    /** Hands the finished child screen's result back to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        // Only a child that has finished itself, as after a successful submit, has a result to
        // hand back.
        assertTrue(child.isFinishing());
        // Passes the child's own intent with its result code and data to the parent's result
        // handling, as the framework would.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static ViewPager pager(CourseDetailActivity detail) {
        return detail.findViewById(R.id.vp_course_detail);
    }

    /** The detail screen's current page of that type. */
    private static <T extends Fragment> T page(CourseDetailActivity detail, Class<T> type) {
        // Scans every page position and returns the first fragment of the asked type.
        ViewPager pager = pager(detail);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Object f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test when the pager has no page of that type.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static TextView bottom(CourseDetailActivity detail, int id) {
        // The search is limited to the bottom bar because discussion rows reuse the same view ids.
        return detail.findViewById(R.id.ll_course_bottom_layout).findViewById(id);
    }

    /** Taps the catalogue row of the section of that name. */
    private static void tapSection(CourseDetailActivity detail, String name) {
        // The catalogue page is selected first so its list is the one searched.
        click(detail, R.id.tv_course_catalogue);
        AdapterView<?> list = page(detail, CourseCatalogueFragment.class).getView().findViewById(R.id.elv_catalogue);
        View row = row(list, name);
        // performItemClick goes through the list's item click handling with the row's real
        // position.
        list.performItemClick(row, list.getPositionForView(row), 0);
        // Only posted work is run here; callers call settle themselves when a request must finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the n-th star of the review form's rating bar. */
    private static void touchStar(View comments, int n) {
        RatingBar bar = comments.findViewById(R.id.ratting_bar);
        // The bar is taken as five equal slices, and x is the centre of the n-th: with a width of
        // 500 and n = 3 this gives 500 × 2.5 / 5 = 250.
        float x = bar.getWidth() * (n - 0.5f) / 5;
        // Down then up at the same point, each with a fresh uptime, make up a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
        }
    }

    /** Number of discussion topics the list shows (its header aside). */
    private static int topics(View discussion) {
        // One adapter item is the header, so an adapter count of 4 means three topics.
        return ((AdapterView<?>) discussion.findViewById(R.id.lv_course_discussion_list)).getAdapter().getCount() - 1;
    }

    /** The row of a list (a direct child of its list view) that shows the text. */
    private static View row(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        // Climbs until the parent is the list itself; the text must sit inside a list row.
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * The id must name a TextView on that screen.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown text view below root whose text is exactly text, or null. */
    private static TextView find(View root, String text) {
        // A depth-first search in child order returns the first visible view whose whole text is
        // equal. Partial text or hidden views never match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
