// Stand-in for the ad SDK's native ad: a plain holder of the eCPM info that EcpmReporter reads.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.base.EcpmInfo;

public class GMNativeAd {
  public EcpmInfo showEcpm;
}
