/*
 * Pairs a card background drawable with an ARGB ring color; SkinManager.setCard picks one by index
 * for the card layout and the avatar circle.
 */
package com.cydetia.view.xuex.other.component.skin;

import com.cydetia.view.xuex.R;

public enum CardSkin {
	CardSkin_fdd16e(R.drawable.bg_card_1, 0xfffdd16e), 
	CardSkin_8fe5cc(R.drawable.bg_card_2, 0xff8fe5cc), 
	CardSkin_a9c782(R.drawable.bg_card_3, 0xffa9c782);
	
	private int backgroundRes;
	private int color;
	
	private CardSkin(int backgroundRes, int color) {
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
	 * The index is used directly, so only 0 to 2 work; anything else throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static CardSkin get(int order) {
		return CardSkin.values()[order];
	}
}
