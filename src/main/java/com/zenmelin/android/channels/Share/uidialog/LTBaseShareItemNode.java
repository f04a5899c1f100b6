/*
 * Immutable holder of an item's label string id, icon drawable id and an integer share type, all
 * set once in the constructor; the adapter turns the two ids into text and a drawable.
 */
package com.zenmelin.android.channels.Share.uidialog;

public class LTBaseShareItemNode
{
    private int text_id = 0;
    private int image_id = 0;
    private int shareType = 0;

    public  LTBaseShareItemNode(int mText_id ,int mImage_id,int mshareType)
    {
        text_id  = mText_id ;
        image_id = mImage_id ;

        shareType = mshareType;
    }

    public int getTextId()
    {
        return text_id;
    }

    public int getImageId()
    {
        return image_id;
    }

    public int getShareType()
    {
        return shareType;
    }
}
