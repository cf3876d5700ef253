/* Stand-in for the Geetest captcha SDK (not served): the steps of a captcha, reported to the app. */
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

public abstract class GT3GeetestBindListener {
    public void gt3CloseDialog(int num) {
    }

    public Map<String, String> gt3CaptchaApi1() {
        return null;
    }

    public void gt3FirstResult(JSONObject result) {
    }

    public void gt3GetDialogResult(boolean status, String result) {
    }

    public void gt3DialogReady() {
    }

    public void gt3GeetestStatisticsJson(JSONObject result) {
    }

    public boolean gt3SetIsCustom() {
        return false;
    }

    public void gt3GetDialogResult(String result) {
    }

    /** Extra form fields for the second (validate) request. */
    public Map<String, String> gt3SecondResult() {
        return null;
    }

    /** The body the validate request answered. */
    public void gt3DialogSuccessResult(String result) {
    }

    public void gt3DialogOnError(String error) {
    }
}
