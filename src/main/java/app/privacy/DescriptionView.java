/*
 * A single-text label view built from a shared layout. One constructor fills it from a
 * ConsentHeader, whose type picks bold, linked or plain text. The other makes the first
 * case-insensitive match of a phrase in a description clickable. Both constructors then apply any
 * theme colours that are present.
 */
package app.privacy;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.lib.privacy.R;

import configuration.CategoryTheme;
import configuration.ThemeConfig;
import nodes.ConsentHeader;
import nodes.ConsentNodeBase;

public class DescriptionView extends LinearLayout {
    /**
     * Set only by the model constructor; highlightText and clickSpan are set only by the
     * description constructor.
     */
    private ConsentHeader labelContent;
    private TextView labelText;
    private String highlightText;
    private ClickableSpan clickSpan;

    public DescriptionView(final Context context, final ConsentNodeBase model, final ThemeConfig theme) {
        super(context);
        // A model that is not a ConsentHeader throws ClassCastException here.
        this.labelContent = (ConsentHeader) model;

        inflate(context, R.layout.tc_pc_simple_label_view, this);

        this.labelText = (TextView)findViewById(R.id.simple_label_text);

        // Must run after labelText is found, since it writes into that view.
        bindText();

        applyTheme(theme);
    }

    private void applyTheme(ThemeConfig theme) {
        // Each colour is applied only when its string is non-null, and Color.parseColor throws
        // IllegalArgumentException on an unparseable string. A null theme keeps the layout's own
        // colours.
        if (theme != null) {
            CategoryTheme categoryTheme = theme.getCategoryTheme();
            if (categoryTheme != null) {
                if (categoryTheme.getBackgroundColor() != null) {
                    int color = Color.parseColor(categoryTheme.getBackgroundColor());
                    labelText.setBackgroundColor(color);
                }
                if (categoryTheme.getTextColor() != null) {
                    int color = Color.parseColor(categoryTheme.getTextColor());
                    labelText.setTextColor(color);
                }
            }

            if (theme.getGeneralTheme() != null && theme.getGeneralTheme().getLinkColor() != null) {
                int color = Color.parseColor(theme.getGeneralTheme().getLinkColor());
                labelText.setLinkTextColor(color);
            }
        }
    }

    // Type 1 shows the text in bold, type 2 turns web addresses into links.
    private void bindText() {
        if (this.labelContent.getType() == 1) {
            // The text is wrapped in b tags and parsed as HTML, so any markup it holds is
            // interpreted too.
            labelText.setText(Html.fromHtml("<b>" + labelContent.getText() + "</b>"));
        } else if (labelContent.getType() == 2) {
            labelText.setAutoLinkMask(Linkify.WEB_URLS);
            labelText.setText(labelContent.getText());
        }
        else {
            labelText.setText(labelContent.getText());
        }
    }

    private SpannableString highlightMatches(String text) {
        SpannableString spannable = new SpannableString(text);

        // Only the first match is marked. For "Read our Policy" and the phrase "policy", start is
        // 9, so the span covers 9 to 15; with no match the text stays plain. A null phrase throws
        // here.
        int start = text.toLowerCase().indexOf(highlightText.toLowerCase());
        if (start >= 0) {
            spannable.setSpan(clickSpan, start, start + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public DescriptionView(Context context, String descriptionText, String highlightText, ClickableSpan clickSpan, ThemeConfig theme) {
        super(context);

        inflate(context, R.layout.tc_pc_simple_label_view, this);

        this.highlightText = highlightText;
        this.clickSpan = clickSpan;

        this.labelText = (TextView)findViewById(R.id.simple_label_text);

        this.labelText.setText(highlightMatches(descriptionText));
        // Without LinkMovementMethod the TextView would not pass clicks to the ClickableSpan.
        this.labelText.setMovementMethod(LinkMovementMethod.getInstance());

        applyTheme(theme);
    }
}
