// Stand-in for the IM SDK's avatar view: an ImageView showing the picture at a given URI (null clears it).
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AsyncImageView extends ImageView {

	private Uri resource;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setResource(Uri uri) {
		resource = uri;
		if (uri == null) {
			setImageDrawable(null);
		} else {
			setImageURI(uri);
		}
	}
}
