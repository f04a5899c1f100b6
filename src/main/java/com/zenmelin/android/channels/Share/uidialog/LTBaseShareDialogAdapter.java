/*
 * Grid adapter that renders each share node as an icon with a label and makes every icon square,
 * sized from the screen width and the column count. The size is computed once in the constructor,
 * so it reflects the display width at the time the adapter was created. Item views are inflated
 * from a layout and looked up by resource name.
 */
package com.zenmelin.android.channels.Share.uidialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.ArrayList;

public class LTBaseShareDialogAdapter extends BaseAdapter
{


    private Activity context;

    private ArrayList<LTBaseShareItemNode> itemArray;

    /**
     * Side length in pixels applied to every icon, computed by reShape.
     */
    private int reShape_width;

    private int clumNum = 0;

    public LTBaseShareDialogAdapter(Activity context, ArrayList<LTBaseShareItemNode> itemArray, int mClumNum) {

        this.itemArray = itemArray;
        this.context = context;

        this.clumNum = mClumNum;

        reShape_width = reShape();
    }

    @Override
    public int getCount()
    {
        return itemArray.size();
    }

    @Override
    public Object getItem(int position)
    {
        return itemArray.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent)
    {

            // Recycled views are reused, and only a null convertView inflates a new item layout.
            if (convertView == null) {
                LayoutInflater factory = LayoutInflater.from(context);
                convertView = factory.inflate(LTRhelperUtil.getLayoutResIDByName(context, "ltsharebase_dialog_item"), null);

            }

            if (null != convertView)
            {

                LTBaseShareItemNode node = itemArray.get(position);

                ImageView imageView = (ImageView) convertView.findViewById(LTRhelperUtil.getIdResIDByName(context, "lt_imageButton"));

                TextView textView = (TextView) convertView.findViewById(LTRhelperUtil.getIdResIDByName(context, "lt_textView"));

                // The label and image come from the resource ids carried by the node at this
                // position.
                textView.setText(context.getResources().getText(node.getTextId()));

                imageView.setImageDrawable(context.getResources().getDrawable(node.getImageId()));

                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();


                // Width and height both take the precomputed size, which keeps every icon square.
                layoutParams.height = layoutParams.width = reShape_width;

                imageView.setLayoutParams(layoutParams);
            }
            return convertView;


    }

    private int reShape()
    {

        // Display width in pixels, the basis for the per-column icon size.
        int sh = context.getWindowManager().getDefaultDisplay().getWidth();

        // A column count below one would divide by zero below, so a fixed 60 is returned instead.
        if (clumNum < 1)
        {
            return 60;
        }

        // Removes a 10-pixel margin on each side, then 8 pixels per column, and splits the
        // remainder. A 480-pixel display with 5 columns gives (480 - 20 - 40) / 5 = 84; a
        // 1080-pixel display gives 204, which the cap below cuts to 120.
        int width = sh - 10 * 2;

        width = width - ((clumNum) * 8);

        width = width / clumNum;

        if (width > 120)
        {
            width = 120;
        }

        return width;
    }
}
