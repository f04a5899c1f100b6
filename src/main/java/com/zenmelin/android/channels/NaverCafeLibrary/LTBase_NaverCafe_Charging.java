/*
 * Bridges the SDK's channel lifecycle to the Naver Cafe (Glink) SDK. Init reads the cafe id,
 * client id and client secret from the application's manifest meta-data and initializes Glink with
 * them, so it has to run before setNaverCafeInfo. setNaverCafeInfo registers the current game
 * user, sets widget options, opens the Cafe home and installs two listeners. A screenshot tap
 * captures the activity's root view into a PNG under the app files directory and hands its URI to
 * Glink's image screen. A finished recording hands its URI to the video screen. The other
 * lifecycle overrides only log.
 */
package com.zenmelin.android.channels.NaverCafeLibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.channels.LTBaseInterfaceClass;
import com.zenmelin.sdk.utils.Log.Logs;
import com.naver.glink.android.sdk.Glink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LTBase_NaverCafe_Charging extends LTBaseInterfaceClass{
    private static final String TAG = "LTBase_NaverCafe_Charging >> ";

    /**
     * Meta-data keys read from the manifest; cafeIdKey is read as an int, the other two as
     * strings.
     */
    private static final String cafeIdKey = "LTBase_cafe_appId";
    private static final String clientIdKey = "LTBase_cafe_clientId";
    private static final String clientSecretKey = "LTBase_cafe_clientSecret";

    private Activity mActivity;
    private int cafeId;
    private String clientId;
    private String clientSecret;

    @Override
    public void Init(Activity activity) {
        Logs.fi("LTBaseSDKLog",TAG + " Init ");
        // The activity comes from the shared data collector, not from the parameter, so the
        // collector must already hold an activity when Init runs.
        mActivity = LTBaseDataCollector.getInstance().getmActivity();
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            cafeId = appInfo.metaData.getInt(cafeIdKey);
            clientId = appInfo.metaData.getString(clientIdKey);
            clientSecret = appInfo.metaData.getString(clientSecretKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logs.i("LTBaseSDKLog"," cafeId = " + cafeId + " clientId = " + clientId);
        Glink.init(mActivity,clientId,clientSecret,cafeId);
    }


    @Override
    public void Destroyed() {
        Logs.i("LTBaseSDKLog",TAG + " Destroyed ");
    }

    @Override
    public void onStart() {
        Logs.i("LTBaseSDKLog",TAG + " onStart ");
    }

    @Override
    public void onResume() {
        Logs.i("LTBaseSDKLog",TAG + " onResume ");
    }

    @Override
    public void onPause() {
        Logs.i("LTBaseSDKLog",TAG + " onPause ");
    }

    @Override
    public void onStop() {
        Logs.i("LTBaseSDKLog",TAG + " onStop ");
    }

    @Override
    public void onRestart() {
        Logs.i("LTBaseSDKLog",TAG + " onRestart ");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logs.i("LTBaseSDKLog",TAG + " onConfigurationChanged ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.i("LTBaseSDKLog",TAG + " onActivityResult requestCode =" + requestCode + ",resultCode = " + resultCode + ",data = " + data);
    }

    //同步游戏用户并配置 Glink 选项，然后打开 Cafe 首页
    public void setNaverCafeInfo(final Activity activity){
        // The user ID is read from the data collector at call time, so a later change of user
        // reaches Glink only when this method runs again.
        Glink.syncGameUserId(activity, LTBaseDataCollector.getInstance().getUserInfo().getUserID());
        Glink.setUseVideoRecord(activity, false);
        Glink.setUseScreenshot(activity, false);
        Glink.setTransparentable(activity, true);
        Glink.showWidgetWhenUnloadSdk(activity, false);
        Glink.startHome(activity);

        // 截图功能被点击时的listener
        Glink.setOnWidgetScreenshotClickListener(new Glink.OnWidgetScreenshotClickListener() {
            @Override
            public void onScreenshotClick() {
                String path = screenshot(activity);
                Logs.i("LTBaseSDKLog"," setOnWidgetScreenshotClickListener path = " + path);
                // path is passed on as returned by screenshot, including null when the file could
                // not be created.
                Glink.startImageWrite(activity, path);
            }
        });

        // 录制视频功能完成后的listener
        Glink.setOnRecordFinishListener(new Glink.OnRecordFinishListener() {
            @Override
            public void onRecordFinished(String uri) {
                Logs.i("LTBaseSDKLog"," setOnRecordFinishListener uri = " + uri);
                Glink.startVideoWrite(activity, uri);
            }
        });
    }

    /**
     * Saves the capture as a PNG named with the current millis, for example
     * screenshot1234567890123.png, so two captures in the same millisecond share one file.
     */
    private String screenshot(Activity activity) {
        Bitmap bitmap = captureView(activity.getWindow().getDecorView().findViewById(android.R.id.content).getRootView());

        String name = "screenshot" + System.currentTimeMillis() + ".png";
        String result = null;

        try {
            File f = new File(activity.getFilesDir(), name);
            f.createNewFile();
            // The URI is set before writing. An IOException from opening or writing the stream
            // therefore still returns this URI, and null comes back only when createNewFile
            // throws.
            result = f.toURI().toString();
            OutputStream os = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    private Bitmap captureView(View v) {
        // The size is the view's current laid-out width and height. RGB_565 has no alpha channel,
        // so the canvas is filled white first and any transparent parts of the view come out
        // white.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        v.draw(c);

        return b;
    }
}
