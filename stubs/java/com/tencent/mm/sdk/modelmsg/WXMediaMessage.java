// Stand-in for the WeChat SDK's media message holder (title, description, thumbnail and media object).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	/** The shared content, e.g. a web page. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
