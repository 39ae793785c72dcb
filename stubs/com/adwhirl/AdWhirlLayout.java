/*
 * Stand-in for the AdWhirl ad SDK's AdWhirlLayout, which no package registry serves. It is a plain
 * view that shows no ad: it only keeps its listener and caps its size to the maximum it is given.
 */
package com.adwhirl;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {

	/** Implemented by the activities that hold an ad view. */
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	private AdWhirlInterface adWhirlInterface;
	private int maxWidth;
	private int maxHeight;

	public AdWhirlLayout(Activity context, String keyAdWhirl) {
		super(context);
	}

	public void setAdWhirlInterface(AdWhirlInterface i) {
		adWhirlInterface = i;
	}

	public void setMaxWidth(int width) {
		maxWidth = width;
	}

	public void setMaxHeight(int height) {
		maxHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (maxWidth > 0) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(
					Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth), MeasureSpec.AT_MOST);
		}
		if (maxHeight > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight), MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
