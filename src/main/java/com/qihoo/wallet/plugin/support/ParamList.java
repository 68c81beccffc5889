/*
 * Fluent builder of NameValuePair lists: create starts a list with its first pair, add appends in
 * order and returns the same instance, and getPairs exposes the live backing list.
 */
package com.qihoo.wallet.plugin.support;

import java.util.ArrayList;
import java.util.List;

public final class ParamList {
    private List<NameValuePair> pairs;

    private ParamList() {
        this.pairs = new ArrayList<NameValuePair>();
    }

    public final List<NameValuePair> getPairs() {
        return this.pairs;
    }

    public final ParamList add(String key, String value) {
        this.pairs.add(new NameValuePair(key, value));
        return this;
    }

    public static ParamList create(String key, String value) {
        return new ParamList().add(key, value);
    }
}
