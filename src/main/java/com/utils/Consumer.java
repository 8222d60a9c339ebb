package com.utils;

public interface Consumer<T> {
    void accept(T t);
}
