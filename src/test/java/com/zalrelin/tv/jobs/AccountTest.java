/*
 * Drives the app's account screens end to end as a user would: each test opens the home screen on
 * the Me tab, follows taps to the screens the app asks to start, types into fields, and then
 * checks both the app's session (login, user, channel, token) and the test server's stored rows
 * and request counts. The helpers chain: tap clicks and hands over to next, which waits for a
 * started intent of the app other than the opening ad, and code asks the server for a fresh
 * verification code and types it in. Success paths come first, then rule and error paths that look
 * for a toast and check that no request or row change happened.
 */
package com.zalrelin.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrelin.tv.AppHarness;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.ui.ad.activity.StartADActivity;
import com.zalrelin.tv.ui.home.activity.MainActivityCopy;
import com.zalrelin.tv.ui.other.activity.SwitchUserChannelActivity;
import com.zalrelin.tv.ui.setting.SetUpActivity;
import com.zalrelin.tv.ui.user.activity.AccountSettingActivity;
import com.zalrelin.tv.ui.user.activity.BindPhoneActivity;
import com.zalrelin.tv.ui.user.activity.ChangePhoneFirstActivity;
import com.zalrelin.tv.ui.user.activity.ChangePhoneSecondActivity;
import com.zalrelin.tv.ui.user.activity.PasswordLoginActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.ui.user.activity.RegisterActivity;
import com.zalrelin.tv.ui.user.activity.ResetPasswordActivity;
import com.zalrelin.tv.ui.user.activity.UpdatePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Logging in, registering, passwords, phones, logging out and switching channels. */
public class AccountTest extends AppHarness {

    /** The home shell from the launcher with the Me tab shown (the opening ad is left unstarted). */
    private static Activity meTab() {
        // Tab index 2 is the third child of the home tab bar.
        Activity home = launch();
        tapHomeTab(home, 2);
        // The Me page's user row appearing shows that the tab's page has been built.
        waitUntil("the Me tab", () -> home.findViewById(R.id.layout_user_channel) != null);
        return home;
    }

    /**
     * Taps without expecting a new screen, unlike tap below.
     */
    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps the view and starts the screen the app asks for. */
    private static Activity tap(Activity screen, int id) {
        click(screen, id);
        return next();
    }

