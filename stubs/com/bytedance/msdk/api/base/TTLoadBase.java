// Stand-in for the ad SDK's loaded ad: a plain holder of the eCPM info that EcpmReporter reads.
package com.bytedance.msdk.api.base;

public class TTLoadBase {
  public EcpmInfo showEcpm;
}
