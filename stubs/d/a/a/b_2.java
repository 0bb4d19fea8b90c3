// Stand-in for the progress dialog d.a.a.b_2 and its builder c_2 (library not served): a dialog
// with a spinning ProgressBar and a message. Builder calls, read from their one use:
// v(100) a mode value (not drawn with, so not kept), z(colour) spinner and text colour,
// y(text) message, x(size) text size in sp, w(colour) panel background, u() build.
package d.a.a;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class b_2 extends Dialog {

    private b_2(c_2 builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = new LinearLayout(builder.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                builder.context.getResources().getDisplayMetrics()));
        panel.setPadding(padding, padding, padding, padding);
        panel.setBackgroundColor(builder.backgroundColor);

        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.themeColor));
        panel.addView(spinner);

        TextView message = new TextView(builder.context);
        message.setText(builder.text);
        message.setTextColor(builder.themeColor);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, padding / 2, 0, 0);
        panel.addView(message);

        setContentView(panel);
    }

    public static class c_2 {

        private final Context context;
        private int themeColor = Color.WHITE;
        private String text = "";
        private float textSize = 15;
        private int backgroundColor = Color.DKGRAY;

        public c_2(Context context) {
            this.context = context;
        }

        public c_2 v(int mode) {
            return this;
        }

        public c_2 z(int color) {
            this.themeColor = color;
            return this;
        }

        public c_2 y(String text) {
            this.text = text;
            return this;
        }

        public c_2 x(float size) {
            this.textSize = size;
            return this;
        }

        public c_2 w(int color) {
            this.backgroundColor = color;
            return this;
        }

        public b_2 u() {
            return new b_2(this);
        }
    }
}