    /** The next screen of the app it asks for; the opening ad and the permission requests of the start are left out. */
    private static Activity next() {
        Intent[] next = new Intent[1];
        // Each poll removes one intent from the queue, so intents without a component (system
        // screens such as permission requests) and the ad screen are consumed and skipped until
        // the app's own next screen appears.
        waitUntil("a screen to be started", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && !next[0].getComponent().getClassName().equals(StartADActivity.class.getName()));
        return start(next[0]);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen (through the captcha) and types the one the server sent. */
    private static void code(Activity screen, int button, int field, String to) {
        // The previous code is remembered so that the wait needs a newly sent one; a code left
        // from an earlier request for the same address would not end it.
        String before = server.lastCode(to);
        click(screen, button);
        waitUntil("the code for " + to, () -> server.lastCode(to) != null && !server.lastCode(to).equals(before));
        type(screen, field, server.lastCode(to));
    }

    private static Map<String, Object> user(String mobile) {
        // Linear search of the server's users by mobile; null means no account holds that number.
        for (Map<String, Object> u : server.state("users")) if (mobile.equals(u.get("mobile"))) return u;
        return null;
    }

    /** Waits for the app's message among those shown in this test (its toasts carry a view of their own). */
    private static void toast(String text) {
        waitUntil("the message " + text, () -> {
            // Toasts shown earlier in the same test count too, so a message already shown also
            // ends the wait.
            for (Toast t : shadowOf(app()).getShownToasts()) if (t.getView() != null && texts(t.getView()).contains(text)) return true;
            return false;
        });
    }

    private static String wrong(String code) {
        // Always returns a six-digit code different from the given one: "111111" when the real
        // code is "000000", otherwise "000000".
        return "000000".equals(code) ? "111111" : "000000";
    }

    /** The password screen reached from the Me tab of a logged-out user. */
    private static Activity passwordScreen(Activity home) {
        Activity quick = tap(home, R.id.layout_user_channel);
        // Asserting each screen's type makes a wrong route fail here rather than at a later
        // findViewById.
        assertTrue(quick instanceof QuickLoginActivity);
        Activity screen = tap(quick, R.id.btn_show_normal_login);
        assertTrue(screen instanceof PasswordLoginActivity);
        return screen;
    }

    private static void passwordLogin(Activity home, String login, String password) {
        Activity screen = passwordScreen(home);
        type(screen, R.id.et_normal_phone_number, login);
        type(screen, R.id.et_normal_phone_code, password);
        click(screen, R.id.btn_normal_login);
        waitUntil("the login", App::isLogin);
    }

    /** The app started again shows the saved login on its Me tab (with the page the server sends for it). */
    private static void showsOnMeTab(String name) {
        // Starts a fresh home screen, so the name must come from the saved login; when logged in,
        // the fans count being filled shows that the server's page for that user has also arrived.
        Activity home = meTab();
        waitUntil(name + " on the Me tab", () -> texts(home).contains(name)
                && (!App.isLogin() || ((TextView) home.findViewById(R.id.tv_fans_count)).length() > 0));
    }

    @Test
    public void quickLoginFromTheMeTab() {
        Activity home = meTab();
        Activity quick = tap(home, R.id.layout_user_channel);
        assertTrue(quick instanceof QuickLoginActivity);
        type(quick, R.id.et_quick_phone_number, "13900000021");
        code(quick, R.id.btn_get_quick_code, R.id.et_quick_phone_code, "13900000021");
        click(quick, R.id.btn_quick_login);
        waitUntil("the login", App::isLogin);
        // The quick-login screen closes itself once the login succeeds.
        assertTrue(quick.isFinishing());
        // A phone with no account is registered by the quick login itself.
        assertEquals("13900000021", App.getUser().getUser().getMobile());
        showsOnMeTab("用户0021");
    }

    @Test
    public void passwordLoginClosesBothLoginScreens() {
        Activity quick = tap(meTab(), R.id.layout_user_channel);
        Activity login = tap(quick, R.id.btn_show_normal_login);
        assertTrue(login instanceof PasswordLoginActivity);
        type(login, R.id.et_normal_phone_number, "13800000002");
        type(login, R.id.et_normal_phone_code, "123456");
        click(login, R.id.btn_normal_login);
        // The password screen was opened from the quick-login screen, and a login must close both.
        waitUntil("both login screens to close", () -> login.isFinishing() && quick.isFinishing());
        assertEquals("201", App.getChannelId());
        showsOnMeTab("旅行日记");
    }

    @Test
    public void registerWithTheAgreementBox() {
        Activity register = tap(passwordScreen(meTab()), R.id.btn_to_register);
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.et_register_phone_number, "13900000023");
        code(register, R.id.btn_get_register_code, R.id.et_register_phone_code, "13900000023");
        type(register, R.id.et_register_phone_password, "secret23");
        View submit = register.findViewById(R.id.btn_register_phone);
        // The agreement box starts checked: the first tap unchecks it and disables the submit
        // button, the second tap checks it again.
        click(register, R.id.iv_caluse_check);
        assertFalse(submit.isEnabled());
        click(register, R.id.iv_caluse_check);
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitUntil("the login", App::isLogin);
        // The server must hold the password exactly as typed at registration.
        assertEquals("secret23", user("13900000023").get("password"));
    }

