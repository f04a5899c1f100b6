// Stand-in for Twitter Kit's TweetComposer (the real kit is not served here).
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer
{
    public static class Builder
    {
        private final Context mContext;
        private String mText;
        private Uri mImageUri;

        public Builder(Context context)
        {
            mContext = context;
        }

        public Builder text(String text)
        {
            mText = text;
            return this;
        }

        public Builder image(Uri imageUri)
        {
            mImageUri = imageUri;
            return this;
        }

        /**
         * Targets the stub composer, unlike Twitter Kit, which opens the Twitter app or a web
         * tweet page.
         */
        public Intent createIntent()
        {
            Intent intent = new Intent(mContext, ComposerActivity.class);
            intent.putExtra(Intent.EXTRA_TEXT, mText);
            if (mImageUri != null)
            {
                intent.putExtra(Intent.EXTRA_STREAM, mImageUri);
            }
            return intent;
        }

        public void show()
        {
            mContext.startActivity(createIntent());
        }
    }
}
