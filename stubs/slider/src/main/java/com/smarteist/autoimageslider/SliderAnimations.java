/*
 * Stand-in for the AutoImageSlider library's SliderAnimations (the registry doesn't serve the
 * library): only the constant the app passes; the stand-in SliderView stores it and animates nothing.
 */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
