package app.com.mppplay1;

import android.support.v7.app.AppCompatActivity;

/**
 * The "My Network" screen that HomeActivity opens; what it holds belongs to the larger program.
 */
public class LevelActivity extends AppCompatActivity {
}
