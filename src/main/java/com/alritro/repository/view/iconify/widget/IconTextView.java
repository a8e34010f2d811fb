package com.alritro.repository.view.iconify.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that shows icons written in its text as {@code {key}}: each key it knows is replaced
 * by its glyph; an unknown key stays as written. The torch icon is the same glyph on and off: the
 * view's selected state tells them apart.
 */
public class IconTextView extends AppCompatTextView {

    private static final Pattern ICON_KEY = Pattern.compile("\\{([a-z0-9_-]+)\\}");
    private static final Map<String, String> ICONS = new HashMap<>();

    static {
        ICONS.put("tb-flashlight-open", "\uD83D\uDD26");
        ICONS.put("tb-flashlight-close", "\uD83D\uDD26");
    }

    public IconTextView(Context context) {
        super(context);
        init();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTransformationMethod(null);
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(compute(text), type);
    }

    private static CharSequence compute(CharSequence text) {
        if (text == null) {
            return text;
        }
        Matcher m = ICON_KEY.matcher(text);
        StringBuffer sb = new StringBuffer();
        boolean found = false;
        while (m.find()) {
            String glyph = ICONS.get(m.group(1));
            if (glyph != null) {
                found = true;
                m.appendReplacement(sb, Matcher.quoteReplacement(glyph));
            }
        }
        if (!found) {
            return text;
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
