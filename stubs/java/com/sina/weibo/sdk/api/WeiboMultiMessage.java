// Stand-in for the Weibo SDK's share message made of a text and an optional image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
}
