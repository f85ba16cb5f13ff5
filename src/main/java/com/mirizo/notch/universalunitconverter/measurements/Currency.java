/*
 * Converts an amount between currencies using a list of code and rate pairs cached in preferences,
 * fetching a fresh list from a web service when the cache is stale and showing what is cached
 * otherwise. onCreate loads the cached list into a single list object and then either fetches or
 * fills the spinners; the spinner and text listeners all read that same list. A successful fetch
 * refills that list in place and repopulates the spinners, so the listeners compute with the new
 * rates without being re-registered. The dialog and call are kept in fields so that onDestroy can
 * cancel and close them.
 */
package com.mirizo.notch.universalunitconverter.measurements;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirizo.notch.universalunitconverter.R;
import com.mirizo.notch.universalunitconverter.Settings;
import com.mirizo.notch.universalunitconverter.retrofit.responses.LatestResponse;

import dmax.dialog.SpotsDialog;

import app.convert.ConverterUiHelper;
import api.ApiClientFactory;
import api.ExchangeRateService;
import storage.PrefsStore;
import model.CurrencyRate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Currency extends AppCompatActivity {
	/**
	 * The activity itself, passed wherever a Context is needed, including to the network
	 * callbacks.
	 */
	private final Context context = this;
	private ConversionHelper viewHelper = new ConversionHelper();
	private Settings settings = new Settings();
	private Toolbar toolbar;
	private Spinner fromSpinner, toSpinner;
	private TextView resultView;
	private ConverterUiHelper appHelper = new ConverterUiHelper();
	/**
	 * Set only by fetchRates; stays null when no fetch was started, which is why onDestroy checks
	 * it.
	 */
	private AlertDialog dialog;
	private Call<LatestResponse> apiCall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs ahead of super.onCreate and setContentView, so whatever it sets on the activity is
		// in place before the layout is inflated.
		viewHelper.applyTheme(context);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_currency);
		viewHelper.applyToLayout(context, findViewById(android.R.id.content));
		toolbar = findViewById(R.id.toolbar);
		resultView = findViewById(R.id.txtResult);

		fromSpinner = findViewById(R.id.spinner1);
		toSpinner = findViewById(R.id.spinner2);
        FloatingActionButton fab = findViewById(R.id.fab);
        viewHelper.setupSwapButton(fab, fromSpinner, toSpinner);
        final EditText fromValue = findViewById(R.id.edtValue1);
        final EditText toValue = findViewById(R.id.edtValue2);
        appHelper.applyToolbarTheme(context, toolbar);
        viewHelper.setupInputs(context, fromValue, toValue, findViewById(R.id.errorCurrency1), findViewById(R.id.errorCurrency2), resultView);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			appHelper.applyActionBarTheme(context, actionBar);
		}

		//Persistent DataStorage object
		PrefsStore prefs = new PrefsStore(context);

		//Load latest currency data from cache
		long lastTimestamp = new Date().getTime() - prefs.getLong("last_date_timestamp_tag");
		// Final because the anonymous listeners capture it; a fetch refills this object with clear
		// and addAll instead of replacing it.
		final List<CurrencyRate> rates = prefs.getList("currency_list_tag", CurrencyRate.class);

		// Refresh the rates when the cache is older than twelve hours
		if (lastTimestamp > 43200000L) {
			fetchRates(context, prefs, rates);
        }else {
            populateSpinners(fromSpinner, toSpinner, rates);
        }

		// Setting a spinner's selection, including the initial one in populateSpinners, fires this
		// listener and recomputes the result. With no rates nothing is selected, and the "null"
		// that the spinners then give matches no rate, so nothing is updated.
		fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View arg1, int position, long idx) {
				// Blank input counts as 0, so choosing a pair with an empty field shows "0.00" in
				// the result.
				double val = fromValue.getText().toString().trim().length() > 0 ? viewHelper.parseInput(fromValue) : 0;
				convertAmount(rates, String.valueOf(fromSpinner.getSelectedItem()), String.valueOf(toSpinner.getSelectedItem()), val, resultView, toValue);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});
		
		toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View arg1, int position, long idx) {
				double val = fromValue.getText().toString().trim().length() > 0 ? viewHelper.parseInput(fromValue) : 0;
				convertAmount(rates, String.valueOf(fromSpinner.getSelectedItem()), String.valueOf(toSpinner.getSelectedItem()), val, resultView, toValue);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});
		
		
		
		//Converting from first textbox
		fromValue.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit of the source field recomputes the converted value straight away, and
				// nothing while the spinners are empty, as above.
				double val = fromValue.getText().toString().trim().length() > 0 ? viewHelper.parseInput(fromValue) : 0;
                convertAmount(rates, String.valueOf(fromSpinner.getSelectedItem()), String.valueOf(toSpinner.getSelectedItem()), val, resultView, toValue);

            }

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
	}

	private void fetchRates(Context context, PrefsStore prefs, List<CurrencyRate> rates) {
		if (ConverterUiHelper.isNetworkConnected(context)) {
			SpotsDialog.Builder builder = new SpotsDialog.Builder();
			dialog = builder.setContext(context).build();
			dialog.setMessage("Fetching latest exchange rates");
			// The dialog cannot be cancelled, so it stays up until one of the callbacks or onDestroy
			// dismisses it.
			dialog.setCancelable(false);
			dialog.show();
			ExchangeRateService exchangeRateService = ApiClientFactory.getInstance().create(ExchangeRateService.class);
			apiCall = exchangeRateService.getLatestRates();
			apiCall.enqueue(new Callback<LatestResponse>() {
				@Override
				public void onResponse(Call<LatestResponse> call, Response<LatestResponse> response) {
					LatestResponse latestRates = response.body();

					// Only a non-null, successful body that has rates replaces the cache; any
					// other response leaves the cache, the shared list and the spinners as they
					// were and only closes the dialog.
					if (latestRates != null && latestRates.isSuccess() && latestRates.getRates() != null) {
						HashMap<String, Double> map = latestRates.getRates();
						List<CurrencyRate> currencies = new ArrayList<>();

						// Codes are added in HashMap iteration order, so the spinner order is not
						// sorted and can differ between fetches.
						for (Map.Entry<String, Double> entry : map.entrySet()) {
							CurrencyRate currencyRate = new CurrencyRate(entry.getKey(), entry.getValue());
							currencies.add(currencyRate);
						}

						// Save the list and timestamp
						prefs.put("currency_list_tag", currencies);
						// The timestamp is written only on success, so after a failed or rejected
						// fetch the cache still counts as stale and the next onCreate tries again.
						prefs.putLong("last_date_timestamp_tag", new Date().getTime());

						// Populate spinners
						rates.clear();
						rates.addAll(currencies);
						populateSpinners(fromSpinner, toSpinner, currencies);
					}

					// The dialog is closed whether or not the body was usable.
					if (dialog.isShowing()) dialog.dismiss();
				}

				@Override
				public void onFailure(Call<LatestResponse> call, Throwable t) {
					t.printStackTrace();
					if (dialog.isShowing()) dialog.dismiss();
					// A call cancelled by onDestroy has no screen left to show the cached rates on.
					if (call.isCanceled()) return;
					showCachedRates(context, rates);
				}
			});
        } else {
            // Offline, the cached list is shown as it is, which may be empty if nothing was ever
            // saved.
            showCachedRates(context, rates);
        }
    }

    private void showCachedRates(Context context, List<CurrencyRate> rates) {
        Toast.makeText(context, "Failed to get latest exchange rates. Connect to the internet then swipe down to refresh", Toast.LENGTH_LONG).show();
        populateSpinners(fromSpinner, toSpinner, rates);
    }

    /**
     * The spinner parameters shadow the fields of the same name; every caller passes those fields.
     */
    private void populateSpinners(Spinner fromSpinner, Spinner toSpinner, List<CurrencyRate> rates) {
        List<String> currencyCodes = new ArrayList<>();
        for (int i = 0; i < rates.size(); i++) {
            currencyCodes.add(rates.get(i).getCode());
        }
        // One adapter is shared by both spinners, so they always offer the same codes in the same
        // order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, currencyCodes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
        // The first two codes become the default pair, and each selection fires the listeners set
        // in onCreate.
        fromSpinner.setSelection(0);
        toSpinner.setSelection(1);
    }

    /**
     * Rates are taken as units per one unit of a common base, so the amount is divided by the
     * source rate and multiplied by the target rate. For example, 10 with a source rate of 2.0 and
     * a target rate of 3.0 gives 10 / 2.0 = 5.0, then 5.0 × 3.0 = 15.0, shown as "15.00". The
     * first entry matching each code is used.
     */
    private void convertAmount(List<CurrencyRate> rates, String fromCode, String toCode, double value, TextView resultText, EditText target){
        for(CurrencyRate ratesCurrencyRateFrom: rates) {
            if (ratesCurrencyRateFrom.getCode().equals(fromCode)) {
                // The source rate is applied before the target is searched for; dividing by a zero
                // rate yields infinity or NaN rather than an exception.
                double fromRate = value / ratesCurrencyRateFrom.getRate();
                for(CurrencyRate ratesCurrencyRateTo: rates) {
                    if (ratesCurrencyRateTo.getCode().equals(toCode)) {
                        double toValue = fromRate * ratesCurrencyRateTo.getRate();
                        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                        // locale is, rounding to two places.
                        String toValueString = String.format(Locale.ENGLISH, "%.2f", toValue);
                        String resultString = toValueString + " " + toCode;
                        // The plain number goes into the second field, and the number with its
                        // code goes into the result label.
                        target.setText(toValueString);
                        resultText.setText(resultString);
                        return;
                    }
                }
                // A known source code with an unknown target code ends here without touching
                // either view.
                return;
            }
        }	
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.toolbar_menu, menu);
		// The menu is inflated before the theme helper is given it, so the helper receives the
		// toolbar items.
		appHelper.applyMenuTheme(context, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch(id){
			// The up arrow enabled on the action bar in onCreate arrives as this id and closes the
			// screen.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
    protected void onResume() {
        // The title is set again on every resume, before the superclass call.
        setTitle("Currency");
        super.onResume();
    }

	@Override
	protected void onDestroy() {
		// A fetch still in flight is cancelled and its dialog closed, so neither outlives the screen.
		if (apiCall != null) apiCall.cancel();
		if (dialog != null && dialog.isShowing()) dialog.dismiss();
		super.onDestroy();
	}
	
}
