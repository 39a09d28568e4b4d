package com.dalnodor.webapi;

import javafx.scene.layout.Region;

/**
 * A JavaFX node, for which the jpro server makes a HTML element available in the dom.
 * See {@link WebAPI#getHTMLViewElement(HTMLView)}.
 */
public class HTMLView extends Region {
}
