/*
 * Base callback whose reloadData does nothing until a subclass overrides it.
 */
package com.cydetia.view.xuex.other.listener;

public class ReloadListener {
	
	public void reloadData(){};

}
