// Stand-in for Unity's UnityPlayerActivity (the Unity engine is not served here).
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity
{
}
