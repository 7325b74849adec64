/*
 * Eight ARGB circle colors for SkinManager.setCircleTheme, read from a cached values() array by a
 * wrapping index.
 */
package com.cydetia.view.xuex.other.component.skin;

/**
 * 首页--圆圈颜色
 *
 */
public enum SkinCircle {
	//主题角标
	COLOR_ff9318(0xffff9318),
	COLOR_ffb219(0xffffb219),
	COLOR_abcb1b(0xffabcb1b),
	COLOR_19d1aa(0xff19d1aa),
	COLOR_1ac5e8(0xff1ac5e8),
	COLOR_4faff2(0xff4faff2),
	COLOR_d787d0(0xffd787d0),
	COLOR_e872a3(0xffe872a3),
	;
	
	private static SkinCircle[] colors = SkinCircle.values();
	
	private int color;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	private SkinCircle(int color) {
		this.color = color;
		
	}
	
	/**
	 * Wraps every eight: order 9 gives 9%8=1, the second constant; negative orders like -3 give a
	 * negative index and throw.
	 */
	public static int get(int order){
		return colors[order%8].getColor();
			
	}

}
