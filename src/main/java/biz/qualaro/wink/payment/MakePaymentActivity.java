/*
 * Sets up the payment screen from stored account details and fixed price constants, then asks the
 * backend for the account photo. The PayPal button opens PayPal's PaymentActivity, and
 * onActivityResult reacts only to results carrying this class's request code. A confirmed result
 * leads to recordPayment, which sends the paid period to the backend. Replies to both requests go
 * to PaymentResponseListener instances, told apart by their int argument.
 */
package biz.qualaro.wink.payment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.payment.MobileVerifyRequest;
import app.payment.PaymentRequest;
import app.payment.PaymentResponseListener;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkAdvertisementActivity;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import requests.VolleySingleton;

/**
 * Payment screen: the account photo and the price of messaging, paid through PayPal. A confirmed
 * payment is recorded with the backend, which then answers the purchase check as paid;
 * PaymentResponseListener adds the points and goes back.
 */
public class MakePaymentActivity extends AppCompatActivity {

    /**
     * Static, so every payment started from this screen uses the same configuration object; pay()
     * passes it to PaymentActivity.
     */
    public static PayPalConfiguration paypalConfig = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
            .clientId("YOUR_PAYPAL_CLIENT_ID");

    /**
     * Returned to onActivityResult, which ignores any result without this code.
     */
    private static final int PAYPAL_REQUEST_CODE = 7171;
    /** Days one payment lasts, and its price. */
    private static final int DURATION_DAYS = 30;
    /**
     * PRICE is parsed by new BigDecimal in pay(), so it must stay a plain decimal number or pay()
     * throws NumberFormatException; the same text is sent in the payment record.
     */
    private static final String PRICE = "5.00";
    /**
     * Shown in the currency view; pay() and recordPayment read the currency back from that view's
     * text, not from this constant.
     */
    private static final String CURRENCY = "USD";

    /**
     * Public because the generated binding class assigns these fields directly; they stay null
     * until ButterKnife.bind runs in onCreate.
     */
    public TextView currency;
    public EditText amount;
    public RadioGroup paymentGroup;
    public Button btnPaypal;
    public LottieAnimationView loader;
    public RelativeLayout main;
    public LinearLayout progress;
    public TextView title;
    public TextView contact;
    public CircleImageView profilePhoto;
    public AdView mAdView;
    public ImageView back;

    /**
     * Shown by recordPayment while the record request runs; onCreate makes it non-cancelable, so
     * the user cannot dismiss it.
     */
    public ProgressDialog progressDialog;
    /** legalUrl: the photo file name; accountId: the photo URL (set by PaymentResponseListener). */
    public String legalUrl, accountId, userName, accountEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_payment);
        ButterKnife.bind(this);

        // Each value is null when the key was never stored, and that null then goes into the
        // contact text and the photo request.
        SharedPreferences prefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        accountEmail = prefs.getString("accountEmail", null);
        String accountCountryCode = prefs.getString("accountCCode", null);
        String accountMobile = prefs.getString("accountMobile", null);
        userName = prefs.getString("firstName", null);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        title.setText(getString(R.string.make_payment));
        contact.setText(accountEmail);
        currency.setText(CURRENCY);
        amount.setText(PRICE);
        // The inline progress view is hidden from the start; the ProgressDialog is used instead.
        progress.setVisibility(View.GONE);

        // Method 1 is POST in Volley. The listener tagged 0 takes the reply and the one tagged 1
        // takes the error, both for the same photo request.
        MobileVerifyRequest photoRequest = new MobileVerifyRequest(this, 1, "https://www.school.example/app/get_picture.php",
                new PaymentResponseListener(this, 0), new PaymentResponseListener(this, 1), accountCountryCode, accountMobile);
        VolleySingleton.getInstance(this).add(photoRequest);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        btnPaypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        // The banner ad is requested last, after the views and click listeners are in place.
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens the PayPal screen for the price and currency shown.
     */
    public final void pay() {
        // The charged amount comes from PRICE, not from the editable amount field, so editing that
        // field does not change the charge; the currency is read from the view.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(PRICE),
                currency.getText().toString(), getString(R.string.app_name), PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, paypalConfig);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        // The result comes back to onActivityResult under PAYPAL_REQUEST_CODE.
        startActivityForResult(intent, PAYPAL_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests are left to the superclass call above.
        if (requestCode != PAYPAL_REQUEST_CODE) {
            return;
        }
        // Only a confirmation from PayPal counts as paid; a cancel records nothing.
        if (resultCode == RESULT_OK && data != null) {
            // With no confirmation extra, nothing is recorded and no message appears.
            PaymentConfirmation confirmation = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirmation != null) {
                recordPayment();
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Result codes other than OK and CANCELED get neither a record nor a message.
            Toast.makeText(this, R.string.payment_cancelled, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the paid messaging period; PaymentResponseListener takes the reply.
     */
    public final void recordPayment() {
        progressDialog.show();
        // Locale.US keeps the digits and separators fixed whatever the device language is.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // start and time are formatted before the add below, because add changes the calendar in
        // place.
        String start = day.format(calendar.getTime());
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
        // Adding days rolls over month and year ends, for example day 15 of a 31-day month plus 30
        // days expires on day 14 of the next month.
        calendar.add(Calendar.DAY_OF_YEAR, DURATION_DAYS);
        String expire = day.format(calendar.getTime());

        // The request takes its values by position: app name, item, price, currency, method,
        // duration, status, expiry, time, start, then email.
        PaymentRequest paymentRequest = new PaymentRequest(this, 1, "https://www.school.example/app/make_payment.php",
                new PaymentResponseListener(this, 2), new PaymentResponseListener(this, 2),
                getString(R.string.app_name), "Messaging", PRICE, currency.getText().toString(),
                "PayPal", String.valueOf(DURATION_DAYS), "paid", expire, time, start, accountEmail);
        VolleySingleton.getInstance(this).add(paymentRequest);
    }

    /**
     * Back to the status screen through the advertisement, as the settings screen goes back.
     */
    public final void goBack() {
        // The "backToStatus" type tells the advertisement screen where to go next.
        Intent backIntent = new Intent(this, WinkAdvertisementActivity.class);
        backIntent.putExtra("type", "backToStatus");
        startActivity(backIntent);
        // finish removes this screen, so Back from the next screen does not return to it.
        finish();
    }
}
