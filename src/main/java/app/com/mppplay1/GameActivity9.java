package app.com.mppplay1;

import android.support.v7.app.AppCompatActivity;

/**
 * The "Game 9" screen that HomeActivity opens; what it holds belongs to the larger program.
 */
public class GameActivity9 extends AppCompatActivity {
}
