/*
 * Gson target for one info type; getInfoTexts returns the list read from the JSON field named
 * texts.
 */
package com.king.kingchallenge.provider.json.model;

import java.util.List;

public class InfoType {

    private int id;

    private String name;

    private List<InfoText> texts;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<InfoText> getInfoTexts() {
        return texts;
    }

}
