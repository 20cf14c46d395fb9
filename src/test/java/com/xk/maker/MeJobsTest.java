/*
 * Exercises the Me-tab screens end to end under Robolectric. Each test logs in through the
 * inherited helpers, opens a screen from the Me tab or directly, and waits for lists filled from
 * the api. It then taps rows and checks the extras of the activity that starts, or, for
 * publishing, the work the api stored. List checks share one pattern: lay the RecyclerView out at
 * a fixed size so its rows exist as child views, then poll with waitFor until the row texts match.
 * Picker requests are answered through the activity's shadow, and the main looper is idled so the
 * result is handled before the next assertion.
 */
package com.xk.maker;

import static apistub.ApiStandIn.obj;
import static apistub.ApiStandIn.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xk.maker.ui.view.course.CourseDetailActivity;
import com.xk.maker.ui.view.me.MessageCenterActivity;
import com.xk.maker.ui.view.me.collection.MyCollectionActivity;
import com.xk.maker.ui.view.me.share.MyShareActivity;
import com.xk.maker.ui.view.me.study.MyStudyActivity;
import com.xk.maker.ui.view.me.works.AddWorksActivity;
import com.xk.maker.ui.view.me.works.MyWorksActivity;
import com.xk.maker.ui.view.work.WorksDetailActivity;
import com.xk.maker.utils.DBManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The jobs under the Me tab: study, collections, shares, my works, publishing a work, messages. */
public class MeJobsTest extends AppTest {

    @Test
    public void myStudyListsStudiedCoursesWithProgressAndOpensOne() {
        Activity study = openFromMe(R.id.rl_my_study);
        assertEquals(MyStudyActivity.class, study.getClass());
        RecyclerView list = study.findViewById(R.id.recycler_view);
        // waitForRows demands the exact list, so a second studied course would fail this wait, not
        // just the name check.
        waitForRows(list, R.id.tv_course_name, "Arduino 入门：点亮你的第一盏灯");
        // texts lays the list out again and reads every row's tv_progress. A one-element list
        // therefore also pins the row count to one.
        assertEquals(Arrays.asList("已学25%"), texts(list, R.id.tv_progress));
        // Row 0 exists as a child because texts has just laid the list out. The tap goes to the
        // row's inner layout, which carries the click handling.
        click(list.getChildAt(0).findViewById(R.id.ll_item_layout));
        Activity course = next(study);
        assertEquals(CourseDetailActivity.class, course.getClass());
        // The started detail screen must carry the studied course's id as its "courseId" extra.
        assertEquals("3001", course.getIntent().getStringExtra("courseId"));
    }

    @Test
    public void myCollectionsListWorksAndCoursesAndOpenTheirDetails() {
        // The course collection is added for user 1101 before the screen opens, so the second
        // tab's request returns it. Its busId 3002 is the courseId that tab's row must later open.
        api.add("collections", obj("userId", "1101", "busId", "3002", "collectType", "3"));
        Activity collections = openFromMe(R.id.rl_my_collect);
        assertEquals(MyCollectionActivity.class, collections.getClass());
        // Page 0 lists collected works. Its only row must open WorksDetailActivity with WORK_ID
        // 2002.
        waitForRows(page(collections, 0), R.id.tv_course_name, "校园三维模型");
        click(page(collections, 0).getChildAt(0).findViewById(R.id.ll_course_item));
        Activity work = next(collections);
        assertEquals(WorksDetailActivity.class, work.getClass());
        assertEquals("2002", work.getIntent().getStringExtra("WORK_ID"));

        // tv_to_audit switches the pager to page 1. The current-item check confirms the switch
        // before that page's list is read.
        click(collections, R.id.tv_to_audit);
        assertEquals(1, ((ViewPager) collections.findViewById(R.id.viewpager)).getCurrentItem());
        waitForRows(page(collections, 1), R.id.tv_course_name, "Scratch 动画小剧场");
        click(page(collections, 1).getChildAt(0).findViewById(R.id.ll_course_item));
        // A course row opens a screen keyed by "courseId", not "WORK_ID", so the extra name itself
        // is part of what is checked.
        assertEquals("3002", next(collections).getIntent().getStringExtra("courseId"));
    }

