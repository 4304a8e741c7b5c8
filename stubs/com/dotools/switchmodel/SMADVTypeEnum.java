// Stand-in for the ad-network type enum (com.dotools.switchmodel.SMADVTypeEnum); no network is used.
package com.dotools.switchmodel;

public enum SMADVTypeEnum {
}
