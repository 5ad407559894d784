/*
 * Immutable name-value pair implementing IHeader, with both fields fixed at construction.
 */
package com.privetix.framework.beans.net.impl.okhttpimpl;

import com.privetix.framework.beans.net.IHeader;

/**
 * A header that replaces earlier values of the same name (not appended).
 */
public class Header implements IHeader {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean isValid() {
        // An empty value passes but an empty or null name does not: ("Accept", "") is valid, ("",
        // "x") is not.
        return name != null && name.length() > 0 && value != null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean isAppend() {
        return false;
    }
}
