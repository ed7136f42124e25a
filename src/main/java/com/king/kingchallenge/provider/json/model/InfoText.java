/*
 * Gson target for one text entry inside an info type.
 */
package com.king.kingchallenge.provider.json.model;

public class InfoText {

    private int id;

    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

}
