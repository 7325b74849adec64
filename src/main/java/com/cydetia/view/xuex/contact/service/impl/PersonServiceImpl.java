/*
 * Implements the empty PersonService; BaseService receives the context and holds it for its
 * methods.
 */
package com.cydetia.view.xuex.contact.service.impl;

import android.content.Context;

import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.xuex.contact.service.PersonService;

public class PersonServiceImpl extends BaseService implements PersonService {

	public PersonServiceImpl(Context mContext) {
		super(mContext);
	}
}
