package app.com.mppplay1;

import android.support.v7.app.AppCompatActivity;

/**
 * The "Advertise" screen that HomeActivity opens; what it holds belongs to the larger program.
 */
public class AdsActivity extends AppCompatActivity {
}
