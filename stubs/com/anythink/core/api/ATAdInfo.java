// Stand-in for the ad SDK's ad info: a plain holder of the values that EcpmReporter reads.
package com.anythink.core.api;

public class ATAdInfo {
  public double ecpm;
  public int networkFirmId;
  public String networkPlacementId;
}
