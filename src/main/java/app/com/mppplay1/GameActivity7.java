package app.com.mppplay1;

import android.support.v7.app.AppCompatActivity;

/**
 * The "Game 7" screen that HomeActivity opens; what it holds belongs to the larger program.
 */
public class GameActivity7 extends AppCompatActivity {
}
