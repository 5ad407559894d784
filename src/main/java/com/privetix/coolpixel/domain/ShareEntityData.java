package com.privetix.coolpixel.domain;

import com.privetix.protocol.paidashi.data.ShareData;

/**
 * What one platform gets to share: the link, the picture, the text, the title and the work's type.
 */
public class ShareEntityData {
    public String url;
    public String imagePath;
    public String content;
    public String title;
    public String type;

    /**
     * Takes ShareData's fields as they are: targetUrl becomes url and photoPath becomes imagePath.
     * A null shareData throws.
     */
    public void fromShareData(ShareData shareData) {
        url = shareData.targetUrl;
        imagePath = shareData.photoPath;
        content = shareData.shareContent;
        title = shareData.title;
        type = shareData.type;
    }

    /**
     * Copies references only, so both objects then hold the same strings.
     */
    public void copyFrom(ShareEntityData other) {
        url = other.url;
        imagePath = other.imagePath;
        content = other.content;
        title = other.title;
        type = other.type;
    }
}
