/*
 * Lets the user edit a list of short text labels, shown as chips in a wrapping layout, and returns
 * the non-empty ones to the caller. The starting labels and the cap come from the launching
 * intent. After a 200 ms delay, addLableView turns each starting label, or one blank label, into
 * an editable chip. Each chip keeps its LabelBean in lableList, its EditText in editTextList and
 * the bean as its view tag, and its listeners keep the three in step and re-run
 * updateSubmitStatus. That method enables the upload button only while some label has text, and
 * touches outside the focused field hide the keyboard.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.bean.LabelBean;
import com.zalrelin.tv.util.Util;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.SoftInputUtil;
import com.zalrelin.util.ToastUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class AddVideoLableActivity extends BaseActivity {

    @BindView(R.id.main)
    View main;
    @BindView(R.id.layout_lable)
    FlexboxLayout layout_lable;
    @BindView(R.id.btn_add_lable)
    View btn_add_lable;
    @BindView(R.id.tv_max_count)
    TextView tv_max_count;
    @BindView(R.id.popText)
    View popText;
    @BindView(R.id.btn_upload)
    View btn_upload;
    /**
     * Replaced in initView by the caller's "list" extra and read only there, to seed the chips.
     */
    private ArrayList<LabelBean> oldLableList = new ArrayList<LabelBean>();
    /**
     * One bean per chip on screen, blank names included; its size is what the maxCount cap is
     * checked against.
     */
    private ArrayList<LabelBean> lableList = new ArrayList<LabelBean>();
    /**
     * EditTexts of the chips in the same order as lableList, used to clear focus from every field
     * once the cap is reached.
     */
    private List<EditText> editTextList = new ArrayList<EditText>();
    Handler mHandler = new Handler();
    /**
     * Upper bound on chips, overwritten from the "maxCount" extra, which defaults to 5.
     */
    int maxCount = 5;
    /**
     * Last focused EditText seen by isShouldHideInput, kept so dispatchTouchEvent can clear its
     * focus.
     */
    EditText editText = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_video_lable;
    }

    @Override
    protected void initView() throws SQLException {
        maxCount = getIntent().getIntExtra("maxCount", 5);
        tv_max_count.setText(Util.getStringForXml(R.string.lable_max_count, "" + maxCount));
        oldLableList = getIntent().getParcelableArrayListExtra("list");
        // Parks focus on the root view before any chip exists.
        clearEditTextFocuse(null);
        main.setBackgroundColor(getResources().getColor(R.color.fantasy_card_bg));
        if (ListUtil.isEmpty(oldLableList)) {
            lableList = new ArrayList<LabelBean>();
            // Chips are added 200 ms later on the main thread, after initView has returned; with
            // no incoming labels, one blank chip is offered so the user can start typing.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addLableView("");
                    updateSubmitStatus();
                }
            }, 200);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each name goes through addLableView, so incoming labels beyond maxCount or
                    // longer than 10 characters are dropped with a toast.
                    for (int i = 0; i < oldLableList.size(); i++) {
                        addLableView(oldLableList.get(i).getLable_name());
                    }
                    updateSubmitStatus();
                }
            }, 200);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {

    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @OnClick({R.id.back, R.id.main, R.id.layout_lable, R.id.btn_add_lable, R.id.btn_upload})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_add_lable:
                addLableView("");
                break;
            case R.id.btn_upload:
                Intent intent = new Intent();
                ArrayList<LabelBean> list = new ArrayList<LabelBean>();
                // Blank chips stay in lableList while editing, so only labels with text are
                // returned; chips "a", "" and "b" give a result list of two.
                for (int i = 0; i < lableList.size(); i++) {
                    if (TextUtils.isEmpty(lableList.get(i).getLable_name())) {
                        //空标签不加入
                    } else {
                        list.add(lableList.get(i));
                    }
                }
                // The result goes back under the same "list" key the screen reads on start, so the
                // caller can pass it straight back in.
                intent.putParcelableArrayListExtra("list", list);
                setResult(RESULT_OK, intent);
                closeActivity();
                break;
        }
    }

    /**
     * Creates one editable chip for lable_name and wires it to the shared lists, and each new chip
     * takes focus and opens the keyboard. It refuses with a toast when lableList is already at
     * maxCount or the name is over 10 characters, and lable_name must not be null because length()
     * is called on it.
     */
    private void addLableView(String lable_name) {
        if (lableList.size() >= maxCount) {
            ToastUtil.toast(this, Util.getStringForXml(R.string.lable_max_count, "" + maxCount));
            return;
        }
        if (lable_name.length() > 10) {
            ToastUtil.toast(this, "标签长度不能超过10");
            return;
        }
        // This bean is the identity shared by the list entry, the view tag and all of the chip's
        // listeners, so deletion can find the chip by reference.
        final LabelBean addBean = new LabelBean(lable_name);
        lableList.add(addBean);
        View mView = LayoutInflater.from(this).inflate(R.layout.view_video_lable_item_add, null);
        final EditText tv_name = (EditText) mView.findViewById(R.id.tv_name);
        editTextList.add(tv_name);
        tv_name.setText(lable_name);
        // Deleting removes the bean and the field, removes the chip whose tag is this exact bean,
        // then renumbers the remaining chips' flex order as 0 to n-1 so they keep their sequence.
        mView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            lableList.remove(addBean);
            editTextList.remove(tv_name);
            for (int i = 0; i < layout_lable.getChildCount(); i++) {
                View mItemView = layout_lable.getChildAt(i);
                if (mItemView.getTag() == addBean) {
                    layout_lable.removeView(mItemView);
                    break;
                }
            }
            for (int i = 0; i < layout_lable.getChildCount(); i++) {
                View childView = layout_lable.getChildAt(i);
                FlexboxLayout.LayoutParams mParams = (FlexboxLayout.LayoutParams) childView.getLayoutParams();
                mParams.setOrder(i);
                childView.setLayoutParams(mParams);
            }
            layout_lable.invalidate();
            updateSubmitStatus();
        });
        tv_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action adds a new blank chip or, once the cap is reached,
                // clears focus from every field and closes the keyboard; both happen 200 ms later.
                // Returning false leaves the default editor action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (lableList.size() >= maxCount) {
                        mHandler.postDelayed(() -> {
                            for (int i = 0; i < editTextList.size(); i++) {
                                if (editTextList.get(i) != null) editTextList.get(i).clearFocus();
                            }
                            SoftInputUtil.closeInputKeyboard(AddVideoLableActivity.this, tv_name);
                        }, 200);
                    } else {
                        mHandler.postDelayed(() -> {
                            addLableView("");
                        }, 200);
                    }
                }
                return false;
            }
        });
        tv_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit writes the trimmed text into the bean at once, so the upload button
                // follows typing without waiting for focus loss.
                String mLable = s.toString().trim();
                addBean.setLable_name(mLable);
                updateSubmitStatus();
            }
        });

        tv_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving a field, the trimmed text is written back into the field itself, and
                // the hint shows only when that text is empty.
                if (!hasFocus) {
                    String mLable = tv_name.getText().toString().trim();
                    addBean.setLable_name(mLable);
                    setLableHint(tv_name, mLable);
                    updateSubmitStatus();
                }
            }
        });
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Order equals the new list size; after a deletion has renumbered three chips as 0 to 2,
        // the next chip gets order 4 and still sorts last.
        params.setOrder(lableList.size());
        mView.setLayoutParams(params);
        mView.setTag(addBean);
        layout_lable.addView(mView);
        tv_name.setFocusable(true);
        tv_name.requestFocus();
        tv_name.setFocusableInTouchMode(true);
        tv_name.requestFocusFromTouch();
        SoftInputUtil.showInputKeyboard(this, tv_name);
        updateSubmitStatus();
    }

    private void updateSubmitStatus() {
        // Enabled as soon as any one label has text; an empty list, or one holding only blank
        // labels, leaves the button disabled.
        boolean enable = false;
        for (int i = 0; i < lableList.size(); i++) {
            if (TextUtils.isEmpty(lableList.get(i).getLable_name())) {
                //不激活
            } else {
                //至少有一个有效
                enable = true;
                break;
            }
        }
        btn_upload.setEnabled(enable);
    }

    /**
     * Writes str back into the field and shows the input hint only when str is empty.
     */
    private void setLableHint(TextView tv_name, String str) {
        if (TextUtils.isEmpty(str)) {
            tv_name.setHint(R.string.input_lable_hint);
        } else {
            tv_name.setHint("");
        }
        tv_name.setText("" + str);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down outside the focused EditText, this hides the keyboard and moves focus
        // to the root view before the event is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    clearEditTextFocuse(editText);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other touch actions go straight to the window, falling back to onTouchEvent when no view
        // consumes them.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Clears the given field's focus, if there is one, then makes the root view focusable and
     * focused so no chip field stays active; any exception is only printed.
     */
    private void clearEditTextFocuse(EditText editText) {
        try {
            if (editText != null) editText.clearFocus();
            main.setFocusable(true);
            main.setFocusableInTouchMode(true);
            main.requestFocus();
            main.requestFocusFromTouch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when v is an EditText and the touch falls outside its window rectangle, with edge
     * points counted as outside; v is also stored in editText. A field at left 100, top 200, 300
     * wide and 50 high keeps touches with x strictly between 100 and 400 and y strictly between
     * 200 and 250.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
