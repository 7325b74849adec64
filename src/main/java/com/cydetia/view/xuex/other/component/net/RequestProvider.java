/*
 * Factory interface that returns an IRequestMethod, letting callers choose GET or POST by the
 * provider they hold.
 */
package com.cydetia.view.xuex.other.component.net;

public interface RequestProvider {
	public IRequestMethod produce();
}
