// Stand-in for the Umeng share SDK's share content holder.
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {
    public String mText;
    public UMediaObject mMedia;
}
