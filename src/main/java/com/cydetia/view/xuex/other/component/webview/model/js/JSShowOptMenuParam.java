package com.cydetia.view.xuex.other.component.webview.model.js;

import java.io.Serializable;

/**
 * Parameters a web page passes when it asks for the options (share) menu.
 */
public class JSShowOptMenuParam implements Serializable {

    private static final long serialVersionUID = 1L;
}
