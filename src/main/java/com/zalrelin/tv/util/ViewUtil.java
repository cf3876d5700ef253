/*
 * Static view helpers: measuring a view before layout, null-tolerant text and visibility setters,
 * background tinting, hiding the keyboard, simple dialogs and custom toasts, saving a bitmap as a
 * JPEG on external storage, decimal rounding and compact number text. The class holds no state.
 * Each method works only on its arguments, plus App for VIP status and the application context.
 * Several setters do nothing when given a null view or the literal text null, instead of throwing.
 */
package com.zalrelin.tv.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.bean.VipInfoBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ViewUtil {

    /**
     * Measures a view outside a layout pass so its measured size can be read before it is
     * attached. Missing layout params default to match-parent width and wrap-content height.
     */
    public static void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED with size 0, so a fixed width is measured exactly and
        // match or wrap widths stay unspecified.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int heightSpec;
        int lpHeight = p.height;
        // A positive fixed height is applied exactly. MATCH_PARENT, WRAP_CONTENT and 0 let the
        // view take its natural height.
        if (lpHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, heightSpec);
    }

    /**
     * 设置textView显示的内容。当内容为空时不处理。当"null"不处理
     *
     * @param textView
     * @param s
     */
    public static void setText2TextView(TextView textView, String s) {
        // The text null in any letter case is skipped as if absent. An empty string still passes
        // the check and clears the view.
        if (textView != null && s != null && !"null".equalsIgnoreCase(s))
        textView.setText(s);
    }

    /**
     * 设置EditText显示的内容。当内容为空时不处理。当"null"不处理
     *
     * @param editText
     * @param s
     */
    public static void setText2EditText(EditText editText, String s) {
        if (editText != null && s != null && !"null".equalsIgnoreCase(s))
            editText.setText(s);
    }

    /**
     * Decimal text is cut toward zero by the int cast: 12.9 shows 12 and -3.7 shows -3. Text that
     * is not numeric is shown unchanged.
     */
    public static void setInt2TextView(TextView textView, String s) {
        if (textView != null && s != null && !"null".equalsIgnoreCase(s)) {
            try {
                double d = Double.parseDouble(s);
                int i = (int) d;
                textView.setText(i + "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                textView.setText(s);
            }
        }
    }

    public static void setViewVisible(View view, int visible) {
        if(view != null)
            view.setVisibility(visible);
    }

    /**
     * Goes through the string form. A value such as 1.5E10 parses back and the int cast then
     * clamps it to Integer.MAX_VALUE.
     */
    public static void setInt2TextView(TextView textView, double d) {
        setInt2TextView(textView, d + "");
    }

    /**
     * 更改背景图的颜色
     *
     * @param bgView
     * @param color
     */
    public static void setBackgroundColor(View bgView, String color) {
        // Works only when the background is a GradientDrawable and the color parses, for example
        // #FF0000. A null view, another drawable type or a bad color string is swallowed and
        // nothing changes.
        try {
            Drawable background = bgView.getBackground();
            GradientDrawable myGrad = (GradientDrawable) background;
            myGrad.setColor(Color.parseColor(color));
        } catch (Exception e) {
        }
    }

    public static void closeKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void closeKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard only when a focused view with a window token exists. HIDE_NOT_ALWAYS
        // leaves a keyboard that was shown with SHOW_FORCED.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void showIsCoding(Context context) {
        showIsCoding(context, R.string.is_coding_please_wait);
    }

    public static void showIsCoding(Context context, @StringRes int stringResId) {
        // The positive button does nothing beyond the dialog's default dismissal.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(stringResId)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {//添加确定按钮
                    }
                }).create().show();
    }

    /**
     * 保存图片到图库
     *
     * @param context
     * @param bmp
     * @return 能够加载这个图片的文件名
     */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        return saveImageToGallery(context, bmp, true);
    }

    /**
     * 保存图片到图库
     *
     * @param context
     * @param bmp
     * @param isShow  true 显示消息，并添加到图库
     * @return 能够加载这个图片的文件名
     */
    public static String saveImageToGallery(Context context, Bitmap bmp, boolean isShow) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        // When isShow is false the file goes into Constant.imgCacheDir and the toast and
        // media-store registration are skipped. When it is true the file goes into the fantasy
        // folder.
        String appDir;

        if (!isShow) {
            appDir = Constant.imgCacheDir;//长图片存到cache文件夹
        } else {
            appDir = "fantasy";
        }

        File file = new File(storePath, appDir);
        if (!file.exists()) {
            // mkdir creates only the last folder level. If it cannot be made, opening the stream
            // below throws FileNotFoundException, which is printed.
            file.mkdir();
        }
        long curTime = System.currentTimeMillis();
        // The current millisecond names the file, so two saves in the same millisecond get the
        // same name.
        String fileName = curTime + ".jpg";
        File appFile = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(appFile);
            // Writes JPEG at quality 100 whatever the bitmap's source; JPEG keeps no alpha
            // channel.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            if (isShow)
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (isShow) {
            //保存图片后发送广播通知更新数据库
            try {
                // Inserts the file into MediaStore and also broadcasts a scan request so gallery
                // apps list it.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, appFile.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(appFile)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The path is returned even when writing failed above, so callers cannot tell success from
        // the result.
        return appFile == null ? "" : appFile.getAbsolutePath();
    }

    /**
     * 保留两位小数
     *
     * @param d
     * @return
     */
    public static double getTwoDecimal(double d) {
        // Locale.US forces a dot separator so Double.valueOf parses the text in any device locale.
        // DecimalFormat rounds half-even by default. For example, 0.456 formats as .46 and parses
        // to 0.46.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String s = decimalFormat.format(d);
        return Double.valueOf(s);
    }

    /**
     * 保留一位小数
     *
     * @param d
     * @return
     */
    public static double getOneDecimal(double d) {
        // Same approach with one decimal place: 2.25 formats as 2.2 under half-even rounding and
        // parses back to 2.2.
        DecimalFormat decimalFormat2 = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        String s2 = decimalFormat2.format(d);
        return Double.valueOf(s2);
    }


    /**
     * 根据用户是否为Vip来获取显示的文字
     *
     * @param string
     * @return
     */
    public static String getVipContent(String string) {
        // For VIP users the text is inserted into the vip_text format resource; otherwise it is
        // returned unchanged.
        if (App.isVip()) {
            return Util.getStringForXml(R.string.vip_text, string);
        } else {
            return string;
        }
    }

    /**
     * 根据用户是否为Vip来获取显示的文字
     *
     * @param string
     * @return
     */
    public static String getVipContent(String string, VipInfoBean vipInfoBean) {
        // Same as the single-argument overload, but VIP status is judged from the given bean.
        if (App.isVip(vipInfoBean)) {
            return Util.getStringForXml(R.string.vip_text, string);
        } else {
            return string;
        }
    }


    public static void toastMessage(Context context, String message, @DrawableRes int resourceId) {
        // Inflates the custom toast layout. A resourceId of 0 hides the icon. The toast is built
        // on the application context, offset 12 and 20 px from the centre, with short duration.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_toast_message, null);
        ImageView ivIcon = (ImageView) inflate.findViewById(R.id.iv_icon);
        if (resourceId == 0) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(resourceId);
        }
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        tvTitle.setText(message);
        Toast toast = new Toast(App.getContext());
        toast.setGravity(Gravity.CENTER, 12, 20);
        //此处设置toast显示多久
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * Same layout as the String overload, but the text comes from a string resource and the
     * duration is LONG.
     */
    public static void toastMessage(Context context, @StringRes int StringResourceId, int resourceId) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_toast_message, null);
        ImageView ivIcon = (ImageView) inflate.findViewById(R.id.iv_icon);
        if (resourceId == 0) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(resourceId);
        }
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        tvTitle.setText(context.getResources().getText(StringResourceId));
        Toast toast = new Toast(App.getContext());
        toast.setGravity(Gravity.CENTER, 12, 20);
        //此处设置toast显示多久
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * Shows any layout as a centred long toast with no text binding.
     */
    public static void toastMessage(Context context, @LayoutRes int layoutId) {
        View inflate = LayoutInflater.from(context).inflate(layoutId, null);
        Toast toast = new Toast(App.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        //此处设置toast显示多久
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * Values above 10000 are shown in units of 万 with one truncated decimal: 123456 gives 12.3万
     * and 50000 gives 5万. Exactly 10000 and below, including negatives, print as plain numbers.
     */
    public static String getNumber2Content(int number) {
        if (number > 10000) {
            //整数换算
            int integer = number / 10000;
            //小数部分
            int decimal = number % 10000 / 1000;
            //"." 根据小数部分
            String dot = decimal == 0 ? "" : ("." + decimal);

            return integer + dot + "万";
        } else {
            return "" + number;
        }
    }
}
