// Stand-in for ACProgressLite's flower progress dialog and its builder (library not served): a
// dialog with a spinning ProgressBar and a message. The builder's direction is not drawn with, so
// not kept; the theme colour tints the spinner and the text, and the fade colour fills the panel.
package cc.cloudist.acplibrary;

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

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = new LinearLayout(builder.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                builder.context.getResources().getDisplayMetrics()));
        panel.setPadding(padding, padding, padding, padding);
        panel.setBackgroundColor(builder.fadeColor);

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

    public static class Builder {

        private final Context context;
        private int themeColor = Color.WHITE;
        private String text = "";
        private float textSize = 15;
        private int fadeColor = Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The direction argument is ignored in this stub, unlike ACProgressLite, where it sets
         * which way the flower's petals spin.
         */
        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textSize(float size) {
            this.textSize = size;
            return this;
        }

        public Builder fadeColor(int color) {
            this.fadeColor = color;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
