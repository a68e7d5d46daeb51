package com.extended.retrofit.data;

/**
 * One promoted app: the name shown to the user and the package that its store page uses.
 */
public class AppInfo {

    public String name;

    public String packageName;
}
