// Stand-in helper shared by the ad services' stand-ins (com.google.android.gms.ads, com.facebook.ads):
// the plain placeholder that they show where a real ad would be.
package placeholder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdPlaceholder {

    private AdPlaceholder() {
    }

    /** Makes a banner view a solid block of the given colour with the word "Ad" on it. */
    public static void styleBanner(TextView banner, int color, int heightDp) {
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(color);
        banner.setMinHeight((int) (heightDp * banner.getResources().getDisplayMetrics().density));
    }

    /** Shows a plain full-screen ad; closing it (back) runs onClose. */
    public static void showFullScreen(Context context, final Runnable onClose) {
        TextView content = new TextView(context);
        content.setText("Ad");
        content.setTextSize(48);
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(Color.DKGRAY);

        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
    }
}
