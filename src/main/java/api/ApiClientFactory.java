package api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the rates server, whose base URL is the system property "rates.url";
 * callbacks run on the main looper.
 */
public class ApiClientFactory {
    /**
     * Built once and shared; synchronized so two threads calling first cannot build two clients.
     */
    private static Retrofit retrofit;

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            // Retrofit otherwise runs callbacks on its own executor, so posting them to the main
            // looper lets them touch views.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("rates.url", "http://localhost:8089/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