    @Test
    public void mySharesListSharedWorksAndCourses() {
        // Adds a share for user 1101 pointing at course 3003. The second tab then shows it as "3D
        // 打印建模基础".
        api.add("shares", obj("userId", "1101", "busId", "3003"));
        Activity shares = openFromMe(R.id.rl_my_share);
        assertEquals(MyShareActivity.class, shares.getClass());
        // Both shared works must be listed in this order. The first row opens work 2001.
        waitForRows(page(shares, 0), R.id.tv_course_name, "智能浇花机器人", "语音控制台灯");
        click(page(shares, 0).getChildAt(0).findViewById(R.id.ll_course_item));
        Activity work = next(shares);
        assertEquals(WorksDetailActivity.class, work.getClass());
        assertEquals("2001", work.getIntent().getStringExtra("WORK_ID"));
        click(shares, R.id.tv_to_audit);
        assertEquals(1, ((ViewPager) shares.findViewById(R.id.viewpager)).getCurrentItem());
        waitForRows(page(shares, 1), R.id.tv_course_name, "3D 打印建模基础");
    }

    @Test
    public void myWorksShowEachReviewStateInItsTab() {
        Activity works = openFromMe(R.id.rl_my_works);
        assertEquals(MyWorksActivity.class, works.getClass());
        // Page 0 holds three works. Each later tab holds one, so each review state is checked in
        // its own tab.
        waitForRows(page(works, 0), R.id.tv_course_name, "智能浇花机器人", "语音控制台灯", "定格动画：小熊的一天");
        click(works, R.id.tv_to_audit);
        assertEquals(1, ((ViewPager) works.findViewById(R.id.viewpager)).getCurrentItem());
        waitForRows(page(works, 1), R.id.tv_course_name, "自动喂鱼器");
        // tv_audit_failure moves the pager to page 2. Tapping that page's row must open work 2014.
        click(works, R.id.tv_audit_failure);
        assertEquals(2, ((ViewPager) works.findViewById(R.id.viewpager)).getCurrentItem());
        waitForRows(page(works, 2), R.id.tv_course_name, "激光切割收纳盒");
        click(page(works, 2).getChildAt(0).findViewById(R.id.ll_course_item));
        assertEquals("2014", next(works).getIntent().getStringExtra("WORK_ID"));
    }

    @Test
    public void publishingAWorkUploadsPicturesAndVideoAndPutsItUnderReview() throws IOException {
        Activity works = openFromMe(R.id.rl_my_works);
        // On My Works, tv_abstract_right opens the publishing form.
        click(works, R.id.tv_abstract_right);
        AddWorksActivity add = (AddWorksActivity) next(works);
        type(add, R.id.et_content, "太阳能小车");
        // Picks index 2 on the category wheel and index 0 on the sub-category wheel. The label
        // then joins both names with "/".
        chooseType(add, 2, 0);
        assertEquals("创客/智能硬件", text(add, R.id.tv_choose_work_type));
        // Ticks technology rows 0 and 2. The label lists them in row order.
        chooseTechnologies(add, 0, 2);
        assertEquals("3D打印/Arduino", text(add, R.id.tv_choose_technology));
        type(add, R.id.et_work_introduce, "用太阳能板驱动的小车。");
        click(add, R.id.ll_choose_image);
        pick(add, file("front.png"), file("side.png"));
        // Each picked picture adds one child to the picture container.
        assertEquals(2, ((ViewGroup) add.findViewById(R.id.ll_picture_container)).getChildCount());
        click(add, R.id.ll_choose_video);
        Uri video = file("run.mp4");
        // the frame the media decoder would give for the cover (the shadow's getFrameAtTime() reads time 1)
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        pick(add, video);
        assertEquals(1, ((ViewGroup) add.findViewById(R.id.ll_video_container)).getChildCount());

        // The success toast says the work entered review. The form must finish after it.
        click(add, R.id.btn_submit);
        waitForToast("上传成功！作品进入审核状态，请耐心等待");
        assertTrue(add.isFinishing());
        // The views of the finishing activity are still readable. The video progress text must end
        // at 100%.
        assertEquals("100%", text(add, R.id.tv_video_upload_procress));
        JsonObject work = api.where("works", "workName", "太阳能小车").get(0);
        // Four stored fields are joined with spaces so one assertion checks them all.
        // technologyIds is compared as its JSON array text.
        assertEquals("0 11701 117 [\"501\",\"503\"]", str(work, "auditStatus") + " " + str(work, "workType") + " "
                + str(work, "workTypeParent") + " " + str(work, "technologyIds"));
        JsonArray resources = work.getAsJsonArray("workResource");
        // The work carries three resources: the two pictures first, then the video.
        assertEquals(3, resources.size());
        for (int i = 0; i < 2; i++) {
            String url = str(resources.get(i).getAsJsonObject(), "resourceId");
            // A picture's resourceId is a full URL. Cutting off baseUrl() leaves the key hasFile
            // checks: baseUrl() + "a.png" becomes "a.png".
            assertTrue(url, api.hasFile(url.substring(api.baseUrl().length())));
        }
        JsonObject clip = resources.get(2).getAsJsonObject();
        assertEquals("2 run.mp4", str(clip, "resourceType") + " " + str(clip, "name"));
        // The video's resourceId has the form "videoId=<id>". The bare id must exist under "vod/".
        assertTrue(api.hasFile("vod/" + str(clip, "resourceId").replace("videoId=", "")));

        click(works, R.id.tv_to_audit);
        // Back on My Works, the under-review tab must show the new work ahead of the one already
        // there.
        waitForRows(page(works, 1), R.id.tv_course_name, "太阳能小车", "自动喂鱼器");
    }

