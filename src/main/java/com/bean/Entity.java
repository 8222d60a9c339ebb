package com.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Base of the Gson beans: toString() is the JSON.
 */
public class Entity implements Serializable {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
