package com.melviza.weathercamera.bean;

/**
 * Weather from the older provider; CameraFragment keeps a field of this type and reads nothing from it.
 */
public class WundergroundVO {
}
