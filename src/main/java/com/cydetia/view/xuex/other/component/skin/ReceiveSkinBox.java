/*
 * Six ARGB colors for SkinManager.setBoxTheme, chosen by an index that wraps every six entries.
 */
package com.cydetia.view.xuex.other.component.skin;

/**
 * 首页--收件箱
 *
 */
public enum ReceiveSkinBox {
	//主题角标
	COLOR_ff9318(0xffffb219),
	COLOR_abcb1b(0xff19d1aa),
	COLOR_4faff2(0xff1ac5e8),
	COLOR_d787d0(0xff4faff2),
	COLOR_e872a3(0xffd787d0),
	COLOR_1ac5e8(0xffe872a3)
	;
	
	private static ReceiveSkinBox[] colors = ReceiveSkinBox.values();
	
	private int color;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	private ReceiveSkinBox(int color) {
		this.color = color;
		
	}
	
	/**
	 * Order 7 gives 7%6=1, the second constant; -1 gives index -1 and throws.
	 */
	public static int get(int order){
		return colors[order%6].getColor();
			
	}

}
