/*
 * Serializable generic pair with public key and value fields of independent types.
 */
package com.cydetia.view.xuex.other.model;

import java.io.Serializable;

public class KeyValue<T,V> implements Serializable{
    private static final long serialVersionUID = -3007237444990516105L;
    public T key;
    public V value;
}
