// Stand-in for the WVJBWebView JavaScript bridge library, which the registry does not serve.
// callHandler sends the call to the page with evaluateJavascript and keeps the callback under a
// call id; the page answers through the "WVJBInterface" object's onReply(id, reply).
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {
  public interface WVJBResponseCallback<T> {
    void onResult(T data);
  }

  private final Map<Integer, WVJBResponseCallback<Object>> callbacks = new HashMap<>();
  private int lastCallId;

  public WVJBWebView(Context context) {
    this(context, null);
  }

  public WVJBWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    addJavascriptInterface(this, "WVJBInterface");
  }

  @SuppressWarnings("unchecked")
  public <T> void callHandler(String handlerName, Object data, WVJBResponseCallback<T> callback) {
    int callId = ++lastCallId;
    if (callback != null) {
      callbacks.put(callId, (WVJBResponseCallback<Object>) callback);
    }
    JSONArray args = new JSONArray().put(handlerName).put(data == null ? JSONObject.NULL : data).put(callId);
    evaluateJavascript("window.WebViewJavascriptBridge && WebViewJavascriptBridge.callHandler.apply(null, "
        + args + ")", null);
  }

  /** Called by the page, off the main thread, with the id of the call it answers. */
  @JavascriptInterface
  public void onReply(final int callId, final String reply) {
    post(() -> {
      WVJBResponseCallback<Object> callback = callbacks.remove(callId);
      if (callback != null) {
        callback.onResult(reply);
      }
    });
  }
}
