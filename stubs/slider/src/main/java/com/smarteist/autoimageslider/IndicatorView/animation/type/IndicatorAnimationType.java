/*
 * Stand-in for the AutoImageSlider library's IndicatorAnimationType (the registry doesn't serve
 * the library): only the constant the app passes; the stand-in SliderView stores it and draws no
 * indicator.
 */
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
