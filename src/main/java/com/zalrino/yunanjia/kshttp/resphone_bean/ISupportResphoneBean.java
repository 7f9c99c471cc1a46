/*
 * Marker for response beans. It adds only Serializable and declares no methods.
 */
package com.zalrino.yunanjia.kshttp.resphone_bean;

import java.io.Serializable;

public interface ISupportResphoneBean extends Serializable{
}
