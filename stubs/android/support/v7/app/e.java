// Stand-in: the short name under which the redeem screens extend AppCompatActivity; g() gives its support action bar.
package android.support.v7.app;

public class e extends AppCompatActivity {

    /** The support action bar: b(true) shows the up arrow, a(true) the home icon. */
    public static class Bar {
        private final ActionBar actionBar;

        Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void b(boolean enabled) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void a(boolean enabled) {
            actionBar.setDisplayShowHomeEnabled(enabled);
        }
    }

    public Bar g() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new Bar(actionBar);
    }
}
