package model;

/**
 * One currency code and its rate against the rates server's base.
 */
public class CurrencyRate {
    private final String code;
    /**
     * A boxed Double, so it can be null when the server gave no rate.
     */
    private final Double rate;

    public CurrencyRate(String code, Double rate) {
        this.code = code;
        this.rate = rate;
    }

    public String getCode() {
        return code;
    }

    public Double getRate() {
        return rate;
    }
}
