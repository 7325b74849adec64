/*
 * Declares one lookup keyed by flow and community IDs, reporting its MReturnObject through the
 * supplied callback handler.
 */
package com.cydetia.view.xuex.main.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.common.MReturnObject;

public interface ServiceFlowService {
	public void getDistribution(final String flowID, final String communityID,final DataCallbackHandler<Void, Void, MReturnObject> handler);

}
