/*
 * Starts MainActivity under Robolectric and checks that its bridge's web view is on the local
 * https origin. It then requests the root page from the bridge's local server and expects the
 * bundled public/index.html once one script block is removed.
 */
package mere.ram.dsm;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchServesTheBundledWebApp() throws Exception {
        var activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        var bridge = activity.getBridge();
        assertEquals("https://localhost", bridge.getWebView().getUrl());
        // Fakes a request: getUrl returns the root URI and every other method call gets an empty
        // map.
        Object request = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
            (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : Map.of());
        String page = new String(bridge.getLocalServer().shouldInterceptRequest((WebResourceRequest) request).getData().readAllBytes());
        // (?s) lets .* cross lines, and being greedy it strips from the first newline-led <script
        // to the last </script> and its newline.
        assertEquals(new String(activity.getAssets().open("public/index.html").readAllBytes()),
            page.replaceFirst("(?s)\n<script.*</script>\n", ""));
    }
}
