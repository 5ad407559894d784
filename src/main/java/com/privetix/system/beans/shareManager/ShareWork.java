/*
 * Holds the text and URLs of one item to share; subclasses supply the Parcelable part.
 */
package com.privetix.system.beans.shareManager;

import android.os.Parcelable;

public abstract class ShareWork implements Parcelable{

	public String title;
	public String content;
	public String imageUrl;
	public String linkUrl;
	public String iconUrl;
	public String videoUrl;

	/**
	 * Copies all six fields as references; work must not be null.
	 */
	public void copyFrom(ShareWork work) {
		title = work.title;
		content = work.content;
		imageUrl = work.imageUrl;
		linkUrl = work.linkUrl;
		iconUrl = work.iconUrl;
		videoUrl = work.videoUrl;
	}
}
