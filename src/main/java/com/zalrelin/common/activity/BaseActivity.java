/*
 * Common superclass for the app's activities. It runs a fixed startup sequence: content view, view
 * binding, screen measurement, then the subclass's initView, initData and initLinstener hooks. It
 * also styles the status bar, optionally enables swipe-to-close, and reports resume and pause to
 * analytics. A static registry tracks live activities, and static screen dimensions let the static
 * tran*, setParams and initLayout helpers scale values designed for a 720x1280 canvas to the real
 * display. Those dimensions stay 0 until some BaseActivity has run onCreate, so scaling before
 * then yields 0 for every value except the pass-through ones.
 */
package com.zalrelin.common.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrelin.analytics.FantasyTrackEvent;
import com.zalrelin.common.util.StatusBarUtil;
import com.zalrelin.common.util.TouchTask;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.List;

import org.zackratos.ultimatebar.UltimateBar;

/**
 * Base Activity
 * 所有的Activity都必须继承这个类
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleRegistryOwner {

  protected final String pageName = "";
  private static final String TAG = BaseActivity.class.getSimpleName();
  /**
   * True from onResume until onStop. It is not cleared in onPause, so it stays true while the
   * activity is paused but still visible.
   */
  public boolean isresume;

  //设计规范 分辨率
  public static final int TARGET_WIDTH = 720;
  /**
   * Design canvas height that tranHeight divides by; for example, 640 on a 1920-pixel-tall screen
   * becomes 640*1920/1280 = 960.
   */
  public static final int TARGET_HEIGHT = 1280;
  //实际分辨率
  public static int width = 0;
  /**
   * Real screen size in pixels, static and shared by every activity. getDpi writes it only while
   * it is still 0, so the first activity created fixes it for the whole process, and a later
   * rotation does not refresh it.
   */
  public static int height = 0;
  private Unbinder mUnbinder;
  /**
   * To drop the window background before the layout is inflated, a subclass must set this to true
   * before this class's onCreate body runs, for example in a field initializer.
   */
  protected boolean isWelcome = false;
  /**
   * Re-read on every onCreate from Display.getWidth and getHeight, unlike width and height; the
   * scaling helpers do not read these values.
   */
  public static int display_width = 0, display_height = 0;
  //所有的activity控制
  public static List<Activity> allActivity = new ArrayList<>();

  protected abstract void initData();

  protected abstract void initLinstener();

  /**
   * The declared SQLException is the unchecked android.database one. onCreate therefore need not
   * catch it, and a throw from initView aborts creation.
   */
  protected abstract void initView() throws SQLException;

  /**
   * Supplies the layout resource that onCreate inflates before binding views.
   */
  protected abstract int getLayoutId();

  //把结果分发给所有子Fragment
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result to every fragment the support fragment manager lists for this activity.
    // Fragments nested inside other fragments are not reached by this loop.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The activity is added to the static allActivity list before any hook can run, and it is
    // removed again in onDestroy, so the list holds each BaseActivity in creation order.
    allActivity.add(this);
    //不显示原生标题栏
    if (null != getSupportActionBar()) {
      getSupportActionBar().hide();
    }
    if (isWelcome) {
      getWindow().setBackgroundDrawable(null);
    }
    // Calls super.setContentView directly, which bypasses any setContentView override in a
    // subclass.
    super.setContentView(getLayoutId());
    // Binding must follow inflation so that the bound views exist; the Unbinder is kept so
    // onDestroy can release it.
    mUnbinder = ButterKnife.bind(this);
    //获取屏幕真实分辨率
    getDpi();
    // getDpi has already run at this point, so initView can call the tran* helpers with nonzero
    // dimensions. The hooks always run in the order view, data, then listeners.
    initView();
    initData();
    initLinstener();

    //白色状态栏
    if (needChangeStatusBar()) {
      new UltimateBar(this).setColorStatusBar(Color.WHITE);
      // The white bar color and the light-mode call are applied together; a subclass opts out of
      // both by overriding needChangeStatusBar.
      StatusBarUtil.setStatusBarLightMode(getWindow());
    }


    if (needSwipe()) {
      // SwipeBackHelper.onCreate must come before getCurrentPage. onPostCreate and onDestroy check
      // the same needSwipe() guard, so an override must return the same value for the activity's
      // whole life.
      SwipeBackHelper.onCreate(this);
      SwipeBackHelper.getCurrentPage(this)
          .setSwipeBackEnable(true)
          .setSwipeEdgePercent(0.1f)
          .setSwipeSensitivity(0.5f)
          .setClosePercent(0.8f)
          .setSwipeRelateEnable(false)
          .setSwipeRelateOffset(500);

    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    isresume = true;
    // Passes an empty page name, so FantasyTrackEvent calls only MobclickAgent.onResume and skips
    // onPageStart.
    FantasyTrackEvent.onResum(this,"");

  }

  @Override
  protected void onStop() {
    super.onStop();
    isresume = false;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // As in onResume, the empty name means only MobclickAgent.onPause is called and onPageEnd is
    // skipped.
    FantasyTrackEvent.onPause(this,"");


  }

  //设计有特殊要求的时候可以返回false
  public boolean needChangeStatusBar() {
    return true;
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (needSwipe()) {
      SwipeBackHelper.onDestroy(this);
    }
    allActivity.remove(this);
    // Unbinding clears the bound view fields; a subclass that still needs them after destruction
    // can return false from isNeedUnBind.
    if (null != mUnbinder && isNeedUnBind()) {
      mUnbinder.unbind();
    }
  }


  public boolean needSwipe() {
    return false;
  }

  public boolean isNeedUnBind() {
    return true;
  }

  protected void initRefreshLayout(RefreshLayout refreshLayout) {
    //初始化尾部
    BallPulseFooter classicsFooter = new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale);
    refreshLayout.setRefreshFooter(classicsFooter);
    //初始化header
    MaterialHeader materialHeader = new MaterialHeader(BaseActivity.this);
    materialHeader.setColorSchemeColors(0xffea3d21, 0xffe03218);
    refreshLayout.setRefreshHeader(materialHeader);
    // Keeps the list content in place while the header is pulled, instead of sliding it down with
    // the header.
    refreshLayout.setEnableHeaderTranslationContent(false);

  }


  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (needSwipe()) {
      SwipeBackHelper.onPostCreate(this);
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Every touch is first handed to the TouchTask singleton. Its return value is ignored and
    // normal dispatch always follows, so the singleton observes events but cannot consume them.
    TouchTask.getInstance().dispatchTouchEvent(ev);
    return super.dispatchTouchEvent(ev);
  }

  private LifecycleRegistry lifecycleRegistry;

  public BaseActivity() {
    // The registry is created in the constructor, so getLifecycle never returns null, even before
    // onCreate.
    lifecycleRegistry = new LifecycleRegistry(this);
  }

  @Override
  public LifecycleRegistry getLifecycle() {
    return lifecycleRegistry;
  }

  /**
   * 重新设置系统字体到app 防止系统设置很大，改变字体和全局
   */
  private void initFontScale() {
    Configuration configuration = getResources().getConfiguration();
    configuration.fontScale = 1;//1 设置正常字体大小的倍数 这里是设置成正常字体
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager wm = getWindowManager();
    wm.getDefaultDisplay().getMetrics(metrics);
    // Setting scaledDensity equal to density makes sp sizes render like dp regardless of the
    // user's font setting. For example, density 3.0 with a system font scale of 1.3 gives a
    // scaledDensity of 3.0 instead of 3.9.
    metrics.scaledDensity = configuration.fontScale * metrics.density;
    getBaseContext().getResources().updateConfiguration(configuration, metrics);
  }


  /**
   * 获取屏幕分辨率
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private void getDpi() {
    Display display = getWindowManager().getDefaultDisplay();
    display_width = display.getWidth();
    display_height = display.getHeight();
    // The real size is measured only once per process, while display_width and display_height
    // above are refreshed on every call.
    if (0 == width || 0 == height) {
      try {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics covers the whole physical display, including system bar areas, so it can
        // exceed what getWidth and getHeight report.
        display.getRealMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
      } catch (Exception e) {
        // If getRealMetrics throws, the code falls back to the same values as display_width and
        // display_height.
        width = display.getWidth();
        height = display.getHeight();
      }
    }
  }


  public static int tranWidth(int oldWidth) {
    return tranWidth(oldWidth, TARGET_WIDTH);
  }

  public static int tranWidth(int oldWidth, int targetWidth) {
    //dip转换
    if (-1 == oldWidth || -2 == oldWidth || -1 == oldWidth) {
      // Only reached for -1 and -2 (MATCH_PARENT and WRAP_CONTENT). Neither is greater than 0, so
      // both come back unchanged; every other value goes through tranWidthMinus.
      return oldWidth > 0 ? oldWidth * width / targetWidth : oldWidth;
    }
    return tranWidthMinus(oldWidth, targetWidth);
  }

  public static int tranHeight(int oldHeight) {
    return tranHeight(oldHeight, TARGET_HEIGHT);
  }

  public static int tranHeight(int oldHeight, int targetHeight) {
    //dip转换
    if (-1 == oldHeight || -2 == oldHeight || -1 == oldHeight) {
      return oldHeight > 0 ? oldHeight * height / targetHeight : oldHeight;
    }
    return tranHeightMinus(oldHeight, targetHeight);
  }


  public static int tranWidthMinus(int oldWidth) {
    return tranWidthMinus(oldWidth, TARGET_WIDTH);
  }

  public static int tranHightMinus(int oldHeight) {
    return tranHeightMinus(oldHeight, TARGET_HEIGHT);
  }

  public static int tranWidthMinus(int oldWidth, int targetWidth) {
    // Scales every value except -1 with integer arithmetic that truncates toward zero. At width
    // 1080, 100 gives 100*1080/720 = 150, and 7 gives 7560/720 = 10.
    return oldWidth > 0 || oldWidth != -1 ? oldWidth * width / targetWidth : oldWidth;
  }

  public static int tranHeightMinus(int oldHeight, int tarrgetHeight) {
    // Same rule against the real height; at height 1920, 100 gives 100*1920/1280 = 150.
    return oldHeight > 0 || oldHeight != -1 ? oldHeight * height / tarrgetHeight : oldHeight;
  }

  public static int getDisplayHeight() {
    return height;
  }

  public static int getDisplayWidth() {
    return width;
  }


  public static ViewGroup.MarginLayoutParams setParams(View view, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
    if (view != null) {
      // The view must already have MarginLayoutParams, because this cast is unchecked. Width and
      // horizontal margins scale by the width ratio, height and vertical margins by the height
      // ratio, and the params object is changed in place.
      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      marginLayoutParams.width = tranWidth(width);
      marginLayoutParams.height = tranHeight(height);
      marginLayoutParams.setMargins(tranWidth(leftMargin), tranHeight(topMargin), tranWidth(rightMargin), tranHeight(bottomMargin));
    }
    return null;
  }

  //width 影响宽高
  public static void setParams(View view, int width, int height) {
    if (view != null) {
      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      marginLayoutParams.width = tranWidth(width);
      // Scaling both sides by the width ratio keeps the designed aspect ratio; at width 1080,
      // 200x100 becomes 300x150.
      marginLayoutParams.height = tranWidth(height);
    }

  }

  //所有数字都是dip为单位 高宽均相对宽
  public static ViewGroup.MarginLayoutParams setParamsByWidth(View view, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
    if (view != null) {
      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      marginLayoutParams.width = tranWidth(width);
      marginLayoutParams.height = tranWidth(height);
      marginLayoutParams.setMargins(tranWidth(leftMargin), tranWidth(topMargin), tranWidth(rightMargin), tranWidth(bottomMargin));
    }
    return null;
  }
  /**
   * Each call rescales whatever the view currently holds, so applying it twice to the same view
   * scales it twice; run it once per view.
   */
  public static void initLayout(View view, boolean isTranText, boolean useWidthForHeight) {
    //以宽为基准变换
    if (view != null) {
      if (useWidthForHeight) {
        view.setPadding(tranWidth(view.getPaddingLeft()), tranWidth(view.getPaddingTop()), tranWidth(view.getPaddingRight()), tranWidth(view.getPaddingBottom()));

      } else {
        view.setPadding(tranWidth(view.getPaddingLeft()), tranHeight(view.getPaddingTop()), tranWidth(view.getPaddingRight()), tranHeight(view.getPaddingBottom()));

      }
      checkLayoutParams(view, useWidthForHeight);
      // The text size is read in pixels, truncated to an int and scaled by the width ratio; at
      // width 1080, 30px becomes 45px.
      if (isTranText && view instanceof TextView) {
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, tranWidth((int) ((TextView) view).getTextSize()));
      }
    }
  }

  //检查layoutParams 是否为空 不为空则取出来做相应的变换
  public static void checkLayoutParams(View view, boolean useWidthForHeight) {
    // A view whose params are not MarginLayoutParams, including null params, is skipped entirely.
    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      if (useWidthForHeight) {
        marginLayoutParams.width = tranWidth(marginLayoutParams.width);
        marginLayoutParams.height = tranWidth(marginLayoutParams.height);
        marginLayoutParams.setMargins(tranWidth(marginLayoutParams.leftMargin), tranWidth(marginLayoutParams.topMargin), tranWidth(marginLayoutParams.rightMargin), tranWidth(marginLayoutParams.bottomMargin));
      } else {
        marginLayoutParams.width = tranWidth(marginLayoutParams.width);
        marginLayoutParams.height = tranHeight(marginLayoutParams.height);
        marginLayoutParams.setMargins(tranWidth(marginLayoutParams.leftMargin), tranHeight(marginLayoutParams.topMargin), tranWidth(marginLayoutParams.rightMargin), tranHeight(marginLayoutParams.bottomMargin));
      }
    }
  }

  //所有的都是dip单位
  public static void initLayoutMinus(View view) {
    if (view != null) {
      // Equivalent to initLayout(view, false, true): padding, size and margins all scale by the
      // width ratio.
      view.setPadding(tranWidth(view.getPaddingLeft()), tranWidth(view.getPaddingTop()), tranWidth(view.getPaddingRight()), tranWidth(view.getPaddingBottom()));
      checkLayoutParams(view, true);
    }
  }

  public static void tranGroupAndChild(final View view) {
    // By default text sizes are left alone and heights follow the width ratio.
    tranGroupAndChild(view, false, true);
  }

  public static void tranGroupAndChild(final View view, boolean useTextSize) {
    tranGroupAndChild(view, useTextSize, true);
  }

  public static void tranGroupAndChild(final View view, boolean useTextSize, boolean useWidthForHeight) {
    initLayout(view, useTextSize, useWidthForHeight);
    // Recurses depth-first, scaling each parent before its children, so the recursion depth equals
    // the depth of the view tree.
    if (view instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) view;
      for (int i = 0; i < vg.getChildCount(); i++) {
        tranGroupAndChild(vg.getChildAt(i), useTextSize, useWidthForHeight);
      }
    }
  }

  @SuppressLint("NewApi")
  public static boolean actIsDestory(Activity act) {
    if (act == null) return true;
    boolean is_destroyed = false;
    // isDestroyed exists only from API 17 onward, and this check requires API 18 or higher. On API
    // 17 and lower, any non-null activity is reported as not destroyed.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
      is_destroyed = act.isDestroyed();
    }
    return is_destroyed;
  }

  /**
   * 关闭Activity时，需要关闭键盘
   */
  public void closeActivity() {
    // The keyboard is closed before finish so that the focused view's window token is still
    // available.
    closeKeyboard(BaseActivity.this);
    finish();
  }

  /**
   * InputMethodManager会通过窗口和与窗口表层联系起来的
   * 获取InputMethodManager;
   *
   * @param context
   */
  public void closeKeyboard(Activity context) {
    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Nothing is hidden unless the input method is active and some view has focus, because the
    // window token comes from the focused view.
    if (inputManager.isActive() && context.getCurrentFocus() != null) {
      if (context.getCurrentFocus().getWindowToken() != null) {
        inputManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }
}
