/*
 * Gson target for one category in the categories JSON. Gson sets the private fields by reflection,
 * and the getters only read them.
 */
package com.king.kingchallenge.provider.json.model;

import java.util.List;

public class Category {

    private int id;

    private String name;

    private boolean virtual;

    private List<Question> questions;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public List<Question> getQuestions() {
        return questions;
    }

}
