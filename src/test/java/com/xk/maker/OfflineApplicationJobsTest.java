/*
 * Exercises the four offline-application templates, 115 to 118. The full path opens a
 * competition's detail screen, presses the bottom button, and chooses a project in
 * CompetitionOffLinePorjectDialog. It then fills the form that starts, answers the picture and
 * file GET_CONTENT requests, submits, and reads the stored application from the api's
 * "matchOfflineOpus" rows. Choosing the same project again must then be refused. Other tests build
 * a form directly from its MATCH_ID and PROJECT_ID extras and check validation toasts in field
 * order, plus uploads that fail because a chosen file was deleted first. submitExpecting reads the
 * toast right after the click, while submit and uploadFails poll because uploads finish later.
 */
package com.xk.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xk.maker.ui.view.competition.CompetitionDetailActivity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor115Activity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor116Activity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor117Activity;
import com.xk.maker.ui.view.competition.match.CompetitionMatchActor118Activity;
import com.xk.maker.ui.view.dialog.CompetitionOffLinePorjectDialog;
import com.xk.maker.ui.view.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 31-34: offline applications with the templates 115-118, from the competition's bottom button. */
public class OfflineApplicationJobsTest extends AppTest {

    @Test
    public void applyWithTemplate115ChildrensScienceDrawing() {
        loginAs("student");
        // The student opens match 81105. The chosen project's title leads to the template 115
        // form.
        CompetitionDetailActivity detail = openDetail("81105");
        Activity form = chooseProject(detail, "少年儿童科学幻想绘画");
        assertEquals(CompetitionMatchActor115Activity.class, form.getClass());
        fillMember115(form);
        fillTeacher115(form);
        pickImages(form, 3);
        attachFile(form, "plan.pdf");
        submit(form);

        // The row is looked up by project 84043 and user 1101, so the login must resolve to that
        // user.
        JsonObject row = applied("84043", "1101");
        assertEquals("115", row.get("templateType").getAsString());
        assertEquals("小明", row.getAsJsonArray("corporationMemberList").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("王老师", row.getAsJsonArray("corporationTeacherList").get(0).getAsJsonObject().get("name").getAsString());
        // Three pictures and one attachment must be stored. The cover must equal the first
        // picture.
        assertUploaded(row, 3, 1);
        // The same project chosen again from the still-open detail screen must report that the
        // user has already applied.
        again(detail, "少年儿童科学幻想绘画");
    }

    @Test
    public void applyWithTemplate116SchoolTeam() {
        loginAs("teacher");
        CompetitionDetailActivity detail = openDetail("81101");
        Activity form = chooseProject(detail, "学校代表队申报");
        assertEquals(CompetitionMatchActor116Activity.class, form.getClass());
        // Template 116 takes a work name and school at the top, and a school-type box.
        type(form, R.id.et_works_name, "机器人队");
        type(form, R.id.et_school_name, "实验中学");
        check(form, R.id.cb_radio_middle);
        fillMember116(form, "13800138000");
        type(form, R.id.et_teacher_qq, "12345@qq.com");
        pickImages(form, 1);
        attachFile(form, "team.docx");
        submit(form);

        JsonObject row = applied("84006", "1001");
        assertEquals("2", row.get("declareId").getAsString());
        assertEquals("实验中学", row.getAsJsonObject("declareTemplate").get("institution").getAsString());
        assertEquals("机器人队", row.getAsJsonObject("opus").get("name").getAsString());
        // The member row keeps its guiding teacher from et_player_teacher. The leading teacher
        // from et_teacher_name goes to a separate list.
        assertEquals("赵老师", row.getAsJsonArray("declareMemberList").get(0).getAsJsonObject().get("teacher").getAsString());
        assertEquals("李老师", row.getAsJsonArray("declareTeacherList").get(0).getAsJsonObject().get("name").getAsString());
        assertUploaded(row, 1, 1);
        again(detail, "学校代表队申报");
    }

    @Test
    public void template116SendsItsAttachmentWithoutPictures() {
        loginAs("teacher");
        Activity form = form(CompetitionMatchActor116Activity.class, "84006");
        type(form, R.id.et_works_name, "机器人队");
        type(form, R.id.et_school_name, "实验中学");
        check(form, R.id.cb_radio_middle);
        fillMember116(form, "13800138000");
        type(form, R.id.et_teacher_qq, "12345@qq.com");
        attachFile(form, "team.docx");
        submit(form);
        // Template 116 accepts an attachment with no pictures. With zero pictures the cover check
        // is skipped.
        assertUploaded(applied("84006", "1001"), 0, 1);
    }

    @Test
    public void applyWithTemplate117PracticeActivity() {
        loginAs("teacher");
        CompetitionDetailActivity detail = openDetail("81101");
        Activity form = chooseProject(detail, "科技实践活动评选");
        assertEquals(CompetitionMatchActor117Activity.class, form.getClass());
        fill117(form, "13800138000");
        // tv_add_coach adds a coach row. Its et_coach holds the second institution after
        // et_coach1.
        click(form, R.id.tv_add_coach);
        ((TextView) form.findViewById(R.id.ll_coach_container).findViewById(R.id.et_coach)).setText("科技馆");
        attachFile(form, "report.pdf");
        submit(form);

        JsonObject row = applied("84007", "1001");
        assertEquals("张老师", row.getAsJsonObject("practiceTemplate").get("author").getAsString());
        // The institutions are stored in form order: the first field, then the added row.
        assertEquals("[\"市少年宫\",\"科技馆\"]", row.getAsJsonArray("practiceInstitutionList").toString());
        assertEquals("陈老师", row.getAsJsonArray("practiceTeacherList").get(0).getAsJsonObject().get("name").getAsString());
        assertUploaded(row, 0, 1);
        again(detail, "科技实践活动评选");
    }

    @Test
    public void applyWithTemplate118OrganisingUnit() {
        loginAs("teacher");
        CompetitionDetailActivity detail = openDetail("81101");
        Activity form = chooseProject(detail, "科技赛事组织单位申报");
        assertEquals(CompetitionMatchActor118Activity.class, form.getClass());
        fill118(form, "13900139000");
        pickImages(form, 2);
        attachFile(form, "summary.pdf");
        submit(form);

        JsonObject row = applied("84008", "1001");
        assertEquals("区科技节", row.getAsJsonObject("organizationTemplate").get("name").getAsString());
        JsonObject unit = row.getAsJsonArray("organizationUnitList").get(0).getAsJsonObject();
        assertEquals("刘主任", unit.get("name").getAsString());
        // The ticked women box is stored as sex "2". The form115 test shows the same mapping for
        // teachers.
        assertEquals("2", unit.get("sex").getAsString());
        assertUploaded(row, 2, 1);
        again(detail, "科技赛事组织单位申报");
    }

    @Test
    public void entryNeedsLoginAndOpenEnrolment() {
        CompetitionDetailActivity detail = openDetail("81104");
        // Without a login the bottom button starts the login screen instead of the project dialog.
        click(detail, R.id.tv_course_submit_btn);
        assertEquals(LoginActivity.class, next(detail).getClass());

        loginAs("teacher");
        choose(detail, "科普实践活动");
        // For this project enrolment is closed. The toast appears and no form is started.
        waitForToast("报名已结束了哦");
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void form115ChecksFollowTheProjectTitle() {
        loginAs("student");
        // 科技创新: the member's phone format, then teacher 1 is required
        Activity form = form115("84041", "青少年科技创新成果竞赛");
        // On an empty form the first check is member 1's name.
        submitExpecting(form, "请输入成员1的姓名");
        fillMember115(form);
        type(form, R.id.et_player_phone, "12345");
        // "12345" is rejected as member 1's phone. The 11-digit "13700137000" passes and moves the
        // check on to teacher 1.
        submitExpecting(form, "成员1的电话号码格式有误，请重新输入");
        type(form, R.id.et_player_phone, "13700137000");
        submitExpecting(form, "请输入教师1的姓名");
        fillTeacher115(form);
        // a member row, then a teacher row: each writes into its own list
        click(form, R.id.tv_add_player);
        click(form, R.id.tv_add_teacher);
        ViewGroup rows = (ViewGroup) form.findViewById(R.id.ll_group_container);
        ViewGroup teachers = (ViewGroup) form.findViewById(R.id.ll_teacher_layout);
        View teacherRow = teachers.getChildAt(teachers.getChildCount() - 1);
        // The added member lands in ll_group_container as its only row. The added teacher row is
        // labelled teacher 2.
        assertEquals(1, rows.getChildCount());
        assertEquals("教师2", ((TextView) teacherRow.findViewById(R.id.tv_player_num)).getText().toString());
        ((TextView) rows.getChildAt(0).findViewById(R.id.et_player_name)).setText("小刚");
        ((TextView) teacherRow.findViewById(R.id.et_player_name)).setText("李老师");
        teacherRow.findViewById(R.id.cb_radio_women).performClick();
        CompetitionMatchActor115Activity form115 = (CompetitionMatchActor115Activity) form;
        // Gson turns a list element into JSON so its fields can be read by name. Index 1 of the
        // combined list must hold the added member.
        assertEquals("小刚", new Gson().toJsonTree(form115.getCorporationMemberAndTeacherList().get(1)).getAsJsonObject().get("name").getAsString());
        JsonObject teacher = new Gson().toJsonTree(form115.getCorporationTeacherList().get(1)).getAsJsonObject();
        // The added teacher's name and ticked women box are stored as "李老师" and sex 2 at index 1
        // of the teacher list.
        assertEquals("李老师 2", teacher.get("name").getAsString() + " " + teacher.get("sex").getAsString());
        // With members and teachers complete, the next check is the attachment.
        submitExpecting(form, "请上传附件");
        // 科技辅导员 has no teacher section
        form = form115("84042", "科技辅导员科技教育创新成果");
        fillMember115(form);
        submitExpecting(form, "请上传附件");
        // 少年儿童科学 wants exactly three pictures
        form = form115("84043", "少年儿童科学幻想绘画");
        fillMember115(form);
        fillTeacher115(form);
        pickImages(form, 2);
        // Two pictures are refused for this title, and nothing is stored for the student in match
        // 81105.
        submitExpecting(form, "要求上传3张作品图片");
        assertEquals(0, api.where("matchOfflineOpus", "userId", "1101", "matchId", "81105").size());
    }

    @Test
    public void forms116To118CheckPhonesAndAttachments() {
        loginAs("teacher");
        Activity form = form(CompetitionMatchActor116Activity.class, "84006");
        submitExpecting(form, "请输入学校");
        type(form, R.id.et_school_name, "实验中学");
        // Template 116 checks the school, then the school type, before any phone.
        submitExpecting(form, "请选择学校类型");
        check(form, R.id.cb_radio_small);
        fillMember116(form, "1380013800");
        // A 10-digit guide-teacher phone is refused. After it is fixed, a leader phone starting
        // with 2 is refused.
        submitExpecting(form, "成员1的指导老师电话号码格式有误，请重新输入");
        fillMember116(form, "13800138000");
        type(form, R.id.et_teacher_phone, "23800138000");
        submitExpecting(form, "领队老师电话号码格式有误，请重新输入");

        form = form(CompetitionMatchActor117Activity.class, "84007");
        fill117(form, "138-0013-8000");
        // A phone written with dashes is refused for template 117.
        submitExpecting(form, "联系电话输入格式有误，请重新输入");
        type(form, R.id.et_apply_phone, "13800138000");
        submitExpecting(form, "请上传附件");
        // an attachment gone before its upload: the wait ends with the failure
        attachFile(form, "gone.pdf");
        // Deleting the chosen file after it was listed makes the upload fail at submit.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.pdf").delete());
        uploadFails(form, "附件上传失败，稍后再试");

        form = form(CompetitionMatchActor118Activity.class, "84008");
        fill118(form, "139001390001");
        // A 12-digit phone for the person in charge is refused.
        submitExpecting(form, "负责人的电话号码格式有误，请重新输入");
        type(form, R.id.et_teahcer_phone, "13900139000");
        submitExpecting(form, "请上传附件");
        pickImages(form, 1);
        attachFile(form, "summary.pdf");
        // pickImages names its files pic0.png onward, so this deletes the only picture and the
        // picture upload fails.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic0.png").delete());
        uploadFails(form, "图片上传失败，稍后再试");
        // None of the three forms stored an application for user 1001 in match 81101.
        assertEquals(0, api.where("matchOfflineOpus", "userId", "1001", "matchId", "81101").size());
    }

    // ------------------------------------------------------------ form filling

    private static void fillMember115(Activity form) {
        // findViewById on the activity finds the first view with each id. Rows added later are
        // never touched here.
        type(form, R.id.et_player_name, "小明");
        check(form, R.id.cb_radio_men);
        type(form, R.id.et_player_id, "440300201001011234");
        type(form, R.id.et_player_school, "实验小学");
        type(form, R.id.et_player_class, "五年级一班");
        type(form, R.id.et_player_phone, "13700137000");
    }

    private static void fillTeacher115(Activity form) {
        type(form, R.id.et_teacher_name, "王老师");
        check(form, R.id.cb_radio_women_teacher);
        type(form, R.id.et_teacher_id, "440300198001011234");
        type(form, R.id.et_teacher_school, "实验小学");
        type(form, R.id.et_teacher_class, "五年级一班");
        type(form, R.id.et_teacher_phone, "13600136000");
    }

    private static void fillMember116(Activity form, String guidePhone) {
        type(form, R.id.et_player_name, "小红");
        check(form, R.id.cb_radio_women);
        type(form, R.id.et_player_class, "初二3班");
        type(form, R.id.et_player_teacher, "赵老师");
        // The guiding teacher's phone is a parameter so the check test can pass a bad one. The
        // leader's fields are always valid.
        type(form, R.id.et_player_teacher_phone, guidePhone);
        type(form, R.id.et_teacher_name, "李老师");
        type(form, R.id.et_teacher_phone, "13500135000");
    }

    private static void fill117(Activity form, String phone) {
        type(form, R.id.et_apply_person, "张老师");
        type(form, R.id.et_apply_class_level, "七年级");
        type(form, R.id.et_apply_count, "30");
        type(form, R.id.et_apply_school, "实验中学");
        type(form, R.id.et_apply_call_address, "南山区科技路1号");
        // Only the contact phone varies. Every other field gets a value the checks accept.
        type(form, R.id.et_apply_phone, phone);
        type(form, R.id.et_coach1, "市少年宫");
        type(form, R.id.et_teacher_name, "陈老师");
        check(form, R.id.cb_radio_men);
        type(form, R.id.et_birthday, "1985-05-01");
        type(form, R.id.et_work_place, "实验中学");
        type(form, R.id.et_teahcer_phone, "13800138001");
        type(form, R.id.et_work_name, "科学教师");
    }

    private static void fill118(Activity form, String phone) {
        type(form, R.id.et_match_name, "区科技节");
        type(form, R.id.et_match_level, "区级");
        type(form, R.id.et_match_unit, "区科协");
        type(form, R.id.et_apply_call_address, "南山区科技路2号");
        type(form, R.id.et_apply_postal_code, "518000");
        type(form, R.id.et_teacher_name, "刘主任");
        check(form, R.id.cb_radio_women);
        type(form, R.id.et_teacher_age, "45");
        type(form, R.id.et_work_name, "区科协");
        // The person in charge's phone is the one the 118 form checks.
        type(form, R.id.et_teahcer_phone, phone);
        type(form, R.id.et_works_desc, "组织了三届科技节。");
    }

    /** Ticks a box (a tap when it is not ticked yet). */
    private static void check(Activity form, int id) {
        CheckBox box = (CheckBox) form.findViewById(id);
        // performClick toggles a CheckBox. Clicking only when it is unticked keeps a second call
        // from unticking it.
        if (!box.isChecked()) {
            box.performClick();
        }
    }

    // ------------------------------------------------------------ screens, pickers, submission

    private static CompetitionDetailActivity openDetail(String matchId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailActivity.class)
                .putExtra("MATCH_ID", matchId).putExtra("COMPETITION_MATCH_TYPE", "2");
        final CompetitionDetailActivity detail = Robolectric.buildActivity(CompetitionDetailActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.tv_status).getVisibility() == View.VISIBLE;
            }
        });
        return detail;
    }

    /** Bottom button, then the row of the project in the dialog. */
    private static void choose(final CompetitionDetailActivity detail, String project) {
        click(detail, R.id.tv_course_submit_btn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dialog is found by its tag only after the project list has loaded.
                return detail.getSupportFragmentManager().findFragmentByTag("CompetitionOffLinePorjectDialog") != null;
            }
        });
        CompetitionOffLinePorjectDialog dialog = (CompetitionOffLinePorjectDialog)
                detail.getSupportFragmentManager().findFragmentByTag("CompetitionOffLinePorjectDialog");
        ListView list = (ListView) dialog.getView().findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView builds a fresh row for each position rather than reading laid-out children,
            // so no layout is needed. The click reaches only a listener the adapter put on the row
            // itself.
            View row = list.getAdapter().getView(i, null, list);
            if (project.equals(text(row, R.id.tv_str))) {
                click(row);
                return;
            }
        }
        // Reached only when no row's tv_str equals the title.
        throw new AssertionError("no project " + project);
    }

    private static Activity chooseProject(final CompetitionDetailActivity detail, String project) {
        choose(detail, project);
        final ShadowActivity shadow = shadowOf(detail);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity leaves the intent in place, so next(detail) can still
                // take it after the wait.
                return shadow.peekNextStartedActivity() != null;
            }
        });
        return next(detail);
    }

    private void again(CompetitionDetailActivity detail, String project) {
        choose(detail, project);
        waitForToast("已经报过名啦");
    }

    private static Activity form115(String projectId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionMatchActor115Activity.class)
                .putExtra("MATCH_ID", "81105").putExtra("PROJECT_ID", projectId).putExtra("TITLE", title);
        return Robolectric.buildActivity(CompetitionMatchActor115Activity.class, intent).setup().get();
    }

    private static <T extends Activity> Activity form(Class<T> type, String projectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("MATCH_ID", "81101").putExtra("PROJECT_ID", projectId);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the picture picker with n small PNG files. */
    private static void pickImages(Activity form, int n) {
        click(form, R.id.ll_choose_image);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Intent data = new Intent();
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            // Files are named pic0.png, pic1.png and so on, and each call overwrites earlier ones
            // with the same name.
            Uri uri = Uri.fromFile(newFile("pic" + i + ".png", true));
            if (clip == null) {
                clip = ClipData.newRawUri("pictures", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        data.setClipData(clip);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        // The picture container must then hold exactly n children.
        assertEquals(n, ((ViewGroup) form.findViewById(R.id.ll_picture_container)).getChildCount());
    }

    /** Answers the file chooser with a small file. */
    private static void attachFile(Activity form, String name) {
        click(form, R.id.tv_choose_file);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The chooser's answer is a single Uri set as the result data, not a ClipData.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(newFile(name, false))));
        // The toast confirms the file was added, and its name shows in the first row of the file
        // list.
        waitForToast("添加成功");
        assertEquals(name, text(((ViewGroup) form.findViewById(R.id.ll_file_container)).getChildAt(0), R.id.tv_file_name));
    }

    private static void submit(final Activity form) {
        // The attachment step also toasts "添加成功". Resetting first means the final check sees only
        // the toast from submitting.
        ShadowToast.reset();
        click(form, R.id.btn_submit);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Submission counts as done once the form is finishing.
                return form.isFinishing();
            }
        });
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    private static void submitExpecting(Activity form, String toast) {
        ShadowToast.reset();
        click(form, R.id.btn_submit);
        // Read without waiting: a validation toast must appear during the click itself.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** A submit whose upload fails: its message, and the progress dialog is gone. */
    private static void uploadFails(Activity form, String toast) {
        ShadowToast.reset();
        click(form, R.id.btn_submit);
        waitForToast(toast);
        // The submit must have shown a dialog, which must be closed once the failure is reported.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** The user's stored application for the project. */
    private JsonObject applied(String projectId, String userId) {
        List<JsonObject> rows = api.where("matchOfflineOpus", "projectId", projectId, "userId", userId);
        // Exactly one row is required, so a duplicate application also fails here.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** The pictures and files named in the row are the ones stored by the OSS stand-in; the cover is the first picture. */
    private void assertUploaded(JsonObject row, int pictures, int files) {
        assertEquals(pictures, row.getAsJsonArray("pictureList").size());
        assertEquals(files, row.getAsJsonArray("attachmentList").size());
        for (String key : new String[]{"pictureList", "attachmentList"}) {
            for (int i = 0; i < row.getAsJsonArray(key).size(); i++) {
                String url = row.getAsJsonArray(key).get(i).getAsJsonObject().get("resourceId").getAsString();
                // Each resourceId must start with baseUrl() and the rest must name a stored file:
                // baseUrl() + "x.pdf" checks "x.pdf".
                assertTrue(url, url.startsWith(api.baseUrl()) && api.hasFile(url.substring(api.baseUrl().length())));
            }
        }
        if (pictures > 0) {
            assertEquals(row.getAsJsonArray("pictureList").get(0).getAsJsonObject().get("resourceId").getAsString(),
                    row.getAsJsonObject("opus").get("cover").getAsString());
        }
    }

    private static File newFile(String name, boolean image) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (image) {
                // Images are 4x4 PNGs. Other files hold the UTF-8 text "content of <name>".
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(("content of " + name).getBytes("UTF-8"));
            }
        } catch (IOException e) {
            // IOException is rethrown as AssertionError so callers need no throws clause.
            throw new AssertionError(e);
        }
        return file;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
