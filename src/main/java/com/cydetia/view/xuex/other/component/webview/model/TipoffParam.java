/*
 * Serializable bean holding the id and type of the message a tip-off page reports.
 */
package com.cydetia.view.xuex.other.component.webview.model;

import java.io.Serializable;

/**
 * The message a tip-off page reports: its id and type.
 */
public class TipoffParam implements Serializable {

    /**
     * Fixed so that serialized instances still deserialize while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String tipoffedMsgID;
    private String tipoffedMsgType;

    public String getTipoffedMsgID() {
        return tipoffedMsgID;
    }

    public void setTipoffedMsgID(String tipoffedMsgID) {
        this.tipoffedMsgID = tipoffedMsgID;
    }

    public String getTipoffedMsgType() {
        return tipoffedMsgType;
    }

    public void setTipoffedMsgType(String tipoffedMsgType) {
        this.tipoffedMsgType = tipoffedMsgType;
    }
}
