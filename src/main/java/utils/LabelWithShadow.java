/*
 * A scene2d group that shows centered text and keeps a second, translucent black label on the same
 * text, size and alignment as a shadow. setText(int) inserts dots as thousands separators, and
 * getText removes them again when parsing. Only main is added as a child, so only main is drawn,
 * though shadow still receives every text, size and alignment change.
 */
package utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class LabelWithShadow extends Group {

    private Label main;
    private Label shadow;

    public LabelWithShadow(String text, FontHandler.Size size, Color color) {
        super();

        main = new Label(text, new Label.LabelStyle(FontHandler.getFont(size), color));
        // The shadow is black at 25% alpha, and the offset below works out to zero (height times
        // 0), so it sits exactly at main's position.
        shadow = new Label(text, new Label.LabelStyle(FontHandler.getFont(size), new Color(0, 0, 0, 0.25f)));
        shadow.setPosition(main.getX(), main.getY() - Gdx.graphics.getHeight()*0f);
        main.setAlignment(Align.center);
        shadow.setAlignment(Align.center);
        // The group takes main's size at creation, and the override below passes that size to both
        // labels.
        setSize(main.getWidth(), main.getHeight());

        addActor(main);
    }

    public void setText(String text) {
        main.setText(text);
        shadow.setText(text);
    }

    public void setText(int text) {
        // Examples: 12345 becomes "12.345", 1234567 becomes "1.234.567", and -1234 counts 4 digits
        // and becomes "-1.234"; values of three digits or fewer stay as they are.
        String s = String.valueOf(text);
        // A minus sign is no digit: the dots group the digits alone.
        int digits = s.length() - (text < 0 ? 1 : 0);
        if (digits > 6)
        {
            s = Integer.toString(text);
            s = s.substring(0, s.length() - 6) + "." + s.substring(s.length() - 6, s.length() - 3) + "." + s.substring(s.length() - 3, s.length());
        }
        else if (digits > 3)
        {
            s = Integer.toString(text);
            s = s.substring(0, s.length() - 3) + "." + s.substring(s.length() - 3, s.length());
        }
        main.setText(s);
        shadow.setText(s);
    }

    public int getText() {
        // Strips the dots and parses the rest, so "1.234.567" gives 1234567; any text that is not
        // an integer once the dots are removed throws NumberFormatException.
        return Integer.parseInt(main.getText().toString().replace(".", ""));
    }

    public float getTextWidth() {
        return 10;
    }

    @Override
    public void setSize(float width, float height) {
        // Resizing makes both labels fill the group and centers them again, which also undoes an
        // earlier alignLeft.
        super.setSize(width, height);
        main.setSize(width, height);
        shadow.setSize(width, height);
        main.setAlignment(Align.center);
        shadow.setAlignment(Align.center);
    }

    @Override
    public void setColor(Color color) {
        // Only main is recolored; the shadow stays translucent black.
        main.setColor(color);
    }

    public void alignLeft(){
        main.setAlignment(Align.left);
        shadow.setAlignment(Align.left);
    }
}
