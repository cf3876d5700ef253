/*
 * Computes the Base64 SHA-1 digest of the app's signing certificates, logging each hash and
 * returning the last one, or null on failure.
 */
package com.zalrelin.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LoginHashPrintTools {
    private static final String TAG = "LoginHashPrintTools";

    public static String  printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key=null;
        try {
            String packageName = context.getApplicationContext().getPackageName();
            // GET_SIGNATURES returns the signing certificates; when there are several, the loop
            // overwrites key so that only the last is returned.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Log.e(TAG,"\n\n Package Name = " + context.getApplicationContext().getPackageName());
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which appends a trailing newline to the encoded text.
                key = new String(Base64.encode(md.digest(), 0));
                Log.e(TAG, "Key Hash: " + key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e(TAG, "Name not found " + e1.toString());
        }

        catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "No such an algorithm " + e.toString());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.toString());
        }
        // Any exception is logged and leaves key null, or at the last value computed before the
        // failure.
        return key;
    }
}
