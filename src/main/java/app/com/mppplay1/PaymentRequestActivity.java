package app.com.mppplay1;

import android.support.v7.app.AppCompatActivity;

/**
 * The "Payment Request" screen that HomeActivity opens; what it holds belongs to the larger program.
 */
public class PaymentRequestActivity extends AppCompatActivity {
}
