/*
 * Drives the competition detail screen and the forms it opens, against the server held in api, for
 * online matches (type "1") and offline ones (type "2"). The online tests check what the sign-up
 * button answers in each state, the sign-up form, and the work form with its pictures, teachers,
 * partner and attachments. The offline tests pick a project in CompetitionOffLinePorjectDialog,
 * fill one of four forms described by the FORM tables, submit, and read back the stored
 * matchOfflineOpus row. fill replays a table either just to complete the form or, with checks, to
 * confirm that each step's message shows in order. toast() clears the toasts after every match,
 * and a static counter gives each picked picture a new file name.
 */
package com.xk.maker;

import static apistub.ApiStandIn.obj;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apistub.ApiStandIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xk.maker.ui.view.competition.CompetitionDetailActivity;
import com.xk.maker.ui.view.login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** Sign-up and work submission for online competitions, applications to offline ones (templates 111-114). */
public class ApplicationJobsTest extends AppTest {

    @Test
    public void onlineSignUpButtonAnswersEachState() {
        // loginAs has not been called yet, so the detail screen is seen by a guest; the tap shows
        // a toast and starts the login screen.
        Activity guest = detail("81001", "1");
        click(guest, R.id.tv_course_submit_btn);
        toast("您还未登录，请先登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        // Each case holds an account, a match id and the expected toast. loginAs replaces the
        // stored login before each detail screen is built.
        String[][] cases = {{"student", "81003", "已报名,等待审核中"}, {"teacher", "81003", "报名未通过审核"},
                {"student", "81004", "报名未开始"}, {"teacher", "81005", "报名已结束"}, {"student", "81006", "非本区域老师、学生禁参赛"}};
        for (String[] c : cases) {
            loginAs(c[0]);
            Activity detail = detail(c[1], "1");
            click(detail, R.id.tv_course_submit_btn);
            toast(c[2]);
            // In these states the tap only shows a toast and starts no screen.
            assertEquals(null, shadowOf(detail).getNextStartedActivity());
        }
    }

    @Test
    public void teacherSignsUpForAnOnlineCompetition() {
        loginAs("teacher");
        Activity detail = detail("81001", "1");
        click(detail, R.id.tv_course_submit_btn);
        final Activity form = opened(detail);
        // Waits until the form has loaded the teacher's name before reading its fields.
        waitFor(() -> text(form, R.id.et_match_person).equals("王建国"));
        assertEquals("南山实验小学 教师组", text(form, R.id.et_match_school) + " " + text(form, R.id.et_match_group));
        click(form, R.id.tv_choose_match_project);
        // The form shows the project in row 1 of the list once it is picked.
        pickRow(form, "ItemListSelectorDialog", R.id.list_view, 1);
        assertEquals("智能硬件", text(form, R.id.tv_choose_match_project));
        // Team entry; after it the stored row's actorWay is 2.
        click(form, R.id.cb_radio_team);
        type(form, R.id.et_works_desc, "一起创造未来");
        click(form, R.id.btn_submit);
        toast("提交成功，等待管理员审核");
        assertTrue(form.isFinishing());
        // values joins status, actorWay and projectList with spaces and writes the list as JSON:
        // status 1, actorWay 2, and the one project picked above, 82002.
        assertEquals("1 2 [{\"projectId\":\"82002\"}]", values(api.first("matchActors", "matchId", "81001", "userId", "1001"),
                "status", "actorWay", "projectList"));

        // the button now tells the sign-up waits for approval
        click(detail, R.id.tv_course_submit_btn);
        toast("已报名,等待审核中");
    }

    @Test
    public void onlineSignUpFormChecksItsFieldsAndShowsRefusals() {
        loginAs("student");
        Activity detail = detail("81002", "1");
        click(detail, R.id.tv_course_submit_btn);
        final Activity form = opened(detail);
        // Waits for the student's name, so the checks run on a loaded form.
        waitFor(() -> text(form, R.id.et_match_person).equals("李明"));
        // The checks come in this order: project, entry form, declaration.
        click(form, R.id.btn_submit);
        toast("请选择项目分类");
        click(form, R.id.tv_choose_match_project);
        pickRow(form, "ItemListSelectorDialog", R.id.list_view, 0);
        click(form, R.id.btn_submit);
        toast("请选择参赛形式");
        // Two taps on the self radio tick it and untick it, so the entry-form check fires again.
        click(form, R.id.cb_radio_self);
        click(form, R.id.cb_radio_self);
        click(form, R.id.btn_submit);
        toast("请选择参赛形式");
        click(form, R.id.cb_radio_self);
        // A declaration made only of spaces counts as empty.
        type(form, R.id.et_works_desc, "   ");
        click(form, R.id.btn_submit);
        toast("请输入参赛宣言");
        // signed up meanwhile elsewhere: the server refuses and the form stays
        api.add("matchActors", obj("matchId", "81002", "userId", "1101", "status", "1"));
        type(form, R.id.et_works_desc, "冲鸭");
        click(form, R.id.btn_submit);
        // The server's refusal is shown after the failure text, and the form stays open.
        toast("提交失败 您已报名，请勿重复报名");
        assertTrue(!form.isFinishing());
    }

    @Test
    public void approvedStudentSubmitsAnOnlineWork() throws Exception {
        loginAs("student");
        // For the student on 81001, the button leads straight to the work form rather than the
        // sign-up form.
        Activity detail = detail("81001", "1");
        click(detail, R.id.tv_course_submit_btn);
        final Activity form = opened(detail);
        click(form, R.id.tv_match_project);
        // The third project row is picked; the stored work later carries its id, 82003.
        pickRow(form, "ItemListSelectorDialog", R.id.list_view, 2);
        assertEquals("3D打印设计", text(form, R.id.tv_match_project));
        click(form, R.id.cb_radio_team);
        click(form, R.id.tv_choose_teacher);
        // Rows 0 and 2 are ticked, and the field joins their names with '/'.
        checkRows(form, 0, 2);
        assertEquals("王建国/孙浩", text(form, R.id.tv_choose_teacher));
        click(form, R.id.tv_add_teamer);
        // The add-partner dialog is looked up by its tag. Typing in its name field narrows the
        // list, and row 0 fills tv_name.
        waitFor(() -> dialog(form, "AddPartnerDialog") != null);
        type(dialog(form, "AddPartnerDialog").getView().findViewById(R.id.et_name), "林");
        pickRow(form, "AddPartnerDialog", R.id.lv_list, 0);
        assertEquals("林晓", text(form, R.id.tv_name));
        type(form, R.id.et_works_name, "智能花盆");
        type(form, R.id.et_works_desc, "自动浇水的花盆");
        // Three pictures, the number the work form asks for.
        pickImages(form, 3);
        // a file gone before its upload: the wait ends with the failure, and its delete button takes it off the list
        File gone = file("草稿.pdf", "pdf".getBytes());
        // Adding the file shows its toast at once. Deleting the file afterwards makes its upload
        // fail at submit.
        pickFile(form, R.id.tv_choose_file, gone);
        toast("添加成功");
        assertTrue(gone.delete());
        click(form, R.id.btn_submit);
        toast("附件上传失败，稍后再试");
        // After the failure, the latest dialog shown is closed.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        ViewGroup files = form.findViewById(R.id.ll_file_container);
        // The file row's own delete button removes it from the container.
        click(files.getChildAt(0).findViewById(R.id.iv_file_delete_btn));
        assertEquals(0, files.getChildCount());
        pickFile(form, R.id.tv_choose_file, file("说明.pdf", "pdf".getBytes()));
        toast("添加成功");
        click(form, R.id.btn_submit);
        toast("提交成功");
        assertTrue(form.isFinishing());

        // The work is found by projectId 82003, the row picked above. It holds the name, actorWay
        // 2 for team, three pictures and one attachment.
        JsonObject work = api.first("matchWorks", "matchId", "81001", "userId", "1101", "projectId", "82003");
        assertEquals("智能花盆 2", values(work, "name", "actorWay"));
        assertStored(work.getAsJsonArray("worksList"), 3);
        assertStored(work.getAsJsonArray("attachmentList"), 1);
        // The list is compared as a JSON string, so both the entry order and the key order count.
        assertEquals("[{\"userId\":\"1001\",\"relationType\":\"1\"},{\"userId\":\"88002\",\"relationType\":\"1\"},"
                + "{\"userId\":\"88102\",\"relationType\":\"2\"}]", work.get("guideTeacherList").toString());
    }

    @Test
    public void onlineWorkFormChecksItsFields() throws Exception {
        loginAs("student");
        // A sign-up with status 2 for this student makes the button on 81002 open the work form;
        // without it, the sign-up form opens, as in the test above.
        api.add("matchActors", obj("matchId", "81002", "userId", "1101", "status", "2"));
        Activity detail = detail("81002", "1");
        click(detail, R.id.tv_course_submit_btn);
        final Activity form = opened(detail);
        // The checks come in this order: project, entry form, work name, team members, work
        // description, picture count.
        click(form, R.id.btn_submit);
        toast("请选择参赛项目");
        click(form, R.id.tv_match_project);
        pickRow(form, "ItemListSelectorDialog", R.id.list_view, 0);
        click(form, R.id.btn_submit);
        toast("请选择参赛形式");
        click(form, R.id.cb_radio_self);
        // Adding a partner is refused while the entry is single.
        click(form, R.id.tv_add_teamer);
        toast("团队赛才能添加成员哦");
        click(form, R.id.btn_submit);
        toast("请输入作品名称");
        type(form, R.id.et_works_name, "作品");
        // Team entry with no members added gives the members check; switching back to single skips
        // it.
        click(form, R.id.cb_radio_team);
        click(form, R.id.btn_submit);
        toast("请添加您的团队成员");
        click(form, R.id.cb_radio_self);
        click(form, R.id.btn_submit);
        toast("请填写您的作品介绍");
        type(form, R.id.et_works_desc, "介绍");
        // Two pictures fall short of the three required.
        pickImages(form, 2);
        click(form, R.id.btn_submit);
        toast("要求上传3张作品图片");
        // Two more would make four, over the limit, so the pick is refused and the container ends
        // up empty.
        pickImages(form, 2);
        toast("图片数量超过最大上传数量，请重新选择");
        assertEquals(0, ((ViewGroup) form.findViewById(R.id.ll_picture_container)).getChildCount());
        // Nothing was stored for this student and match.
        assertEquals(0, api.count("matchWorks", "matchId", "81002", "userId", "1101"));
    }

    // ---------------------------------------------------------------- offline applications

    /** Form steps in the order of its checks: {view id or "images"/"video", value, the check's toast while undone}. */
    private static final Object[][] FORM_111 = {
            {R.id.et_works_name, "智能垃圾桶", "请输入作品名称"}, {R.id.cb_radio_self, null, "请选择申报组别"},
            {R.id.et_leader_name, "李明", "请输入负责人姓名"}, {R.id.et_leader_id, "4403052010", "请输入负责人身份证号码"},
            {R.id.et_leader_school, "一小", "请输入负责人学校"}, {R.id.et_leader_phone, "1390000000", "请输入负责人电话"},
            {R.id.et_leader_phone, "13900000001", "负责人电话号码格式有误，请重新输入"}, {R.id.et_leader_parent, "李强", "请输入负责人家长姓名"},
            {R.id.et_leader_parent_phone, "12900000011", "请输入负责人家长电话"},
            {R.id.et_leader_parent_phone, "13900000011", "负责人家长电话号码格式有误，请重新输入"}, {R.id.et_leader_qq, "10001", "请输入负责人QQ或者微信号"},
            {R.id.et_teacher_name, "王建国", "请输入老师1的姓名"}, {R.id.et_teacher_id, "4403051980", "请输入老师1的身份证号"},
            {R.id.et_teacher_school, "一小", "请输入老师1的学校"}, {R.id.et_teacher_phone, "138000000011", "请输入老师1的电话"},
            {R.id.et_teacher_phone, "13800000001", "老师1的电话号码格式有误，请重新输入"}, {R.id.et_teacher_qq, "20002", "请输入老师1的QQ或者微信号"},
            {R.id.et_member1_name, "王小虎", null}, {R.id.et_works_desc, "会自己分类的垃圾桶", "请填写您的项目简介"},
            {"images", null, "要求上传3张作品图片"}};
    /**
     * Teacher form. 2380000000 has ten digits and starts with 2, so the next step's format check
     * fires; each invalid value exists to trigger the check of the step after it. There is no
     * picture step.
     */
    private static final Object[][] FORM_112 = {
            {R.id.et_teacher_name, "王建国", "请输入教师姓名"}, {R.id.cb_radio_team, null, "请选择申报组别"},
            {R.id.et_school_name, "一小", "请输入学校名称"}, {R.id.et_school_address, "科技路1号", "请输入学校地址"},
            {R.id.et_subject_name, "信息技术", "请输入任教学科"}, {R.id.et_age, "45", "请输入年龄"}, {R.id.cb_radio_men, null, "请选择性别"},
            {R.id.et_phone, "2380000000", "请输入联系电话"}, {R.id.et_phone, "13800000001", "联系电话格式有误，请重新输入"},
            {R.id.et_id_card, "4403051980", "请输入身份证号"}, {R.id.et_qq, "30003", "请输入QQ或者微信号"},
            {R.id.et_works_desc, "STEAM课程资源包", "请填写您的资源简介"}, {R.id.et_activity_name, "创客节", "请填写成果1的活动名称"},
            {R.id.et_win_project, "机器人", "请填写成果1的获奖项目"}, {R.id.et_win_level, "一等奖", "请填写成果1的获奖等级"},
            {R.id.et_join_student_num, "12", "请填写成果1的参与学生的数量"}};
    /**
     * Club form. 139000000 has nine digits and 1380000000a contains a letter, so each triggers the
     * format check of the step after it. The activity name has a null message, so it has no check
     * of its own.
     */
    private static final Object[][] FORM_113 = {
            {R.id.et_works_name, "机器人社", "请输入社团名称"}, {R.id.cb_radio_self, null, "请选择申报组别"},
            {R.id.et_school_name, "一小", "请输入学校全称"}, {R.id.et_school_address, "科技路1号", "请输入学校地址"},
            {R.id.et_leader_name, "李明", "请输入负责人姓名"}, {R.id.et_leader_class, "五1班", "请输入负责人班次"},
            {R.id.et_leader_phone, "139000000", "请输入负责人联系电话"}, {R.id.et_leader_phone, "13900000001", "负责人电话号码格式有误，请重新输入"},
            {R.id.et_leader_id, "4403052010", "请输入负责人身份证号码"}, {R.id.et_leader_qq, "10001", "请输入负责人QQ或者微信号"},
            {R.id.et_teacher_name, "赵敏", "请输入老师1的姓名"}, {R.id.et_teacher_class, "五1班", "请输入老师1的班级"},
            {R.id.et_teacher_phone, "1380000000a", "请输入老师1的联系电话"}, {R.id.et_teacher_phone, "13800000002", "老师1的电话号码格式有误，请重新输入"},
            {R.id.et_teacher_id, "4403051988", "请输入老师1的身份证号"}, {R.id.et_teacher_qq, "40004", "请输入老师1的QQ或者微信号"},
            {R.id.et_activity_name, "创客节", null}, {R.id.et_works_desc, "每周活动两次", "请填写您的社团简介"},
            {"images", null, "要求上传3张作品图片"}};
    /**
     * Work form. The .avi video still leaves the video check unmet, so the same message is
     * expected again before the .mp4 is added. The other description has no check, and the teacher
     * phone has no format step.
     */
    private static final Object[][] FORM_114 = {
            {R.id.et_works_name, "自动浇花器", "请填写作品名称"}, {R.id.cb_radio_middle, null, "请选择申报组别"},
            {R.id.et_author_name, "李明", "请填写报名人"}, {R.id.et_teacher_name, "王建国", "请填写指导老师姓名"},
            {R.id.et_teacher_phone, "13800000001", "请填写指导老师联系电话"}, {R.id.et_school_name, "一小", "请填写学校名称"},
            {R.id.et_class_name, "五1班", "请填写班级名称"}, {R.id.et_other_desc, "土壤干了就浇水", null},
            {"video", "演示.avi", "请添加作品展示与说明录像 mp4文件"}, {"video", "演示.mp4", "请添加作品展示与说明录像 mp4文件"}};

    @Test
    public void offlineApplicationButtonAnswersEachState() {
        loginAs("student");
        // 81103 is before sign-up opens and 81104 after it closes. The offline button first asks
        // for a project, and the state toast follows the pick.
        String[][] cases = {{"81103", "报名未开始"}, {"81104", "报名已结束了哦"}};
        for (String[] c : cases) {
            Activity detail = detail(c[0], "2");
            click(detail, R.id.tv_course_submit_btn);
            pickRow(detail, "CompetitionOffLinePorjectDialog", R.id.list_view, 0);
            toast(c[1]);
        }
        // Removing every offline project of 81101 leaves the dialog nothing to list, so the button
        // shows a toast instead.
        api.remove("matchOfflineProjects", "matchId", "81101");
        click(detail("81101", "2"), R.id.tv_course_submit_btn);
        toast("可报名项目为空，请联系管理员");
    }

    @Test
    public void studentAppliesWithTemplate111AndCannotApplyTwice() throws Exception {
        loginAs("student");
        Activity detail = detail("81101", "2");
        // Position 0 of the project dialog opens template 111.
        Activity form = openForm(detail, 0);
        fill(form, FORM_111, false);
        // Adds a second teacher block. The name typed into child 0 of its container comes back as
        // declareTeacherList[1].
        click(form, R.id.tv_add_teacher);
        type(((ViewGroup) form.findViewById(R.id.ll_teacher_container)).getChildAt(0).findViewById(R.id.et_teacher_name), "孙浩");
        pickFile(form, R.id.tv_choose_file, file("计划书.docx", "doc".getBytes()));
        // Project 84001, user 1101.
        JsonObject row = submit(form, "84001", "1101");
        assertEquals("111 1", values(row, "templateType", "declareId"));
        // The opus cover is the resourceId of the first picture.
        assertEquals(values(at(row, "pictureList", 0), "resourceId"), values(row.getAsJsonObject("opus"), "cover"));
        // Member 0 is the leader: name, isAdmin 1, and the parent phone that was typed last.
        assertEquals("李明 1 13900000011", values(at(row, "declareMemberList", 0), "name", "isAdmin", "parentPhone"));
        assertEquals("王小虎 孙浩", values(at(row, "declareMemberList", 1), "name") + " " + values(at(row, "declareTeacherList", 1), "name"));
        assertStored(row.getAsJsonArray("pictureList"), 3);
        assertStored(row.getAsJsonArray("attachmentList"), 1);

        // A second application to the same project is refused after the project is picked.
        click(detail, R.id.tv_course_submit_btn);
        pickRow(detail, "CompetitionOffLinePorjectDialog", R.id.list_view, 0);
        toast("已经报过名啦");
    }

    @Test
    public void teacherAppliesWithTemplate112() throws Exception {
        loginAs("teacher");
        Activity form = openForm(detail("81101", "2"), 1);
        // The teacher form opens with name, school, phone and ID already filled in.
        assertEquals("王建国 南山实验小学 13800000001 440305198001010011", text(form, R.id.et_teacher_name) + " "
                + text(form, R.id.et_school_name) + " " + text(form, R.id.et_phone) + " " + text(form, R.id.et_id_card));
        fill(form, FORM_112, false);
        // The added achievement block's activity name is stored as steamResultList[1].
        click(form, R.id.tv_add_acievement);
        type(((ViewGroup) form.findViewById(R.id.ll_achievement_container)).getChildAt(0).findViewById(R.id.et_activity_name), "科技周");
        pickFile(form, R.id.tv_choose_file, file("教案.pdf", "pdf".getBytes()));
        JsonObject row = submit(form, "84002", "1001");
        // sex 1 follows the men radio in FORM_112, and schoolId holds 201 rather than the typed
        // school text.
        assertEquals("2 201 信息技术 1 13800000001", values(row, "declareId") + " "
                + values(row.getAsJsonObject("steamTemplate"), "schoolId", "teach", "sex", "phone"));
        assertEquals("科技周", values(at(row, "steamResultList", 1), "name"));
        assertStored(row.getAsJsonArray("attachmentList"), 1);
    }

    @Test
    public void studentAppliesWithTemplate113() throws Exception {
        loginAs("student");
        Activity form = openForm(detail("81101", "2"), 2);
        fill(form, FORM_113, false);
        // pictures gone when the upload starts: the wait ends with the failure; back again, they go up
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Renames every cached file whose name starts with pic to moved-…, so the uploads find no
        // file.
        for (File f : dir.listFiles((d, name) -> name.startsWith("pic"))) {
            assertTrue(f.renameTo(new File(dir, "moved-" + f.getName())));
        }
        click(form, R.id.btn_submit);
        toast("图片上传失败，稍后再试");
        // After the failed upload, the latest dialog shown is closed.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        for (File f : dir.listFiles((d, name) -> name.startsWith("moved-"))) {
            // substring(6) drops the six characters of "moved-" and gives each file its old name
            // back.
            assertTrue(f.renameTo(new File(dir, f.getName().substring(6))));
        }
        // The second submit succeeds now that the files are back in place.
        JsonObject row = submit(form, "84003", "1101");
        assertEquals("201 五1班 赵敏 创客节", values(row.getAsJsonObject("corporationTemplate"), "schoolId") + " "
                + values(at(row, "corporationMemberList", 0), "shift") + " " + values(at(row, "corporationTeacherList", 0), "name")
                + " " + values(at(row, "corporationResultList", 0), "name"));
        assertStored(row.getAsJsonArray("pictureList"), 3);
    }

