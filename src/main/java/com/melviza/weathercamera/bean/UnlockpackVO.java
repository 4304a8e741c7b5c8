/*
 * Plain holder for a pack's id and code, filled by Gson.
 */
package com.melviza.weathercamera.bean;

/**
 * A shared pack to unlock, parsed from the launch link's "param" query parameter.
 */
public class UnlockpackVO {
    public String id;
    public String code;
}
