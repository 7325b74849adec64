/*
 * Pairs a personal-space background drawable with an ARGB color; SkinManager.setSpace applies the
 * drawable to the layout and the color to the avatar's circle.
 */
package com.cydetia.view.xuex.other.component.skin;

import com.cydetia.view.xuex.R;

public enum SpaceSkin {
	SpaceSkin_fdd16e(R.drawable.bg_individualcenter_1, 0xfffdd16e), 
	SpaceSkin_8fe5cc(R.drawable.bg_individualcenter_2, 0xff8fe5cc), 
	SpaceSkin_a9c782(R.drawable.bg_individualcenter_3, 0xffa9c782);
	
	private int backgroundRes;
	private int color;
	
	private SpaceSkin(int backgroundRes, int color) {
		this.backgroundRes = backgroundRes;
		this.color = color;
	}

	public int getBackgroundRes() {
		return backgroundRes;
	}
	
	public void setBackgroundRes(int backgroundRes) {
		this.backgroundRes = backgroundRes;
	}
	
	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
	
	/**
	 * The index follows declaration order directly, so only 0 to 2 are valid and anything else
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static SpaceSkin get(int order) {
		return SpaceSkin.values()[order];
	}
}
