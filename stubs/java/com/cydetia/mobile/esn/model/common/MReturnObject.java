// Stand-in for the maker's model library: a server answer for a write, shaped like MReturnData.
package com.cydetia.mobile.esn.model.common;

public class MReturnObject<T> extends MReturnData<T> {
}
