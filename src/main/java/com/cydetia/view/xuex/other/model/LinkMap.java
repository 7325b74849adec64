/*
 * Mutable string key/value pair that defines no equals or hashCode overrides.
 */
package com.cydetia.view.xuex.other.model;

public class LinkMap {
	public String key;
	public String value;
}
