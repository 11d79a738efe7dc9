/*
 * Stand-in for SensorsData's com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
 * (SensorsData is not served here): the marker the app puts on its tracked handlers.
 */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SensorsDataInstrumented {
}
