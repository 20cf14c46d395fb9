/*
 * Drives the account screens the way a user would, against the server held in api: logging in from
 * the Me tab, registering a teacher and a student through the five register steps and logging in
 * as each, changing the avatar, the settings screen, feedback, what a logged-out user is refused,
 * and the register steps' input checks. Login state lives in CommonManager and DBManager and
 * carries from one screen to the next. The helpers meTab and step find a fragment's view by its
 * class, because the tabs and the steps reuse the same view ids. schoolsFor and pickClass repeat
 * their action inside waitFor until a list loaded in the background shows up.
 */
package com.xk.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import apistub.ApiStandIn;

import com.google.gson.JsonObject;
import com.lanmerio.base.flame.FlameTestActivity;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.ui.view.login.LoginActivity;
import com.xk.maker.ui.view.login.register.RegisterActivity;
import com.xk.maker.ui.view.login.register.RegisterStep1Fragment;
import com.xk.maker.ui.view.login.register.RegisterStep2Fragment;
import com.xk.maker.ui.view.login.register.RegisterStep3Fragment;
import com.xk.maker.ui.view.login.register.RegisterStep4Fragment;
import com.xk.maker.ui.view.login.register.RegisterStep5Fragment;
import com.xk.maker.ui.view.me.AboutActivity;
import com.xk.maker.ui.view.me.FeedBackActivity;
import com.xk.maker.ui.view.me.MeFragment;
import com.xk.maker.ui.view.me.SettingActivity;
import com.xk.maker.utils.DBManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: log in, register, change the avatar, settings, feedback; and the rules they rest on. */
public class AccountJobsTest extends AppTest {

    @Test
    public void logInFromTheMeTab() {
        // setup() takes the home screen through create, start and resume, so the Me tab can be
        // opened and tapped straight away.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View me = meTab(home.get());
        click(me.findViewById(R.id.btn_login));
        // next() builds the screen that home started as a separate activity, so whether the login
        // screen finishes can be checked apart from home.
        Activity login = next(home.get());
        assertEquals(LoginActivity.class, login.getClass());

        // The three failed taps go through the login checks in order: empty account, then empty
        // password, then a password the server rejects; the screen must still be open after the
        // last one.
        click(login, R.id.btn_login);
        waitForToast("请输入账号/手机号/邮箱");
        // The account is typed with spaces around it, and the successful login below keeps this
        // field as it is, so the padded account is accepted.
        type(login, R.id.et_login_account, " teacher ");
        click(login, R.id.btn_login);
        waitForToast("请输入密码");
        type(login, R.id.et_login_pass, "wrong");
        click(login, R.id.btn_login);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.et_login_pass, "teacher123");
        click(login, R.id.btn_login);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // CommonManager holds the id the server returned for the teacher account, 1001, once the
        // login succeeds.
        assertEquals("1001", CommonManager.getInstance().getUserId());

