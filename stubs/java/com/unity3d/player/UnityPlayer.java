// Stand-in for Unity's UnityPlayer (the Unity engine is not served here).
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer
{
    private static final List<String> mMessages = new ArrayList<String>();

    public static void UnitySendMessage(String obj, String method, String msg)
    {
        System.out.println("UnitySendMessage " + obj + " " + method + " " + msg);
        synchronized (mMessages)
        {
            mMessages.add(msg);
        }
    }

    /** The msg strings sent so far, in order. */
    public static List<String> getMessages()
    {
        synchronized (mMessages)
        {
            return new ArrayList<String>(mMessages);
        }
    }
}
