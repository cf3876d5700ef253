/*
 * Shows a QR code for the user's share link and lets the user save or share a snapshot of the card
 * that holds it. initView encodes the link into a 480 by 480 black-and-white bitmap and wires the
 * share panel, whose show and dismiss callbacks toggle the view_share overlay. Saving and sharing
 * both go through saveReportImg, which captures layout_card 100 ms later into myReportBitMap and
 * stores it through ViewUtil. The share callbacks then send that bitmap, or copy the link, and
 * onDestroy recycles both bitmaps.
 */
package com.zalrelin.tv.ui.user.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.widgets.ShareView;
import com.zalrelin.util.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Collections;

public class MyQrCodeActivity extends BaseActivity implements ShareView.ClickShareAction {

    @BindView(R.id.layout_card)
    View layout_card;

    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    /**
     * QR image shown in iv_qr_code; it stays null if encoding throws, and onDestroy recycles it.
     */
    Bitmap qrCodeBitmap;

    @BindView(R.id.view_share)
    View view_share;

    @BindView(R.id.share_View)
    ShareView share_View;

    /**
     * Link that is encoded in the QR code and copied by shareCopyLink; set at the start of
     * initView.
     */
    String shareUrl;

    /**
     * Result of the last gallery save; while it is the empty string, btn_share takes a snapshot
     * before opening the panel.
     */
    String saveImgUrl = "";

    @Override
    protected void initView() throws SQLException {
        shareUrl = Url.getMyQrCodeUrl();
        try {
            // The UTF-8 hint keeps non-ASCII characters in the link intact; the matrix is
            // requested at 480 by 480.
            BitMatrix matrix = new QRCodeWriter().encode(shareUrl, BarcodeFormat.QR_CODE, 480, 480,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Row-major index: in a 480-wide matrix, module (x=3, y=2) lands at 2*480+3 =
                    // 963; set modules become black and unset ones white.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            qrCodeBitmap = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            iv_qr_code.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            // On failure the image view stays empty and qrCodeBitmap stays null, but the share
            // panel below is still wired.
            e.printStackTrace();
        }
        share_View.setEnabled(true);
        share_View.setShareInterface(this);
        // Keeps the dim overlay in step with the panel when the panel shows or dismisses itself.
        share_View.setOnShareStatusListener(new ShareView.onShareStatusListener() {
            @Override
            public void onShow() {
                view_share.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                view_share.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    @OnClick({R.id.back, R.id.btn_save_qr_code, R.id.btn_share_qr_code, R.id.view_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_save_qr_code:
                saveReportImg(true);
                break;
            case R.id.btn_share_qr_code:
                btn_share();
                break;
            case R.id.view_share:
                // Tapping the dim overlay closes the panel and hides the overlay itself.
                share_View.setVisibility(View.GONE);
                view_share.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Takes a snapshot without a toast the first time, so shareWeb has myReportBitMap to send,
     * then flips the overlay and the panel.
     */
    public void btn_share() {
        if ("".equals(saveImgUrl)) {
            saveReportImg(false);
        }
        // Reads the panel's visibility before the next line changes it, so the overlay and the
        // panel always end in the same state.
        view_share.setVisibility(share_View.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        share_View.setVisibility(share_View.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Snapshot of layout_card made by saveReportImg; sent by shareWeb and recycled in onDestroy.
     */
    Bitmap myReportBitMap;
    private Handler mHandler = new Handler();

    /**
     * Turns on and builds the drawing cache, then after 100 ms on the main thread draws
     * layout_card into a new bitmap and saves it to the gallery. A toast appears only when isToast
     * is true, and the cache is turned off and destroyed afterward.
     */
    private void saveReportImg(final boolean isToast) {
        layout_card.setDrawingCacheEnabled(true);
        layout_card.buildDrawingCache();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                myReportBitMap = getViewBitmap(layout_card);
                saveImgUrl = ViewUtil.saveImageToGallery(MyQrCodeActivity.this, myReportBitMap, isToast);
                layout_card.setDrawingCacheEnabled(false);
                layout_card.destroyDrawingCache();
            }
        }, 100);
    }

    /**
     * Draws the view at its current laid-out size; Bitmap.createBitmap throws if the view has not
     * been laid out yet, since its width or height is then 0.
     */
    public static Bitmap getViewBitmap(View v) {
        //创建图片
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.draw(c);
        return bmp;
    }


    @Override
    public void shareSina() {
        shareWeb(SHARE_MEDIA.SINA);
    }

    @Override
    public void shareWechat() {
        shareWeb(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void shareFriend() {
        shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @Override
    public void shareQQ() {
        shareWeb(SHARE_MEDIA.QQ);
    }

    @Override
    public void shareQzone() {
        shareWeb(SHARE_MEDIA.QZONE);
    }

    @Override
    public void shareCopyLink() {
        // Copies the plain link rather than the image, then closes the panel and the overlay as
        // shareCancel does.
        ClipboardManager clipboardManager = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(shareUrl);
        ToastUtil.toast(App.getContext(), R.string.share_link_copyed);
        share_View.setVisibility(View.GONE);
        view_share.setVisibility(View.GONE);
    }

    @Override
    public void shareCancel() {
        share_View.setVisibility(View.GONE);
        view_share.setVisibility(View.GONE);
    }

    /**
     * All five platform callbacks route here and share myReportBitMap, as both the image and its
     * thumbnail, with empty text.
     */
    public void shareWeb(SHARE_MEDIA share_media) {
        UMImage imageurl = new UMImage(this, myReportBitMap);
        imageurl.setThumb(new UMImage(this, myReportBitMap));
        new ShareAction(this).setPlatform(share_media)
                .withText("")
                .withMedia(imageurl)
                .share();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The null and isRecycled checks cover a bitmap that was never created or is already
            // recycled; nulling the field stops later use.
            if (myReportBitMap != null && !myReportBitMap.isRecycled()) {
                myReportBitMap.recycle();
                myReportBitMap = null;
            }
            if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
                qrCodeBitmap.recycle();
                qrCodeBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