        // The Me tab is checked only after home is paused and resumed. By then it should show the
        // stored login: the name is visible, and the login button is INVISIBLE, not GONE, so it
        // keeps its space.
        home.pause().resume();
        TextView name = (TextView) me.findViewById(R.id.tv_user_name);
        assertEquals("王建国", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(View.INVISIBLE, me.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void registerATeacherAndAStudentWhoThenLogIn() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View me = meTab(home.get());
        // The teacher passes null as className, so no class is picked; the stored user gets
        // identity 1 and school 201, the school picked in step 2.
        registerAndLogIn(home.get(), me, R.id.rl_teacher_register, "newteacher", null, "440305198503151238", "13700000001");
        JsonObject teacher = api.where("users", "account", "newteacher").get(0);
        assertEquals("1", ApiStandIn.str(teacher, "identity"));
        assertEquals("201", ApiStandIn.str(teacher, "schoolId"));

        // Clears the stored login so that after the resume the Me tab shows its login button
        // again, which the second registration starts from.
        DBManager.deleteLoginInfo();
        home.pause().resume();
        // The student picks class row 1 and gives an e-mail address instead of a phone number; the
        // stored user has identity 0 and class 302.
        registerAndLogIn(home.get(), me, R.id.rl_student_register, "newstudent", "三年级二班", "440305201107084568", "new@example.com");
        JsonObject student = api.where("users", "account", "newstudent").get(0);
        assertEquals("0", ApiStandIn.str(student, "identity"));
        assertEquals("302", ApiStandIn.str(student, "classId"));
    }

    /** Me tab, login, the five register steps (className null for a teacher), then logs in as the new user. */
    private void registerAndLogIn(HomeActivity home, View me, int type, String account, String className, String idCode, String phoneOrEmail) {
        // This tap only works while no one is logged in, when the Me tab shows its login button.
        click(me.findViewById(R.id.btn_login));
        Activity login = next(home);
        click(login, R.id.tv_register);
        RegisterActivity reg = (RegisterActivity) next(login);
        // type is the view id of the role row in step 1, teacher or student.
        click(step(reg, RegisterStep1Fragment.class).findViewById(type));

        View step2 = step(reg, RegisterStep2Fragment.class);
        // The class field is shown only to a student: it is GONE when className is null.
        assertEquals(className == null ? View.GONE : View.VISIBLE, step2.findViewById(R.id.tv_register_class).getVisibility());
        ((TextView) step2.findViewById(R.id.et_register_user_name)).setText(account);
        // Filtering on this district name leaves exactly one school row.
        ListView schools = schoolsFor(step2, "南山");
        assertEquals(1, schools.getAdapter().getCount());
        click(row(schools, 0));
        assertEquals("南山实验小学", ((TextView) step2.findViewById(R.id.tv_register_school)).getText().toString());
        if (className != null) {
            // pickClass returns the text the class field shows after the tapped row.
            assertEquals(className, pickClass(reg, step2, 1));
        }
        click(step2.findViewById(R.id.btn_next));

        View step3 = step(reg, RegisterStep3Fragment.class);
        ((TextView) step3.findViewById(R.id.et_register_name)).setText("新用户");
        ((TextView) step3.findViewById(R.id.et_register_IdCard)).setText(idCode);
        click(step3.findViewById(R.id.btn_next));

        View step4 = step(reg, RegisterStep4Fragment.class);
        ((TextView) step4.findViewById(R.id.et_register_phone)).setText(phoneOrEmail);
        // Sending a code toasts success and turns the button text into a countdown ending with the
        // seconds suffix.
        click(step4.findViewById(R.id.tv_send_msg));
        waitForToast("发送成功");
        assertTrue(((TextView) step4.findViewById(R.id.tv_send_msg)).getText().toString().endsWith("秒后重新获取"));
        ((TextView) step4.findViewById(R.id.et_verify_code)).setText(api.lastCode(phoneOrEmail));
        click(step4.findViewById(R.id.btn_next));

        View step5 = step(reg, RegisterStep5Fragment.class);
        ((TextView) step5.findViewById(R.id.et_login_pass)).setText("pass1234");
        ((TextView) step5.findViewById(R.id.et_login_pass_repeat)).setText("pass1234");
        // Both password fields hold the same value. On success the register screen finishes, and
        // the login screen under it is used again for the login below.
        click(step5.findViewById(R.id.btn_next));
        waitForToast("注册成功！");
        assertTrue(reg.isFinishing());

        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_pass, "pass1234");
        click(login, R.id.btn_login);
        waitForToast("登录成功");
        // The logged-in id must equal the id the server gave the new account.
        assertEquals(ApiStandIn.str(api.where("users", "account", account).get(0), "id"), CommonManager.getInstance().getUserId());
    }

    @Test
    public void changeTheAvatarFromTheMeTab() throws IOException {
        // The student login is stored before home starts, so the Me tab opens logged in.
        loginAs("student");
        HomeActivity home = start(HomeActivity.class);
        click(meTab(home).findViewById(R.id.face));
        // tv_item2 in the selector dialog is the choice that starts a content pick, as the action
        // of the next intent shows.
        click(dialog(home, "ItemSelectorDialog").getView().findViewById(R.id.tv_item2));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // The bytes that Base64.decode returns are written to me.png in the cache directory, so
        // the pick result points at a file that exists.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(png);
        }
        // Hands the file URI back as the picker's result; the test expects the upload and the
        // profile update to follow from it.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitForToast("修改成功");

