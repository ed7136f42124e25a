/*
 * Serializable pair of a type name and a text; Game.getInfoText returns one picked at random from
 * its shared list.
 */
package com.king.kingchallenge.model;

import java.io.Serializable;

public class InfoText implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String typeName;
	private final String text;

	public InfoText(String typeName, String text) {
		this.typeName = typeName;
		this.text = text;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getText() {
		return text;
	}
}
