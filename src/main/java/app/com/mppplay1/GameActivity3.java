package app.com.mppplay1;

import android.support.v7.app.AppCompatActivity;

/**
 * The "Game 3" screen that HomeActivity opens; what it holds belongs to the larger program.
 */
public class GameActivity3 extends AppCompatActivity {
}
