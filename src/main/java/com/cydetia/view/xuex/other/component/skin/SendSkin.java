/*
 * Ten ARGB colors that SkinManager.setTheme applies as a view background, picked by index without
 * wrapping.
 */
package com.cydetia.view.xuex.other.component.skin;

/**
 * 发件箱主题色彩
 *
 */
public enum SendSkin {

	COLOR_ed8282(0xffed8282),
	COLOR_d9a816(0xffd9a816),
	COLOR_5acc8f(0xff5acc8f),
	COLOR_56bfa5(0xff56bfa5),
	COLOR_39b7d4(0xff39b7d4),
	COLOR_41a1d9(0xff41a1d9),
	COLOR_6c87d9(0xff6c87d9),
	COLOR_877cbf(0xff877cbf),
	COLOR_d977b0(0xffd977b0),
	COLOR_cccccc(0xffcccccc);
	
	private int color;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	private SendSkin(int color) {
		this.color = color;
		
	}
	
	/**
	 * Only 0 to 9 are valid; there is no modulo here, so 10 or -1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int get(int order){
		return SendSkin.values()[order].getColor();
			
	}
}
