/*
 * Full-screen text editor that is opened with "content" and "title" extras and returns the edited
 * text in the "content" extra of its result. Sending returns RESULT_OK. Closing, tapping the
 * background or pressing back returns RESULT_CANCELED, but the current text is still attached. The
 * soft keyboard is hidden when the activity is destroyed.
 */
package com.zalrelin.tv.ui.discuss;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.util.ViewUtil;

public class EditTextActivity extends BaseActivity implements View.OnClickListener {
	private View close;
	private View send;
	private View rel_main;
	private EditText edit_really;
	private String content;
	private String title;
	/**
	 * Filled by ButterKnife binding; the other views are looked up by hand in initView.
	 */
	@BindView(R.id.default_title) TextView default_title;

	@Override protected int getLayoutId() {
		return R.layout.activity_edit_text_layout;
	}

	@Override protected void initData() {

	}

	@Override protected void initLinstener() {

	}

	@Override public void initView() {

		// Resizes the layout when the keyboard appears so the input and buttons stay visible above
		// it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		content = getIntent().getStringExtra("content");
		title = getIntent().getStringExtra("title");
		ViewUtil.setText2TextView(default_title, title);
		close = findViewById(R.id.close);
		send = findViewById(R.id.send);
		edit_really = (EditText) findViewById(R.id.edit_really);
		edit_really.setText("" + content);
		// With prefilled text, places the cursor after the last character; for example "abc" puts
		// it at position 3.
		if (content.length() > 0) {
			edit_really.setSelection(edit_really.length());
		}
		rel_main = findViewById(R.id.rel_main);
		close.setOnClickListener(this);
		send.setOnClickListener(this);
		edit_really.setOnClickListener(this);
		rel_main.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.send: {
				setResultAndclose(Activity.RESULT_OK);
			}
			break;
			case R.id.close: {
				// 0 is Activity.RESULT_CANCELED, so closing reports a cancel.
				setResultAndclose(0);
			}
			break;
			case R.id.rel_main: {
				setResultAndclose(0);
			}
			break;
			// Taps on the input field itself do nothing, unlike taps on the surrounding area.
			case R.id.edit_really: {

			}
			break;
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		closeKeyboard(this, edit_really);
	}

	public static void openKeyboard(Context context, View view) {
		InputMethodManager mInputMethodManager =
				(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Uses the view's window token, so the view must still be attached to a window for the
	 * keyboard to hide.
	 */
	public static void closeKeyboard(Context context, View view) {
		InputMethodManager mInputMethodManager =
				(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Copies the text to the clipboard as plain text and shows a success toast.
	 */
	private void coptText(String text) {
		ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("Label", "" + text);
		myClipboard.setPrimaryClip(clipData);
		Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
	}

	/**
	 * Handles the back key directly by closing with a cancel result and returning false instead of
	 * using the default handling.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResultAndclose(0);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override public void onBackPressed() {
		super.onBackPressed();
		setResultAndclose(0);
	}

	// Returns the edited text to the caller; RESULT_OK only when sent
	private void setResultAndclose(int resultCode) {

		// Both branches attach the current text; only the result code differs, so callers must
		// check the code before using the text.
		if (Activity.RESULT_OK == resultCode) {
			Intent intent = getIntent();
			intent.putExtra("content", edit_really.getText().toString());
			setResult(Activity.RESULT_OK, intent);
		} else {
			Intent intent = getIntent();
			intent.putExtra("content", edit_really.getText().toString());
			setResult(Activity.RESULT_CANCELED, intent);
		}
		closeActivity();
		// Applies a fade on the way out, replacing the default closing transition.
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

}
