package app.com.mppplay1;

import android.support.v7.app.AppCompatActivity;

/**
 * The "Game 4" screen that HomeActivity opens; what it holds belongs to the larger program.
 */
public class GameActivity4 extends AppCompatActivity {
}
