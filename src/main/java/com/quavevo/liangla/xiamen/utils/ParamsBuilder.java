package com.quavevo.liangla.xiamen.utils;

import java.util.Map;
import java.util.TreeMap;

/** Builds the signature of a request's parameters. */
public class ParamsBuilder {
    private final Map<String, String> params = new TreeMap<>();

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    public ParamsBuilder add(String name, String value) {
        params.put(name, value);
        return this;
    }

    // Rule: SignUtils.sign of the params sorted by name, joined as name=value with '&'.
    public String build() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        return SignUtils.sign(text.toString());
    }
}
