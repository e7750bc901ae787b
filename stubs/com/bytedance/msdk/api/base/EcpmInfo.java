// Stand-in for the ad SDK's eCPM info that showEcpm returns: a plain holder of the values that
// EcpmReporter reads.
package com.bytedance.msdk.api.base;

public class EcpmInfo {
  public String preEcpm;
  public String adNetworkRitId;
  public String adNetworkPlatformName;
  public String customAdNetworkPlatformName;
}