    @Test
    public void forgotPasswordByPhoneCode() {
        Activity reset = tap(passwordScreen(meTab()), R.id.btn_to_forget);
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset, R.id.et_reset_phone_number, "13800000001");
        code(reset, R.id.btn_get_reset_code, R.id.et_reset_phone_code, "13800000001");
        type(reset, R.id.et_reset_password, "newpass1");
        click(reset, R.id.btn_reset_password);
        waitUntil("the login", App::isLogin);
        // Resetting the password also logs the user in.
        assertEquals("newpass1", user("13800000001").get("password"));
    }

    /** The account settings of the logged-in user, from the Me tab through the settings. */
    private static Activity accountSettings() {
        // Settings are reached from the Me tab, and account settings from there.
        Activity setup = tap(meTab(), R.id.btn_to_setting);
        assertTrue(setup instanceof SetUpActivity);
        Activity account = tap(setup, R.id.layout_to_safe_setting);
        assertTrue(account instanceof AccountSettingActivity);
        return account;
    }

    @Test
    public void changePasswordFromAccountSettings() {
        login("13900000025");
        Activity update = tap(accountSettings(), R.id.layout_update_password);
        assertTrue(update instanceof UpdatePasswordActivity);
        // The update screen is prefilled with the logged-in user's phone.
        assertEquals("13900000025", ((EditText) update.findViewById(R.id.et_reset_phone_number)).getText().toString());
        code(update, R.id.btn_get_reset_code, R.id.et_reset_phone_code, "13900000025");
        type(update, R.id.et_reset_password, "changed25");
        type(update, R.id.et_confirm_password, "changed25");
        click(update, R.id.btn_reset_password);
        // The screen closing marks the end of the password change.
        waitUntil("the new session", update::isFinishing);
        assertEquals("changed25", user("13900000025").get("password"));
    }

    @Test
    public void bindAPhoneToAnEmailAccount() {
        // The password is read from the server's seed row, so the test follows whatever that row
        // holds.
        passwordLogin(meTab(), "reader@example.com", (String) server.row("users", 3).get("password"));
        // For an account without a phone the phone row opens the bind screen, while for a phone
        // account (see changePhoneInTwoSteps) it opens the two-step change.
        Activity bind = tap(accountSettings(), R.id.layout_phone_number);
        assertTrue(bind instanceof BindPhoneActivity);
        type(bind, R.id.et_bind_phone_number, "13900000026");
        code(bind, R.id.btn_get_reset_code, R.id.et_reset_phone_code, "13900000026");
        click(bind, R.id.btn_reset_password);
        waitUntil("the bound phone", () -> "13900000026".equals(App.getUser().getUser().getMobile()));
        // The server must store the new phone on the same row.
        assertEquals("13900000026", server.row("users", 3).get("mobile"));
    }

    @Test
    public void changePhoneInTwoSteps() {
        login("13900000027");
        Activity first = tap(accountSettings(), R.id.layout_phone_number);
        assertTrue(first instanceof ChangePhoneFirstActivity);
        type(first, R.id.et_reset_phone_number, "13900000027");
        code(first, R.id.btn_get_reset_code, R.id.et_reset_phone_code, "13900000027");
        Activity second = tap(first, R.id.btn_reset_password);
        assertTrue(second instanceof ChangePhoneSecondActivity);
        type(second, R.id.et_reset_phone_number, "13900000127");
        code(second, R.id.btn_get_reset_code, R.id.et_reset_phone_code, "13900000127");
        click(second, R.id.btn_reset_password);
        waitUntil("the new phone", () -> "13900000127".equals(App.getUser().getUser().getMobile()));
        // The account moves to the new number, so no user is left under the old one.
        assertTrue(user("13900000127") != null);
        assertNull(user("13900000027"));
    }

    @Test
    public void logOutFromSettingsRestartsLoggedOut() {
        login("13900000028");
        Activity setup = tap(meTab(), R.id.btn_to_setting);
        click(setup, R.id.layout_logout);
        // Logging out restarts the home screen.
        Activity restarted = next();
        assertTrue(restarted instanceof MainActivityCopy);
        assertFalse(App.isLogin());
        // No server token may remain for that user's id after logout.
        assertFalse(server.state("tokens").stream().anyMatch(t -> t.get("userId").equals(user("13900000028").get("id"))));
        // A logged-out Me tab shows the login-or-register text instead of a name.
        showsOnMeTab(app().getString(R.string.login_or_register));
    }

    @Test
    public void switchToAnotherChannelOfTheAccount() {
        Activity home = meTab();
        passwordLogin(home, "13800000002", "123456");
        Activity setup = tap(home, R.id.btn_to_setting);
        Activity switcher = tap(setup, R.id.layout_switch_account);
        assertTrue(switcher instanceof SwitchUserChannelActivity);
        // The switch list shows the account's other channels only, never the current one.
        waitUntil("the other channel", () -> texts(switcher).contains("美食厨房"));
        assertFalse(texts(switcher).contains("旅行日记"));
        ((ViewGroup) switcher.findViewById(R.id.show_data)).getChildAt(0).performClick();
        waitUntil("the switch", () -> "202".equals(App.getChannelId()));
        assertTrue(switcher.isFinishing());
        // The current token must be on the server with the new channel; the channel is compared as
        // text so a numeric or string value both match.
        assertTrue(server.state("tokens").stream().anyMatch(t -> App.getToken().equals(t.get("token")) && "202".equals(String.valueOf(t.get("channelId")))));
        showsOnMeTab("美食厨房");
    }

    @Test
    public void aSwitchAnsweredAfterItsScreenHasGoneStillTakesHold() {
        login("13800000002");
        // Built directly instead of through an app request, so the test controls when it is
        // destroyed.
        ActivityController<SwitchUserChannelActivity> switcher = Robolectric.buildActivity(SwitchUserChannelActivity.class).setup();
        waitUntil("the other channel", () -> texts(switcher.get()).contains("美食厨房"));
        ((ViewGroup) switcher.get().findViewById(R.id.show_data)).getChildAt(0).performClick();
        // The screen is destroyed right after the tap, before the switch has been answered.
        switcher.pause().stop().destroy();
        waitUntil("the switch", () -> "202".equals(App.getChannelId()));
    }

    // ---- rules and error paths

    @Test
    public void quickLoginChecksTheFieldsAndTheCode() {
        Activity quick = tap(meTab(), R.id.layout_user_channel);
        // Counting the send-code hits before the tap proves the empty phone was caught in the app
        // without a request.
        int sent = server.hits("/verifyLogin/sendCode");
        click(quick, R.id.btn_get_quick_code);
        toast("请输入手机号");
        assertEquals(sent, server.hits("/verifyLogin/sendCode"));

        type(quick, R.id.et_quick_phone_number, "13900000121");
        click(quick, R.id.btn_quick_login);
        toast("验证码不能为空");
        code(quick, R.id.btn_get_quick_code, R.id.et_quick_phone_code, "13900000121");
        // A sent code starts a countdown that disables the send button.
        waitUntil("the countdown", () -> !quick.findViewById(R.id.btn_get_quick_code).isEnabled());
        type(quick, R.id.et_quick_phone_code, wrong(server.lastCode("13900000121")));
        click(quick, R.id.btn_quick_login);
        toast("验证码错误");
        assertFalse(App.isLogin());
        // A failed quick login must not create an account for the new phone.
        assertNull(user("13900000121"));
    }

    @Test
    public void passwordRules() {
        Activity login = passwordScreen(meTab());
        type(login, R.id.et_normal_phone_number, "13800000002");
        type(login, R.id.et_normal_phone_code, "wrong-pass");
        click(login, R.id.btn_normal_login);
        toast("账号或密码错误");
        assertFalse(App.isLogin());

        // Logs in with a phone after the failed password attempt, in the same test.
        login("13900000125");
        Activity update = tap(accountSettings(), R.id.layout_update_password);
        code(update, R.id.btn_get_reset_code, R.id.et_reset_phone_code, "13900000125");
        type(update, R.id.et_reset_password, "first125");
        type(update, R.id.et_confirm_password, "other125");
        // The mismatched confirmation must be rejected in the app, before any reset request.
        int resets = server.hits("/appUserInfo/forgetPwd/v1.0");
        click(update, R.id.btn_reset_password);
        toast("两次输入的密码不一致");
        assertEquals(resets, server.hits("/appUserInfo/forgetPwd/v1.0"));
    }

    @Test
    public void registerNeedsTheAgreementAndANewPhone() {
        Activity register = tap(passwordScreen(meTab()), R.id.btn_to_register);
        type(register, R.id.et_register_phone_number, "13800000001");
        click(register, R.id.btn_get_register_code);
        toast("该手机号已被注册");
        // A registered phone gets no code at all.
        assertNull(server.lastCode("13800000001"));

        type(register, R.id.et_register_phone_number, "13900000123");
        code(register, R.id.btn_get_register_code, R.id.et_register_phone_code, "13900000123");
        type(register, R.id.et_register_phone_password, "secret123");
        // One tap unchecks the box, since it starts checked.
        click(register, R.id.iv_caluse_check);
        click(register, R.id.btn_register_phone);
        toast("请先阅读并同意用户协议");
        // Without the agreement, no account is created.
        assertNull(user("13900000123"));
    }

    @Test
    public void forgotPasswordByEmailCodeThenLogInWithTheNewOne() {
        Activity reset = tap(passwordScreen(meTab()), R.id.btn_to_forget);
        type(reset, R.id.et_reset_phone_number, "reader@example.com");
        int mails = server.hits("/msg/sendEmailForCheck");
        code(reset, R.id.btn_get_reset_code, R.id.et_reset_phone_code, "reader@example.com");
        // An email address uses the email endpoint exactly once for the code.
        assertEquals(mails + 1, server.hits("/msg/sendEmailForCheck"));
        type(reset, R.id.et_reset_password, "mailpass");
        click(reset, R.id.btn_reset_password);
        waitUntil("the login", App::isLogin);
        // That account's channel is 301.
        assertEquals("301", App.getChannelId());
        assertEquals("mailpass", server.row("users", 3).get("password"));
    }

    @Test
    public void phonesInUseAndTheAccountsOwnPhone() {
        login("13900000126");
        Activity first = tap(accountSettings(), R.id.layout_phone_number);
        type(first, R.id.et_reset_phone_number, "13800000002");
        code(first, R.id.btn_get_reset_code, R.id.et_reset_phone_code, "13800000002");
        click(first, R.id.btn_reset_password);
        // The first step only accepts the account's own phone.
        toast("手机号与账号不符");

        type(first, R.id.et_reset_phone_number, "13900000126");
        code(first, R.id.btn_get_reset_code, R.id.et_reset_phone_code, "13900000126");
        Activity second = tap(first, R.id.btn_reset_password);
        type(second, R.id.et_reset_phone_number, "13800000001");
        click(second, R.id.btn_get_reset_code);
        // The second step rejects a taken phone when asking for its code.
        toast("该手机号已被注册");
        // After both rejections the account still has its original phone, locally and on the
        // server.
        assertEquals("13900000126", App.getUser().getUser().getMobile());
        assertTrue(user("13900000126") != null);
    }

    @Test
    public void aLoggedOutUserIsSentToLogInAndHasNoLogOutRow() {
        Activity setup = tap(meTab(), R.id.btn_to_setting);
        // A logged-out user has no logout row, and both account settings and channel switch lead
        // to quick login.
        assertEquals(View.GONE, setup.findViewById(R.id.layout_logout).getVisibility());
        assertTrue(tap(setup, R.id.layout_to_safe_setting) instanceof QuickLoginActivity);
        assertTrue(tap(setup, R.id.layout_switch_account) instanceof QuickLoginActivity);
    }

    @Test
    public void theMeTabAndTheSwitchScreenLogOutToo() {
        int logouts = server.hits("/appUser/logout/v1.0");
        login("13900000128");
        Activity home = meTab();
        click(home, R.id.layout_logout);
        // The logout row on the Me tab also restarts the home screen.
        assertTrue(next() instanceof MainActivityCopy);
        assertFalse(App.isLogin());

        // meTab launches a new home screen after the restart.
        passwordLogin(meTab(), "13800000002", "123456");
        Activity switcher = tap(tap(meTab(), R.id.btn_to_setting), R.id.layout_switch_account);
        click(switcher, R.id.layout_logout);
        assertTrue(next() instanceof MainActivityCopy);
        assertFalse(App.isLogin());
        // Each of the two logouts must reach the server once.
        assertEquals(logouts + 2, server.hits("/appUser/logout/v1.0"));
    }
}