    @Test
    public void studentAppliesWithTemplate114AndItsVideo() throws Exception {
        loginAs("student");
        Activity form = openForm(detail("81101", "2"), 3);
        fill(form, FORM_114, false);
        pickFile(form, R.id.tv_choose_file, file("电路图.pdf", "pdf".getBytes()));
        JsonObject row = submit(form, "84004", "1101");
        String cover = values(row.getAsJsonObject("opus"), "cover");
        // The cover holds "videoId=" (8 characters) followed by the id, and the server holds the
        // video under vod/ plus that id.
        assertTrue(cover, cover.startsWith("videoId=") && api.hasFile("vod/" + cover.substring(8)));
        // declareId is 2. classId and teacherId hold the typed class and teacher names, and
        // schoolId holds 201.
        assertEquals("2 李明 201 五1班 王建国", values(row, "declareId") + " "
                + values(row.getAsJsonObject("worksTemplate"), "author", "schoolId", "classId", "teacherId"));
        assertStored(row.getAsJsonArray("attachmentList"), 1);
    }

    @Test
    public void offlineFormsCheckTheirFieldsInOrder() throws Exception {
        loginAs("teacher");
        Object[][][] forms = {FORM_111, FORM_112, FORM_113, FORM_114};
        for (int i = 0; i < forms.length; i++) {
            // Each form is opened from a new detail screen, with dialog position i going with
            // forms[i]. fill with checks never taps submit after its last step.
            fill(openForm(detail("81101", "2"), i), forms[i], true);
        }
        // No application was stored for the teacher, 1001.
        assertEquals(0, api.count("matchOfflineOpus", "matchId", "81101", "userId", "1001"));
    }

