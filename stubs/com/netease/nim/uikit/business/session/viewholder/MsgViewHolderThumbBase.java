/* Stand-in for the NetEase IM UIKit: the size of pictures' thumbnails in a chat. */
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.IMCache;

public class MsgViewHolderThumbBase {
    /** The longest edge of a thumbnail: half the screen's width. */
    public static int getImageMaxEdge() {
        return IMCache.getContext().getResources().getDisplayMetrics().widthPixels / 2;
    }
}
