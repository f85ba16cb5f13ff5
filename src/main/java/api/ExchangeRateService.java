package api;

import com.mirizo.notch.universalunitconverter.retrofit.responses.LatestResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The rates server's API: the latest rates of each currency code against one base.
 */
public interface ExchangeRateService {
    /**
     * No leading slash, so the path resolves under the base URL's own path.
     */
    @GET("latest")
    Call<LatestResponse> getLatestRates();
}