    // ---------------------------------------------------------------- helpers

    private Activity detail(String matchId, String type) {
        // MATCH_ID picks the match, and COMPETITION_MATCH_TYPE is "1" for the online tests and "2"
        // for the offline ones.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailActivity.class)
                .putExtra("MATCH_ID", matchId).putExtra("COMPETITION_MATCH_TYPE", type);
        final Activity detail = Robolectric.buildActivity(CompetitionDetailActivity.class, intent).setup().get();
        // The title is set once the match has loaded, so every test starts from a loaded screen.
        waitFor(() -> !text(detail, R.id.tv_competition_title).isEmpty());
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(View view, String value) {
        ((TextView) view).setText(value);
    }

    private static DialogFragment dialog(Activity activity, String tag) {
        // Idles the main looper first, so that pending fragment transactions, such as a dialog
        // just shown, are committed before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a row of the list in the dialog shown under tag. */
    private static void pickRow(Activity activity, String tag, int listId, int position) {
        // Waits for the dialog, which may show only after a load.
        waitFor(() -> dialog(activity, tag) != null);
        ListView list = dialog(activity, tag).getView().findViewById(listId);
        // The row is built new and not attached to the list, so its click goes to a listener on
        // the row itself.
        click(list.getAdapter().getView(position, null, list));
    }

    /** Ticks rows of the check-box dialog and confirms. */
    private static void checkRows(Activity activity, int... positions) {
        waitFor(() -> dialog(activity, "ItemListSelectorDialog") != null);
        View d = dialog(activity, "ItemListSelectorDialog").getView();
        ListView list = d.findViewById(R.id.list_view);
        // Ticks the check box on a newly built row for each position, then taps confirm.
        for (int p : positions) {
            ((CheckBox) list.getAdapter().getView(p, null, list).findViewById(R.id.cb_view)).setChecked(true);
        }
        click(d.findViewById(R.id.tv_confirm));
    }

    private static File file(String name, byte[] bytes) throws IOException {
        // Files go to the cache directory, and a name used again overwrites the earlier file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    /** From the detail screen: the project at position in the project dialog, then its form. */
    private static Activity openForm(Activity detail, int position) {
        click(detail, R.id.tv_course_submit_btn);
        // Tapping the detail button opens the project dialog; the form for the picked row is
        // started from the detail screen.
        pickRow(detail, "CompetitionOffLinePorjectDialog", R.id.list_view, position);
        return opened(detail);
    }

    /** The screen the activity starts next, once it has been started. */
    private static Activity opened(Activity from) {
        // peek leaves the intent in place so that next() can take it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Waits for a toast with the text (other screens may toast too), then forgets the toasts. */
    private static void toast(String text) {
        // showedToast matches any toast since the last reset, not only the latest one, so a toast
        // from another screen in between does not hide it.
        waitFor(() -> ShadowToast.showedToast(text));
        // Clearing means a later wait for the same text needs a new toast.
        ShadowToast.reset();
    }

    /**
     * Does the steps; with checks, the form's fields are emptied first and before each step a tap
     * on submit must show that step's check.
     */
    private static void fill(Activity form, Object[][] steps, boolean checks) throws IOException {
        for (Object[] step : steps) {
            // With checks, every EditText named in the steps is emptied first, so prefilled fields
            // such as the teacher's cannot meet a check early. Check boxes and the image and video
            // steps are left as they are.
            if (checks && step[0] instanceof Integer && form.findViewById((Integer) step[0]) instanceof EditText) {
                type(form, (Integer) step[0], "");
            }
        }
        for (Object[] step : steps) {
            // The step's message is expected before the step is done; steps with a null message
            // are filled without a check.
            if (checks && step[2] != null) {
                click(form, R.id.btn_submit);
                toast((String) step[2]);
            }
            if ("images".equals(step[0])) {
                pickImages(form, 3);
            } else if ("video".equals(step[0])) {
                File video = file((String) step[1], "video".getBytes());
                // Gives the retriever a frame at time 1 for this path, so reading a frame of the
                // video returns an 8×8 bitmap.
                ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
                pickFile(form, R.id.tv_choose_work_file, video);
            } else if (form.findViewById((Integer) step[0]) instanceof CheckBox) {
                click(form, (Integer) step[0]);
            } else {
                type(form, (Integer) step[0], (String) step[1]);
            }
        }
    }

    /** Submits the form; after 添加成功 gives the application the stand-in keeps. */
    private JsonObject submit(Activity form, String projectId, String userId) {
        // Clears the toasts first, because a file pick leaves its 添加成功 toast behind, and that
        // toast would end the wait before the submission has an answer.
        ShadowToast.reset();
        click(form, R.id.btn_submit);
        toast("添加成功");
        assertTrue(form.isFinishing());
        // matchId is 81101 in every submit call here.
        return api.first("matchOfflineOpus", "matchId", "81101", "projectId", projectId, "userId", userId);
    }

    /** The values of the keys (objects and arrays as JSON), joined by spaces. */
    private static String values(JsonObject o, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String key : keys) {
            // Values are separated by single spaces, with no space in front of the first one.
            b.append(b.length() > 0 ? " " : "").append(ApiStandIn.str(o, key));
        }
        return b.toString();
    }

    private static JsonObject at(JsonObject row, String key, int i) {
        return row.getAsJsonArray(key).get(i).getAsJsonObject();
    }

    /**
     * Counts pictures across all calls, so each pick writes new files (pic1.png, pic2.png and so
     * on) and never uses a name twice.
     */
    private static int pictures;

    /** Taps the picture button and answers the picker with n new small PNG files. */
    private static void pickImages(Activity activity, int n) throws IOException {
        click(activity, R.id.ll_choose_image);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Every picked picture holds the same 4×4 bitmap compressed to PNG.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The first file starts the ClipData and the loop adds the other n−1. With the counter at
        // k, n = 3 writes pic(k+1) to pic(k+3).
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(file("pic" + (++pictures) + ".png", png.toByteArray())));
        for (int i = 1; i < n; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(file("pic" + (++pictures) + ".png", png.toByteArray()))));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // The result is delivered for the intent that the tap started.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a file button and answers the system chooser with the file. */
    private static void pickFile(Activity activity, int buttonId, File f) {
        click(activity, buttonId);
        // The chooser intent is the one answered, and the result carries the file's URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** n resources whose files the OSS stand-in holds. */
    private void assertStored(JsonArray resources, int n) {
        // Exactly n entries. Each resourceId is a URL under the server's oss prefix, and the
        // server holds the file at the path after the base URL.
        assertEquals(n, resources.size());
        for (int i = 0; i < n; i++) {
            String url = resources.get(i).getAsJsonObject().get("resourceId").getAsString();
            assertTrue(url, url.startsWith(api.baseUrl() + "oss/xk100-com-maker/") && api.hasFile(url.substring(api.baseUrl().length())));
        }
    }
}
