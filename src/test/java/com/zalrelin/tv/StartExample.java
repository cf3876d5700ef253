/*
 * The home activity comes from the launcher intent, and the harness starts the ad screen it asks
 * for. After the skip, the home window is polled until a shown list has items. Each snapshot draws
 * the whole decor view into an ARGB bitmap, writes it as PNG at full quality, and prints the texts
 * the harness collects from the window.
 */
package com.zalrelin.tv;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start example: the app started as its users start it (Robolectric as host, the backend
 * stand-in as server). Run: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 * It prints the texts of each screen and saves target/start-ad.png and target/start-home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppHarness {

    @Test
    public void start() throws Exception {
        Activity home = launch();
        Activity ad = startNextWhenAsked();
        show("opening ad", ad, "target/start-ad.png");
        // The home activity started first is the one then waited on for its feed.
        ad.findViewById(R.id.btn_skip).performClick();
        waitUntil("the home feed", () -> feedItems(home.getWindow().getDecorView()) > 0);
        show("home", home, "target/start-home.png");
    }

    static int feedItems(View v) {
        // A shown RecyclerView with an adapter counts its items and is not searched further; other
        // groups add up their children's counts, so zero means no feed yet.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            return ((RecyclerView) v).getAdapter().getItemCount();
        }
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += feedItems(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    private static void show(String name, Activity activity, String png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero size for a
        // window not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(png))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ", " + png + ")");
        for (String text : texts(activity)) System.out.println("   " + text);
    }
}
