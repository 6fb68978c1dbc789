/*
 * Decides how a WebView handles each navigation: mail and phone links open the sender or dialer,
 * URLs containing .pdf open in an online viewer, intent URLs fall back to an http or https
 * browser_fallback_url, and everything else loads in the same view. The activity is held weakly,
 * so once it is gone external launches are skipped but the link is still consumed.
 */
package webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

import kotlin.text.StringsKt;

public class UrlOverrideClient extends WebViewClient {
    private final WeakReference<Activity> activityRef;

    public UrlOverrideClient(WeakReference<Activity> weakActivity) {
        super();
        this.activityRef = weakActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            // A null request is consumed, so the WebView loads nothing.
            if (request == null) {
                return true;
            }
            Uri uri = request.getUrl();
            Activity activity = this.activityRef.get();
            if (StringsKt.startsWith(uri.toString(), "mailto:", false)) {
                if (activity != null) {
                    activity.startActivity(new Intent("android.intent.action.SENDTO", uri));
                }
                return true;
            }
            if (StringsKt.startsWith(uri.toString(), "tel:", false)) {
                if (activity != null) {
                    activity.startActivity(new Intent("android.intent.action.DIAL", uri));
                }
                return true;
            }
            // This is contains, not endsWith, so ".pdf" anywhere in the URL, such as in a query
            // parameter, also goes to the viewer.
            if (StringsKt.contains(uri.toString(), ".pdf", false)) {
                // Encoding the whole URL keeps its own ? and & from merging into the viewer's
                // query.
                String viewerUrl = "https://docs.google.com/viewer?url=" + Uri.encode(uri.toString());
                if (activity != null) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(viewerUrl)));
                }
                return true;
            }
            if (StringsKt.startsWith(uri.toString(), "intent://", false)) {
                Intent parsed = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                if (parsed != null) {
                    String fallbackUrl = parsed.getStringExtra("browser_fallback_url");
                    // Without a fallback, false lets the WebView attempt the intent URL itself.
                    if (fallbackUrl == null) {
                        return false;
                    }
                    // A non-web fallback is dropped, yet the navigation is still consumed.
                    if (view != null && isWebUrl(fallbackUrl)) {
                        view.loadUrl(fallbackUrl);
                    }
                    return true;
                }
            }
            if (view != null) {
                view.loadUrl(uri.toString());
            }
            return true;
        } catch (Throwable thrown) {
            // A URISyntaxException from parseUri leaves here as-is, unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
