// Stand-in for MaterialBanner's Banner view (com.sergivonavi:materialbanner), which is not served:
// a message and a left and a right button, with texts from the layout attributes messageText,
// buttonLeftText and buttonRightText (declared in res/values/banner_attrs.xml).
package com.sergivonavi.materialbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Banner extends LinearLayout implements BannerInterface {
    private final TextView message;
    private final Button leftButton;
    private final Button rightButton;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        message = new TextView(context);
        leftButton = new Button(context);
        rightButton = new Button(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        addView(message);
        addView(buttons);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            switch (attrs.getAttributeName(i)) {
                case "messageText":
                    message.setText(text(attrs, i));
                    break;
                case "buttonLeftText":
                    leftButton.setText(text(attrs, i));
                    break;
                case "buttonRightText":
                    rightButton.setText(text(attrs, i));
                    break;
            }
        }
    }

    private CharSequence text(AttributeSet attrs, int index) {
        int id = attrs.getAttributeResourceValue(index, 0);
        return id != 0 ? getContext().getText(id) : attrs.getAttributeValue(index);
    }

    public void setLeftButtonListener(BannerInterface.OnClickListener listener) {
        leftButton.setOnClickListener(v -> listener.onClick(this));
    }

    public void setRightButtonListener(BannerInterface.OnClickListener listener) {
        rightButton.setOnClickListener(v -> listener.onClick(this));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    @Override
    public void dismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }
}