    @Test
    public void messageCentreListsMessagesAndLoadsTheNextPage() {
        Activity messages = openFromMe(R.id.rl_message_center);
        assertEquals(MessageCenterActivity.class, messages.getClass());
        final RecyclerView list = messages.findViewById(R.id.recycler_view);
        // The first page of messages has 10 rows.
        waitFor(rowCount(list, 10));
        assertEquals("期末作品征集活动火热进行中。", texts(list, R.id.tv_message_content).get(0));
        // A 600-pixel-tall layout, unlike the 5000-pixel one texts uses, leaves rows to scroll
        // past. The large scrollBy then moves as far as the content allows, reaching the end of
        // the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 100000);
        // Reaching the end loads the next page. The list then grows to 12 rows, with the last one
        // at index 11.
        waitFor(rowCount(list, 12));
        assertEquals("欢迎加入创客平台！", texts(list, R.id.tv_message_content).get(11));
    }

    @Test
    public void addWorkFormChecksEachFieldInTurnAndLimitsPictures() throws IOException {
        loginAs("student");
        AddWorksActivity add = start(AddWorksActivity.class);
        // Submit reports only the first missing field, in this order. Each round expects one
        // toast, then fills that field so the next round reaches the next check.
        String[] toasts = {"请输入作品名称", "请选择作品分类", "请选择涉及技术", "请输入作品介绍的内容", "请选择作品图片"};
        for (int step = 0; step < toasts.length; step++) {
            click(add, R.id.btn_submit);
            waitForToast(toasts[step]);
            if (step == 0) {
                // A name made of spaces counts as missing, so the same first toast must appear
                // again.
                type(add, R.id.et_content, "  ");
                click(add, R.id.btn_submit);
                waitForToast(toasts[0]);
                type(add, R.id.et_content, "太阳能小车");
            } else if (step == 1) {
                // Wheel indexes 0 and 1 give "计算机辅助设计/平面设计".
                chooseType(add, 0, 1);
                assertEquals("计算机辅助设计/平面设计", text(add, R.id.tv_choose_work_type));
            } else if (step == 2) {
                DialogFragment dialog = openDialog(add, R.id.tv_choose_technology);
                // Confirming with nothing ticked shows the "select at least one" toast and leaves
                // the dialog added. Cancel closes it so chooseTechnologies can open it afresh.
                click(dialog.getView().findViewById(R.id.tv_confirm));
                waitForToast("至少选择一项");
                assertTrue(dialog.isAdded());
                click(dialog.getView().findViewById(R.id.rl_cancel_btn));
                chooseTechnologies(add, 6);
            } else if (step == 3) {
                type(add, R.id.et_work_introduce, "用太阳能板驱动的小车。");
            }
        }
        // The last toast, asking for pictures, has no branch in the loop. Pictures are chosen here
        // instead.
        click(add, R.id.ll_choose_image);
        Uri p = file("p.png");
        // Six pictures are refused as a whole: the toast shows and none are added.
        pick(add, p, p, p, p, p, p);
        waitForToast("图片数量超过最大上传数量，请重新选择");
        assertEquals(0, ((ViewGroup) add.findViewById(R.id.ll_picture_container)).getChildCount());
        click(add, R.id.ll_choose_image);
        pick(add, p, p, p, p, p);
        // Five are accepted, and the chooser is then hidden, so five is the most this form takes.
        assertEquals(View.GONE, add.findViewById(R.id.ll_choose_image).getVisibility());
        // The form was never submitted after pictures were added, so no work with this name may
        // exist.
        assertEquals(0, api.where("works", "workName", "太阳能小车").size());
    }

    @Test
    public void publishingWithPicturesOnlyReportsTheServersRefusal() throws IOException {
        loginAs("student");
        AddWorksActivity add = start(AddWorksActivity.class);
        type(add, R.id.et_content, "太阳能小车");
        chooseType(add, 3, 1);
        chooseTechnologies(add, 1);
        type(add, R.id.et_work_introduce, "用太阳能板驱动的小车。");
        click(add, R.id.ll_choose_image);
        pick(add, file("front.png"));
        // Replaces the stored token after login. The next request carries "expired", and the form
        // reports the refusal.
        DBManager.put("USER_TOKEN", "expired");
        click(add, R.id.btn_submit);
        waitForToast("上传失败请先登录");
        // On refusal the form stays open and nothing is stored.
        assertTrue(!add.isFinishing());
        assertEquals(0, api.where("works", "workName", "太阳能小车").size());
    }

