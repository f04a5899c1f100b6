/*
 * Shows a modal, full-screen age selection prompt whose style, strings, layout and view ids are
 * all resolved by resource name through LTRhelperUtil. The constructor loads the strings, and
 * onCreate inflates the layout, finds the title, notice, three age buttons and close button, and
 * fills in their text. One shared click handler dismisses the dialog and reports the choice to the
 * listener as 1, 2 or 3, or as a cancel for the close button. Outside touches and the back, menu
 * and search keys are ignored, so the user can leave only through a button.
 */
package com.zenmelin.android.channels.OverseaJP.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTBase_OverseaJP_PaymentAgeDialog extends Dialog {

    private Context mContext;

    private TextView mTitleTextview;
    private String mTipTitle;
    private TextView mNoticeTextview;
    private String mTipNotice;
    /**
     * Labels for the three choice buttons, in the order of the values 1, 2 and 3 passed to
     * onClickConfirm.
     */
    private String mAgeselelctOne;
    private String mAgeselelctTwo;
    private String mAgeselelctThree;



    private Button mButtonOne;
    private Button mButtonTwo;
    private Button mButtonThree;

    private Button mCloseBtn;


    private OnselectAgeListener mOnselectAgeListener;
    /**
     * The listener is called on every button press without a null check, so callers pass a
     * non-null one.
     */
    public LTBase_OverseaJP_PaymentAgeDialog(Context context, OnselectAgeListener listener) {
        super(context,  LTRhelperUtil.getStyleResIDByName(context,"ltbase_dialog_style_notitle"));
        mContext = context;
        mOnselectAgeListener = listener;
        mTipTitle = LTRhelperUtil.getString(context,"lt_oversea_jp_payage_dialog_title");
        mTipNotice = LTRhelperUtil.getString(context,"lt_oversea_jp_paymeng_dialog_ageselelct_tip");
        mAgeselelctOne = LTRhelperUtil.getString(context,"lt_oversea_jp_paymeng_dialog_ageselelct_one");
        mAgeselelctTwo = LTRhelperUtil.getString(context,"lt_oversea_jp_paymeng_dialog_ageselelct_two");
        mAgeselelctThree = LTRhelperUtil.getString(context,"lt_oversea_jp_paymeng_dialog_ageselelct_three");
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, which is why it sits ahead
        // of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏虚拟按键或其他控件。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Sticky immersive mode with fullscreen and hidden navigation keeps the system bars
            // out of view while the dialog shows, and bars the user swipes in hide again.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().setAttributes(params);

        }
        setContentView(LTRhelperUtil.getLayoutResIDByName(mContext,"ltbase_jpsdk_payage_dialog_layout"));

        mTitleTextview = (TextView) findViewById(LTRhelperUtil.getIdResIDByName(mContext,"tiptitle"));
        mNoticeTextview  = (TextView) findViewById(LTRhelperUtil.getIdResIDByName(mContext,"paymeng_dialog_ageselelct_tip"));

        // Id names are matched exactly, case included; the third button's name is spelled with a
        // capital T, so the layout's id must use the same spelling.
        mButtonOne = (Button) findViewById(LTRhelperUtil.getIdResIDByName(mContext,"paymeng_dialog_ageselelct_one"));
        mButtonTwo = (Button) findViewById(LTRhelperUtil.getIdResIDByName(mContext,"paymeng_dialog_ageselelct_two"));
        mButtonThree = (Button) findViewById(LTRhelperUtil.getIdResIDByName(mContext,"paymeng_dialog_ageselelct_Three"));
        mCloseBtn = (Button) findViewById(LTRhelperUtil.getIdResIDByName(mContext,"paymeng_dialog_closebtn"));

        mTitleTextview.setText(mTipTitle);
        mNoticeTextview.setText(mTipNotice);

        mButtonOne.setText(mAgeselelctOne);
        mButtonTwo.setText(mAgeselelctTwo);
        mButtonThree.setText(mAgeselelctThree);

        mButtonOne.setOnClickListener(mButtonClickListener);
        mButtonTwo.setOnClickListener(mButtonClickListener);
        mButtonThree.setOnClickListener(mButtonClickListener);
        mCloseBtn.setOnClickListener(mButtonClickListener);
    }





    /**
     * Created as a field initializer, so it already exists when onCreate attaches it. Views are
     * compared by identity, and each branch dismisses first, so the dialog is already closed when
     * the listener runs; for example, the second button dismisses and then calls
     * onClickConfirm(2).
     */
    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mButtonOne){
                dismiss();
                mOnselectAgeListener.onClickConfirm(1);
            }else if (v == mButtonTwo){
                dismiss();
                mOnselectAgeListener.onClickConfirm(2);
            }else if (v == mButtonThree){
                dismiss();
                mOnselectAgeListener.onClickConfirm(3);
            }else if (v == mCloseBtn){
                dismiss();
                mOnselectAgeListener.onClickCancel();
            }

        }
    };

    // 监听按钮点击
    public interface OnselectAgeListener {
        /**
         * state is 1, 2 or 3, matching the button pressed.
         */
        void onClickConfirm(int state);
        void onClickCancel();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logs.i("LTBaseSDKLog","dispatchKeyEvent, KEYCODE == "+event.getKeyCode());

        // Returning true consumes both the down and the up events for these keys, so back never
        // reaches the Dialog's default cancel; every other key takes the normal dispatch.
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
