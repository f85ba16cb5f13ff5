/*
 * Filled by Gson from the rates server's JSON: a success flag and a map from currency code to
 * rate.
 */
package com.mirizo.notch.universalunitconverter.retrofit.responses;

import java.util.HashMap;

/**
 * Body of the rates server's "latest" answer.
 */
public class LatestResponse {
    private boolean success;
    private HashMap<String, Double> rates;

    public boolean isSuccess() {
        return success;
    }

    public HashMap<String, Double> getRates() {
        return rates;
    }
}
