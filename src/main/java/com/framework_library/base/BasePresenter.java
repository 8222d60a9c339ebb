package com.framework_library.base;

public interface BasePresenter {
    void start();

    void stop();
}