    @Test
    public void meListsNeedALoginAndTellEmptyOrRefusedAnswers() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.ll_tab_me);
        // Without a login, the Me tab hides the logged-in block and shows the login button.
        assertEquals(View.GONE, home.findViewById(R.id.rl_login_show_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_login).getVisibility());

        loginAs("teacher");
        start(MyStudyActivity.class);
        // The teacher has no studied courses, and an empty answer shows "暂无数据".
        waitForToast("暂无数据");
        DBManager.put("USER_TOKEN", "expired");
        start(MessageCenterActivity.class);
        // With the expired token, the message centre shows the refusal's HTTP code in its toast.
        // My Works shows a login request instead.
        waitForToast("数据获取异常 code:401");
        start(MyWorksActivity.class);
        waitForToast("请先登录");
    }

    /** Logs in as the student, opens home, the Me tab, and the entry with that id. */
    private Activity openFromMe(int entry) {
        // Every list test goes through the student login. The rows added with userId 1101 rely on
        // that.
        loginAs("student");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.ll_tab_me);
        click(home, entry);
        return next(home);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list of the pager's page at that index. */
    private static RecyclerView page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Reads the fragment the adapter's getItem returns for that index. That fragment's view
        // must already exist, or getView() gives nothing to search.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recycler_view);
    }

    /** Clicks the view until the app's selector dialog shows (its choices load from the API). */
    private static DialogFragment openDialog(final FragmentActivity activity, final int id) {
        // A one-element array holds the dialog because the anonymous Callable can only capture
        // final locals.
        final DialogFragment[] dialog = new DialogFragment[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The view is clicked again on every poll until the dialog is found and added.
                // This covers choices that load from the API after the first tap.
                click(activity, id);
                dialog[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ItemListSelectorDialog");
                return dialog[0] != null && dialog[0].isAdded();
            }
        });
        return dialog[0];
    }

    /** Picks a category and its sub-category on the two wheels, then confirms. */
    private static void chooseType(AddWorksActivity add, int parent, int child) {
        View dialog = openDialog(add, R.id.tv_choose_work_type).getView();
        // Each wheel's first child is a ViewGroup whose children are the items. parent and child
        // index into those items.
        click(((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.loopView1)).getChildAt(0)).getChildAt(parent));
        click(((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.loopView2)).getChildAt(0)).getChildAt(child));
        click(dialog.findViewById(R.id.tv_confirm));
    }

    /** Ticks the technologies at these positions, then confirms. */
    private static void chooseTechnologies(AddWorksActivity add, int... positions) {
        View dialog = openDialog(add, R.id.tv_choose_technology).getView();
        ViewGroup list = dialog.findViewById(R.id.list_view);
        // A 5000-pixel-tall layout makes the rows child views, so each position indexes a child
        // directly.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int position : positions) {
            click(list.getChildAt(position).findViewById(R.id.cb_view));
        }
        click(dialog.findViewById(R.id.tv_confirm));
    }

    /** A small picture (or other file for non-.png names) in the cache dir, as a file:// Uri. */
    private static Uri file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Names ending in .png get a real 8x8 PNG. Any other name gets 40000 zero bytes. An
        // existing file with the same name is overwritten.
        if (name.endsWith(".png")) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } else {
            out.write(new byte[40000]);
        }
        out.close();
        return Uri.fromFile(file);
    }

    /** Answers the system pick the activity started last with these files. */
    private static void pick(Activity activity, Uri... uris) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // Builds one ClipData from all uris, the first through newRawUri and the rest as added
        // items. At least one uri is required, since uris[0] is read.
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // The shadow hands the result back for the intent the activity asked with. The main looper
        // is idled so the activity has handled the files before the caller asserts.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Callable<Boolean> rowCount(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts only rows that show a tv_message_content text.
                return texts(list, R.id.tv_message_content).size() == count;
            }
        };
    }

    /** Waits until the list's rows show exactly these texts in the view with that id. */
    private static void waitForRows(final RecyclerView list, final int textId, final String... expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches only when order and count are both exactly as given.
                return texts(list, textId).equals(Arrays.asList(expected));
            }
        });
    }

    /** Lays the list out on a tall screen and gives the texts of the rows' views with that id. */
    private static List<String> texts(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a TextView under that id are skipped, so the result can be shorter than
            // the row count.
            View text = list.getChildAt(i).findViewById(textId);
            if (text instanceof TextView) {
                out.add(((TextView) text).getText().toString());
            }
        }
        return out;
    }
}
