// Stand-in for Naver Cafe's Glink SDK (the Naver Cafe SDK is not served here).
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Keeps the settings it is given; startHome shows a small "Cafe" widget whose click calls the
 * screenshot listener; image and video writes are logged and kept.
 */
public class Glink
{
    private static final String TAG = "GlinkStub";
    private static final String WIDGET_DESCRIPTION = "Glink widget";

    public interface OnWidgetScreenshotClickListener
    {
        void onScreenshotClick();
    }

    public interface OnRecordFinishListener
    {
        void onRecordFinished(String uri);
    }

    private static String mClientId;
    private static String mClientSecret;
    private static int mCafeId;
    private static String mGameUserId;
    private static boolean mUseVideoRecord;
    private static boolean mUseScreenshot;
    private static boolean mTransparentable;
    private static boolean mShowWidgetWhenUnloadSdk;
    private static OnWidgetScreenshotClickListener mScreenshotClickListener;
    private static OnRecordFinishListener mRecordFinishListener;
    private static String mImageWriteUri;
    private static String mVideoWriteUri;

    public static void init(Activity activity, String clientId, String clientSecret, int cafeId)
    {
        Log.i(TAG, "init clientId=" + clientId + " cafeId=" + cafeId);
        mClientId = clientId;
        mClientSecret = clientSecret;
        mCafeId = cafeId;
    }

    public static void syncGameUserId(Activity activity, String gameUserId)
    {
        mGameUserId = gameUserId;
    }

    public static void setUseVideoRecord(Activity activity, boolean useVideoRecord)
    {
        mUseVideoRecord = useVideoRecord;
    }

    public static void setUseScreenshot(Activity activity, boolean useScreenshot)
    {
        mUseScreenshot = useScreenshot;
    }

    public static void setTransparentable(Activity activity, boolean transparentable)
    {
        mTransparentable = transparentable;
    }

    public static void showWidgetWhenUnloadSdk(Activity activity, boolean show)
    {
        mShowWidgetWhenUnloadSdk = show;
    }

    /**
     * Adds a "Cafe" button at the top end of the activity's content frame, only once per frame,
     * whose click runs the screenshot listener; the Naver Cafe SDK opens its cafe home screen
     * instead.
     */
    public static void startHome(Activity activity)
    {
        Log.i(TAG, "startHome cafeId=" + mCafeId + " gameUserId=" + mGameUserId);
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout))
        {
            return;
        }
        FrameLayout frame = (FrameLayout) content;
        if (frame.findViewWithTag(WIDGET_DESCRIPTION) != null)
        {
            return;
        }
        Button widget = new Button(activity);
        widget.setText("Cafe");
        widget.setContentDescription(WIDGET_DESCRIPTION);
        widget.setTag(WIDGET_DESCRIPTION);
        widget.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mScreenshotClickListener != null)
                {
                    mScreenshotClickListener.onScreenshotClick();
                }
            }
        });
        frame.addView(widget, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public static void setOnWidgetScreenshotClickListener(OnWidgetScreenshotClickListener listener)
    {
        mScreenshotClickListener = listener;
    }

    /**
     * The listener is kept but never called here, because this stub records no video.
     */
    public static void setOnRecordFinishListener(OnRecordFinishListener listener)
    {
        mRecordFinishListener = listener;
    }

    /**
     * Only logs and keeps the uri; unlike the Naver Cafe SDK, no write screen with the image is
     * opened.
     */
    public static void startImageWrite(Activity activity, String uri)
    {
        Log.i(TAG, "startImageWrite uri=" + uri);
        mImageWriteUri = uri;
    }

    /**
     * Only logs and keeps the uri; no video write screen is opened.
     */
    public static void startVideoWrite(Activity activity, String uri)
    {
        Log.i(TAG, "startVideoWrite uri=" + uri);
        mVideoWriteUri = uri;
    }
}
