package app.dialogs;

import android.text.TextUtils;

import app.kotlin.k_2;
import app.kotlin.v_2;

/**
 * A bare HTML page wrapper; the body is inserted as-is, without escaping.
 */
public final class HtmlPage {
    private String body;

    public final String toHtml() {
        String content = "";
        if (!TextUtils.isEmpty(body)) {
            content += body;
        }
        v_2 stringCompanion = v_2.a;
        String html = String.format("<html><head></head><body>%s</body></html>", new Object[]{content});
        k_2.e(html, "format(format, *args)");
        return html;
    }

    public final HtmlPage setBody(String body) {
        this.body = body;
        return this;
    }
}
