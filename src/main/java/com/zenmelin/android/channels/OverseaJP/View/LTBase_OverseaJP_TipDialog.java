/*
 * Shows a modal notice with a title, body text and one confirm button, all resolved by resource
 * name through LTRhelperUtil. The constructor loads the strings, and onCreate inflates the layout,
 * binds the three views and fills them. Pressing the button dismisses the dialog and then tells
 * the listener. Outside touches and the back, menu and search keys are ignored, so the user can
 * close it only with that button.
 */
package com.zenmelin.android.channels.OverseaJP.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTBase_OverseaJP_TipDialog extends Dialog {

    private Context mContext;

    private TextView mTitleTextview;
    private String mTipTitle;
    private TextView mNoticeTextview;
    private String mTipNotice;
    private String mConfirm;
    private Button mConfirmBtn;

    private OnTipClickListener mOnTipClickListener;



    /**
     * The listener is called without a null check when the button is pressed, so callers pass a
     * non-null one.
     */
    public LTBase_OverseaJP_TipDialog(Context context, OnTipClickListener listener) {
        super(context,  LTRhelperUtil.getStyleResIDByName(context,"ltbase_dialog_style_notitle"));
        mContext = context;
        mOnTipClickListener = listener;
        mTipTitle = LTRhelperUtil.getString(context,"lt_oversea_jp_tipdialog_title");
        mTipNotice = LTRhelperUtil.getString(context,"lt_oversea_jp_tipdialog_content");
        mConfirm = LTRhelperUtil.getString(context,"lt_oversea_jp_tipdialog_confirmbtn");
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after setContentView, since findViewById searches the inflated
        // layout.
        setContentView(LTRhelperUtil.getLayoutResIDByName(mContext,"ltbase_jpsdk_tipdialog_layout"));
        mTitleTextview = (TextView) findViewById(LTRhelperUtil.getIdResIDByName(mContext,"tipdialog_title"));
        mNoticeTextview  = (TextView) findViewById(LTRhelperUtil.getIdResIDByName(mContext,"tipdialog_content"));
        mConfirmBtn = (Button) findViewById(LTRhelperUtil.getIdResIDByName(mContext,"tipdialog_btn"));

        mTitleTextview.setText(mTipTitle);
        mNoticeTextview.setText(mTipNotice);
        mConfirmBtn.setText(mConfirm);

        mConfirmBtn.setOnClickListener(mButtonClickListener);
    }


    /**
     * Only mConfirmBtn is wired to this handler, and the dialog is dismissed before onClickConfirm
     * runs.
     */
    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mConfirmBtn){
                dismiss();
                mOnTipClickListener.onClickConfirm();
            }
        }
    };

    // 监听按钮点击
    public interface OnTipClickListener {
        void onClickConfirm();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logs.i("LTBaseSDKLog","dispatchKeyEvent, KEYCODE == "+event.getKeyCode());
        // Returning true swallows these keys on both the down and up events and keeps the dialog
        // open; other keys take the default path.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return true ;
            case KeyEvent.KEYCODE_MENU:
                return true ;
            case KeyEvent.KEYCODE_SEARCH:
                return true ;
        }
        return super.dispatchKeyEvent(event);
    }
}
