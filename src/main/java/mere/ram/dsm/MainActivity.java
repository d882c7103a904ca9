/*
 * Android activity whose behavior is inherited unchanged from Capacitor's BridgeActivity; it
 * overrides nothing.
 */
package mere.ram.dsm;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