        String face = CommonManager.getInstance().getUserHeadImage();
        // After the change, CommonManager and the server's record for user 1101 hold the same
        // avatar URL.
        assertEquals(face, ApiStandIn.str(api.user("1101"), "face"));
        assertTrue(face.startsWith(api.baseUrl() + "oss/xk100-com-maker/"));
        // The part of the URL after the base URL is the storage path under which the server must
        // hold the uploaded file.
        assertTrue(api.hasFile(face.substring(api.baseUrl().length())));
    }

    @Test
    public void settingsSwitchCleanAboutUpdateFlameAndLogOut() throws IOException {
        loginAs("teacher");
        // A file of 1536 KiB under test_save_cache sets the cache size the settings screen
        // reports: 1536 × 1024 = 1,572,864 bytes, which is 1.5 MB at 1024 × 1024 bytes per MB.
        File cache = new File(Environment.getExternalStorageDirectory(), "test_save_cache/v");
        // mkdirs returns false when the folder already exists, so isDirectory accepts that case
        // too.
        assertTrue(cache.getParentFile().mkdirs() || cache.getParentFile().isDirectory());
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[1536 * 1024]);
        }
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View me = meTab(home.get());
        click(me.findViewById(R.id.rl_setting));
        SettingActivity setting = (SettingActivity) next(home.get());

        // The Wi-Fi-only switch starts off: the first tap turns it on and the second turns it off
        // again.
        click(setting, R.id.iv_switch_btn);
        assertTrue(CommonManager.getInstance().getIsAllowVideoOnlyWifiPlay());
        click(setting, R.id.iv_switch_btn);
        assertFalse(CommonManager.getInstance().getIsAllowVideoOnlyWifiPlay());

        assertEquals("1.5MB", ((TextView) setting.findViewById(R.id.tv_clean)).getText().toString());
        // Cleaning deletes the file, toasts the amount freed, and sets the label back to 0.0MB.
        click(setting, R.id.rl_clean);
        waitForToast("清除了1.5MB缓存");
        assertFalse(cache.exists());
        assertEquals("0.0MB", ((TextView) setting.findViewById(R.id.tv_clean)).getText().toString());

        // About opens a screen, version update only shows a toast, and the flame test button opens
        // FlameTestActivity.
        click(setting, R.id.rl_about);
        assertEquals(AboutActivity.class, next(setting).getClass());
        click(setting, R.id.rl_version_update);
        waitForToast("敬请期待");
        click(setting, R.id.btn_flame_test);
        assertEquals(FlameTestActivity.class, next(setting).getClass());

        // Log-out first asks through CommonTipMessageDialog. Only the dialog's confirm button logs
        // out and finishes the settings screen.
        click(setting, R.id.btn_quit);
        DialogFragment ask = dialog(setting, "CommonTipMessageDialog");
        assertEquals("是否确认注销？", ((TextView) ask.getView().findViewById(R.id.tv_tip)).getText().toString());
        click(ask.getView().findViewById(R.id.tv_confirm));
        waitForToast("已退出登录");
        assertTrue(setting.isFinishing());
        assertFalse(CommonManager.getInstance().checkLogin());
        // After the resume the login button is visible again and the name is GONE.
        home.pause().resume();
        assertEquals(View.VISIBLE, me.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_user_name).getVisibility());
    }

    @Test
    public void sendFeedbackFromTheMeTab() {
        loginAs("student");
        HomeActivity home = start(HomeActivity.class);
        click(meTab(home).findViewById(R.id.rl_msg_back));
        Activity feedback = next(home);
        assertEquals(FeedBackActivity.class, feedback.getClass());

        // new char[120] holds 120 '\0' characters, which replace turns into 'a'. The field keeps
        // only 100 of them, and the counter reads 100/100.
        type(feedback, R.id.et_content, new String(new char[120]).replace('\0', 'a'));
        assertEquals(100, ((TextView) feedback.findViewById(R.id.et_content)).length());
        assertEquals("100/100", ((TextView) feedback.findViewById(R.id.et_discussion_content)).getText().toString());
        // Spaces alone count as no content.
        type(feedback, R.id.et_content, "   ");
        click(feedback, R.id.btn_submit);
        waitForToast("请输入内容");
        type(feedback, R.id.et_content, "希望多一些机器人课程");
        click(feedback, R.id.btn_submit);
        waitForToast("提交成功，感谢您的宝贵意见，我们将尽快采纳!");
        assertTrue(feedback.isFinishing());
        // Exactly one feedback row exists from user 1101, the student logged in above, with this
        // text.
        assertEquals(1, api.where("feedback", "userId", "1101", "content", "希望多一些机器人课程").size());
    }

    /** The logged-out gates: no avatar picker, no log-out button, feedback refused by the server. */
    @Test
    public void loggedOutUserGetsNoAvatarPickerNoLogoutAndNoFeedback() {
        // loginAs is never called here, so every step runs logged out.
        HomeActivity home = start(HomeActivity.class);
        View me = meTab(home);
        click(me.findViewById(R.id.face));
        // Tapping the avatar opens no selector dialog.
        assertNull(dialog(home, "ItemSelectorDialog"));

        click(me.findViewById(R.id.rl_setting));
        // On the settings screen built from the started intent, the log-out button is GONE.
        assertEquals(View.GONE, next(home).findViewById(R.id.btn_quit).getVisibility());

        click(me.findViewById(R.id.rl_msg_back));
        Activity feedback = next(home);
        // Counts the feedback rows first, so the last check can show that the refused submission
        // stored nothing.
        int before = api.where("feedback").size();
        type(feedback, R.id.et_content, "匿名意见");
        click(feedback, R.id.btn_submit);
        // The server's refusal arrives as a toast that ends with code 401 and its message;
        // endsWith accepts whatever text comes before them.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("401请先登录");
            }
        });
        assertFalse(feedback.isFinishing());
        assertEquals(before, api.where("feedback").size());
    }

    /** Each register step's checks, the ID-number validator's branches, and the server's refusal. */
    @Test
    public void registerStepsRejectBadInput() {
        // Starts at the login screen directly. The student row below leads to a step 2 that
        // requires a class.
        Activity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity reg = (RegisterActivity) next(login);
        click(step(reg, RegisterStep1Fragment.class).findViewById(R.id.rl_student_register));

        View step2 = step(reg, RegisterStep2Fragment.class);
        // Each expect taps step 2's next button and waits for the message of the first check not
        // yet met: user name, then school, then class.
        expect(step2, "请输入用户名");
        ((TextView) step2.findViewById(R.id.et_register_user_name)).setText("teacher");
        expect(step2, "请选择学校");
        // An empty filter lists all four schools.
        ListView schools = schoolsFor(step2, "");
        assertEquals(4, schools.getAdapter().getCount());
        click(row(schools, 0));
        expect(step2, "请选择班级");
        pickClass(reg, step2, 0);
        // editing the picked school's name drops the pick
        schools = schoolsFor(step2, "");
        // Once the school text is set again, the earlier pick no longer counts, so the school
        // check fires once more.
        expect(step2, "请选择学校");
        click(row(schools, 0));
        pickClass(reg, step2, 0);
        click(step2.findViewById(R.id.btn_next));

        View step3 = step(reg, RegisterStep3Fragment.class);
        expect(step3, "请输入您的真实姓名");
        ((TextView) step3.findViewById(R.id.et_register_name)).setText("王五");
        expect(step3, "请输入您的身份证号码");
        // Each number is the accepted 440305198503151238 with one change: 16 characters long, a
        // letter A among the digits, month 13, first two digits 99, or last character 9 instead of
        // 8. Each is paired with the message step 3 must show for it.
        String[][] ids = {
                {"4403051985031512", "身份证号码长度应该为15位或18位。"},
                {"44030519850315A238", "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。"},
                {"440305198513151238", "身份证月份无效"},
                {"990305198503151235", "身份证地区编码错误。"},
                {"440305198503151239", "身份证无效，不是合法的身份证号码"}};
        // For each row, sets the field and taps next, so the messages are checked one after
        // another.
        for (String[] id : ids) {
            ((TextView) step3.findViewById(R.id.et_register_IdCard)).setText(id[0]);
            expect(step3, id[1]);
        }
        ((TextView) step3.findViewById(R.id.et_register_IdCard)).setText("440305198503151238");
        click(step3.findViewById(R.id.btn_next));

        View step4 = step(reg, RegisterStep4Fragment.class);
        // An empty contact field is refused when next is tapped.
        expect(step4, "请输入您的手机号或者邮箱");
        TextView phone = (TextView) step4.findViewById(R.id.et_register_phone);
        phone.setText("12345");
        click(step4.findViewById(R.id.tv_send_msg));
        waitForToast("请输入正确的手机号码/邮箱");
        // The next refusal has the same text, so the old toast is cleared; otherwise waitForToast
        // would pass on it at once.
        ShadowToast.reset();
        phone.setText("a@b.c");
        click(step4.findViewById(R.id.tv_send_msg));
        waitForToast("请输入正确的手机号码/邮箱");
        // The server recorded no code for the refused address.
        assertNull(api.lastCode("a@b.c"));
        // With a valid number but no code typed in, next asks for the code.
        phone.setText("13700000009");
        expect(step4, "请输入您收到的验证码");
        ((TextView) step4.findViewById(R.id.et_verify_code)).setText("123456");
        click(step4.findViewById(R.id.btn_next));

        View step5 = step(reg, RegisterStep5Fragment.class);
        expect(step5, "请输入登录密码");
        ((TextView) step5.findViewById(R.id.et_login_pass)).setText("abc");
        // The password checks fire one at a time: first field empty, then repeat field empty, then
        // abc against abd.
        expect(step5, "请再次输入登录密码");
        ((TextView) step5.findViewById(R.id.et_login_pass_repeat)).setText("abd");
        expect(step5, "两次输入的密码不一致，请重新输入");
        ((TextView) step5.findViewById(R.id.et_login_pass_repeat)).setText("abc");
        // With matching passwords the request reaches the server. It refuses because the user name
        // teacher is already taken (code 206), and the register screen stays open.
        expect(step5, "注册失败，206该用户名已被注册");
        assertFalse(reg.isFinishing());
    }

    /**
     * Taps the given step's own next button, then waits for the toast.
     */
    private static void expect(View step, String toast) {
        click(step.findViewById(R.id.btn_next));
        waitForToast(toast);
    }

    /** Opens the Me tab and returns its view (ids repeat in the other tabs). */
    private static View meTab(HomeActivity home) {
        // After the tab tap the fragments are scanned; the first MeFragment found supplies the
        // view, and if there is none the test fails.
        click(home, R.id.ll_tab_me);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** The view of the register step (all five steps share ids such as btn_next). */
    private static View step(RegisterActivity reg, Class<? extends Fragment> type) {
        // Matches by class, as meTab does, because the five steps reuse the same ids.
        for (Fragment f : reg.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the class list (again while it is still loading), checks it holds school 201's classes, picks one. */
    private static String pickClass(final RegisterActivity reg, View step2, int position) {
        final TextView classView = (TextView) step2.findViewById(R.id.tv_register_class);
        // The tap is repeated inside waitFor because the classes load in the background, and a tap
        // before they arrive opens no dialog.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(classView);
                return dialog(reg, "ItemListSelectorDialog") != null;
            }
        });
        ListView classes = (ListView) dialog(reg, "ItemListSelectorDialog").getView().findViewById(R.id.list_view);
        // School 201 has two classes, so position must be 0 or 1.
        assertEquals(2, classes.getAdapter().getCount());
        click(row(classes, position));
        return classView.getText().toString();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Returns null when no fragment carries the tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Types into the school field (again while the list is still loading) until the pop-up list shows. */
    private static ListView schoolsFor(View step2, final String text) {
        final TextView school = (TextView) step2.findViewById(R.id.tv_register_school);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Setting the text again on each try gives the app another chance to show the
                // pop-up once the schools have loaded.
                school.setText(text);
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.isShowing();
            }
        });
        // The list is read from the latest pop-up window the application has shown.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_list);
    }

    private static View row(ListView list, int position) {
        // getView with no recycled view builds a new row that is not attached to the list, so a
        // click on it reaches only a listener set on the row itself.
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }
}
