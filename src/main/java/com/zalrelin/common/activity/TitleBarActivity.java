/*
 * Activity base with the activity_titlebar layout. Its setContentView inflates a subclass layout
 * into the root_titlebar container instead of replacing the window content. Its setContentFragment
 * fills that container with a full-size frame holding the given fragment.
 */
package com.zalrelin.common.activity;

import android.database.SQLException;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalrelin.common.R;

public class TitleBarActivity extends BaseActivity {
  private ViewGroup mRootView;
  private ViewGroup mTitleBar;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Looked up after super.onCreate, so the two content methods below depend on onCreate having
    // run.
    mRootView = (ViewGroup) findViewById(R.id.root_titlebar);
    mTitleBar = (ViewGroup) findViewById(R.id.titlebar);
  }

  @Override
  protected void initView() throws SQLException {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initLinstener() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_titlebar;
  }

  @Override
  public void setContentView(int layoutResID) {
    // View.inflate with a root attaches the new views to mRootView.
    View.inflate(this, layoutResID, mRootView);
  }

  public void setContentFragment(Fragment fragment) {
    FrameLayout contentFragmentLayout = new FrameLayout(this);
    contentFragmentLayout.setId(R.id.fragment_layout);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    mRootView.addView(contentFragmentLayout, layoutParams);
    // The transaction is committed asynchronously, so the fragment's view appears after this
    // method returns.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment).commit();
  }
}
